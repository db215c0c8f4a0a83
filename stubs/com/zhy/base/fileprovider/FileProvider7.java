// Replacement of com.zhy.base.fileprovider.FileProvider7: a content Uri from androidx FileProvider under
// the app's authority (declared in the manifest, paths in res/xml/file_paths.xml).
package com.zhy.base.fileprovider;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileProvider7 {
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, "com.lanrilia.voice2text.fileprovider", file);
    }
}
