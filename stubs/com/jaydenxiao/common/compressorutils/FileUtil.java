// Small working replacement of the unpublished MVP base library com.jaydenxiao.common (compressorutils.FileUtil).
package com.jaydenxiao.common.compressorutils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class FileUtil {
    /** Renames the file within its folder and returns the new file. */
    public static File rename(File file, String newName) {
        File newFile = new File(file.getParent(), newName);
        if (!newFile.equals(file) && file.renameTo(newFile)) {
            return newFile;
        }
        return file;
    }

    /** Appends the text and a line break to folder/fileName, creating both when missing. */
    public static void writeTxtToFile(String text, String folder, String fileName) {
        File dir = new File(folder);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName), true)) {
            out.write((text + "\r\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
