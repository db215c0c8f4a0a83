/*
 * Home screen that opens the app's audio tools. Each tile click first calls
 * MyApplication.checkMember; when that returns true, AndPermission asks for the runtime
 * permissions the tool needs. The tool's activity starts if they are granted, and a toast appears
 * if they are denied. When checkMember returns false, nothing else happens in this class. The
 * UserContract.View callbacks are no-ops apart from showErrorTip, which shows the message as a
 * toast.
 */
package com.lanrilia.voice2text.ui.second;

import android.Manifest;
import android.content.Intent;
import android.os.Build;

import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.voice2text.R;
import com.lanrilia.voice2text.bean.BaseBean;
import com.lanrilia.voice2text.bean.BaseDataBean;
import com.lanrilia.voice2text.bean.ListBaseBean;
import com.lanrilia.voice2text.global.MyApplication;
import com.lanrilia.voice2text.ui.main.contract.UserContract;
import com.lanrilia.voice2text.ui.main.model.UserModel;
import com.lanrilia.voice2text.ui.main.presenter.UserPresenter;
import com.lanrilia.voice2text.utils.StatusBarUtil;
import com.yanzhenjie.permission.AndPermission;

public class HomeVoicePlayActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {


    @Override
    public int getLayoutId() {
        return R.layout.activity_home_voiceplay;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Status bar styling is applied only on API 23 and above; older versions keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        }

    }


    @OnClick(R.id.constraintLayout)
    public void preEnterVoiceToText() {
        // The tile opens nothing unless checkMember returns true.
        if (MyApplication.checkMember(this)){
            enterVoiceToText();
        }
    }

    /**
     * Asks for microphone and write-storage access together; start() runs the request, and the
     * activity opens only from onGranted.
     */
    private void enterVoiceToText() {
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(permissions -> {
                    startActivity(new Intent(this, VoiceToTextActivity.class));
                })
                .onDenied(permissions -> {
                    // The toast tells the user the feature needs recording and storage permission.
                    ToastUtils.showShort("该功能需要您的录音及存储权限");
                })
                .start();

    }

    @OnClick(R.id.constraintLayout3)
    public void changeVolume() {
        // The gate and permission flow match the speech-to-text tile, but ask for read and write
        // storage instead of the microphone.
        if (MyApplication.checkMember(this)){
            AndPermission.with(this)
                    .runtime()
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .onGranted(permissions -> {
                        startActivity(new Intent(this, AudioVolumeAdjustActivity.class));
                    })
                    .onDenied(permissions -> {
                        // Denying either storage permission only shows this toast; no retry is
                        // offered.
                        ToastUtils.showShort("该功能需要您的读写权限");
                    })
                    .start();
        }

    }

    @OnClick(R.id.constraintLayout4)
    public void enterRecorder() {
        // Same gate and permissions as the other storage tiles.
        if (MyApplication.checkMember(this)){
            AndPermission.with(this)
                    .runtime()
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .onGranted(permissions -> {
                        // The recorder screen opens only after both storage permissions are
                        // granted.
                        startActivity(new Intent(this, RecActivity.class));
                    })
                    .onDenied(permissions -> {
                        ToastUtils.showShort("该功能需要您的读写权限");
                    })
                    .start();

        }

    }

    /**
     * Opens WxAudioReFormatActivity after the same member check and the same read/write storage
     * request.
     */
    @OnClick(R.id.constraintLayout2)
    public void audioChangeFormat() {
        if (MyApplication.checkMember(this)){
            AndPermission.with(this)
                    .runtime()
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .onGranted(permissions -> {
                        startActivity(new Intent(this, WxAudioReFormatActivity.class));
                    })
                    .onDenied(permissions -> {
                        ToastUtils.showShort("该功能需要您的读写权限");
                    })
                    .start();

        }
    }

    /**
     * Same flow as the other storage tiles, ending in VideoExtractActivity.
     */
    @OnClick(R.id.constraintLayout1)
    public void videoExtract() {
        if (MyApplication.checkMember(this)){
            AndPermission.with(this)
                    .runtime()
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .onGranted(permissions -> {
                        startActivity(new Intent(this, VideoExtractActivity.class));
                    })
                    .onDenied(permissions -> {
                        ToastUtils.showShort("该功能需要您的读写权限");
                    })
                    .start();

        }
    }


    /**
     * The back image closes this screen through the normal back handling.
     */
    @OnClick({R.id.imageView8})
    public void backButton() {
        onBackPressed();
    }


    /**
     * No loading indicator is shown on this screen; both loading hooks do nothing.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * The only contract callback with behaviour: errors reach the user as a short toast.
     */
    @Override
    public void showErrorTip(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Login, payment and membership results are ignored here; every return callback below has an
     * empty body.
     */
    @Override
    public void returnUserRegistered(BaseDataBean data) {

    }

    @Override
    public void returnUserLogin(BaseDataBean data) {

    }

    @Override
    public void returnForgetPassword(BaseDataBean data) {

    }

    @Override
    public void returnSendSMS(BaseDataBean data) {

    }

    @Override
    public void returnGetAppMemberPlan(ListBaseBean data) {

    }

    @Override
    public void returnAliPay(BaseDataBean data) {

    }

    @Override
    public void returnWxPay(BaseDataBean data) {

    }

    @Override
    public void returnUserLoginCheck(BaseDataBean data) {

    }

    @Override
    public void returnGetMemberInfo(BaseDataBean data) {

    }

    @Override
    public void returnUserLogout(BaseDataBean data)  {

    }

    @Override
    public void returnUserDestory(BaseDataBean data)  {

    }

    @Override
    public void returnGetPayCountdown(BaseDataBean data) {

    }

    @Override
    public void returnGetMemberJurisdiction(BaseBean data) {

    }
}
