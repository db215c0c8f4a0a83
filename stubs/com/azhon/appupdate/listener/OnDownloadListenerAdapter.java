// Replacement of the app-update library's download listener (com.azhon.appupdate): empty callbacks to override.
package com.azhon.appupdate.listener;

import java.io.File;

public class OnDownloadListenerAdapter {
    public void start() {
    }

    public void downloading(int max, int progress) {
    }

    public void done(File apk) {
    }

    public void cancel() {
    }

    public void error(Throwable e) {
    }
}
