/*
 * Screen that loads a bundled HTML page into a WebView. initView takes the address from
 * getPageUrl, so a subclass changes the page by overriding that one method.
 */
package com.lanrilia.voice2text.ui.main.activity;

import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.voice2text.R;

/**
 * 用户协议页面
 */
public class UserFileWebActivity extends BaseActivity {
    @BindView(R.id.webview_activity_mine_private)
    WebView wbPrivate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        wbPrivate.loadUrl(getPageUrl());
    }

    protected String getPageUrl() {
        // Default page: an asset file bundled inside the APK.
        return "file:///android_asset/user_agreement.html";
    }

    @OnClick(R.id.iv_activity_login_back)
    public void back_user() {
        finish();
    }
}
