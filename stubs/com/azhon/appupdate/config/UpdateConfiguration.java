// Replacement of the app-update library's settings (com.azhon.appupdate): only the members the app sets.
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnDownloadListenerAdapter;

public class UpdateConfiguration {
    private boolean showBgdToast = true;
    private OnDownloadListenerAdapter onDownloadListener;

    public UpdateConfiguration setShowBgdToast(boolean showBgdToast) {
        this.showBgdToast = showBgdToast;
        return this;
    }

    public UpdateConfiguration setOnDownloadListener(OnDownloadListenerAdapter onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
        return this;
    }

    public boolean isShowBgdToast() {
        return showBgdToast;
    }

    public OnDownloadListenerAdapter getOnDownloadListener() {
        return onDownloadListener;
    }
}
