package com.lanrilia.voice2text.ui.main.activity;

/**
 * 隐私政策页面: the user agreement screen (and its binding) with the other page.
 */
public class PrivateFileWebActivity extends UserFileWebActivity {

    @Override
    protected String getPageUrl() {
        return "file:///android_asset/privacy_policy.html";
    }
}
