/*
 * Screen of tool entries, each bound by click to an action that checks access, asks for runtime
 * permissions through AndPermission and then starts the matching activity. The voice-to-text entry
 * reads three SharedPreferences flags and may send the user to login or the member centre instead.
 * The four audio tools gate on MyApplication.checkMember and need storage read and write
 * permissions. It is also wired as the OfficeContract view through setVM, but its callbacks are
 * empty.
 */
package com.lanrilia.voice2text.ui.main.fragment;

import android.content.Intent;

import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.lanrilia.voice2text.R;
import com.lanrilia.voice2text.bean.BaseBean;
import com.lanrilia.voice2text.bean.BaseDataBean;
import com.lanrilia.voice2text.bean.TreeAppMaterialListBean;
import com.lanrilia.voice2text.global.MyApplication;
import com.lanrilia.voice2text.ui.main.activity.LoginActivity;
import com.lanrilia.voice2text.ui.main.activity.MemberCenterActivity;
import com.lanrilia.voice2text.ui.main.contract.OfficeContract;
import com.lanrilia.voice2text.ui.main.model.OfficeModel;
import com.lanrilia.voice2text.ui.main.presenter.OfficePresenter;
import com.lanrilia.voice2text.ui.second.WxAudioReFormatActivity;
import com.lanrilia.voice2text.ui.second.AudioExtractActivity;
import com.lanrilia.voice2text.ui.second.ChangeSpeedActivity;
import com.lanrilia.voice2text.ui.second.Text2VoiceActivity;
import com.lanrilia.voice2text.ui.second.VoiceToTextActivity;
import com.yanzhenjie.permission.AndPermission;

public class FindFragment extends BaseFragment<OfficePresenter, OfficeModel> implements OfficeContract.View {
    public static final String TAG = "FindFragment";

    @Override
    public void initPresenter() {
        // Hands this fragment as the View and mModel as the Model to the presenter;
        // OfficePresenter is the concrete Presenter type this fragment is parameterised with.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_find;
    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.constraintLayout5)
    public void preEnterVoiceToText(){
        // Decision order, with all three flags read from SharedPreferences: SettingFlag false
        // opens LoginActivity with extra next=main; otherwise paySwitch false goes straight on,
        // and paySwitch true requires member true or else MemberCenterActivity opens. For example
        // SettingFlag true, paySwitch true, member false ends in the member centre.
        if (SPUtils.getSharedBooleanData(getContext(),"SettingFlag")){
            if (SPUtils.getSharedBooleanData(getContext(),"paySwitch")){
                if (SPUtils.getSharedBooleanData(getContext(),"member")){
                    enterVoiceToText();
                }else {
                    startActivity(new Intent(getContext(), MemberCenterActivity.class));
                }
            }else {
                enterVoiceToText();
            }
        }else {
            startActivity(new Intent(getContext(), LoginActivity.class).putExtra("next", "main"));
        }

    }

    /**
     * Shared by both allowed branches of preEnterVoiceToText; VoiceToTextActivity starts only once
     * RECORD_AUDIO and WRITE_EXTERNAL_STORAGE are granted, and a denial only shows a toast asking
     * for recording and storage permission.
     */
    public void enterVoiceToText(){
        AndPermission.with(this).runtime().permission("android.permission.RECORD_AUDIO","android.permission.WRITE_EXTERNAL_STORAGE").onGranted(permissions -> {
            // Storage permission are allowed.
            startActivity(new Intent(getContext(), VoiceToTextActivity.class));
        }).onDenied(permissions -> {
            ToastUtils.showShort("该功能需要您的录音及存储权限");
        }).start();
    }

    /**
     * Bound to R.id.change_format and opens ChangeSpeedActivity; when checkMember returns false,
     * this method does nothing further itself.
     */
    @OnClick(R.id.change_format)
    public void changeSpeed(){
        if (MyApplication.checkMember(getContext())) {
            AndPermission.with(this).runtime().permission("android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE").onGranted(permissions -> {
                // Storage permission are allowed.
                startActivity(new Intent(getContext(), ChangeSpeedActivity.class));
            }).onDenied(permissions -> {
                ToastUtils.showShort("该功能需要您的读写权限");
            }).start();
        }
    }

    /**
     * Same membership gate and read/write storage request as changeSpeed, ending in
     * AudioExtractActivity.
     */
    @OnClick(R.id.audio_extract)
    public void audioExtract(){
        if (MyApplication.checkMember(getContext())) {
            AndPermission.with(this).runtime().permission("android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE").onGranted(permissions -> {
                // Storage permission are allowed.
                startActivity(new Intent(getContext(), AudioExtractActivity.class));
            }).onDenied(permissions -> {
                ToastUtils.showShort("该功能需要您的读写权限");
            }).start();
        }
    }

    /**
     * Bound to R.id.change_speed; opens Text2VoiceActivity after the same gate and storage
     * request.
     */
    @OnClick(R.id.change_speed)
    public void text2Voice(){
        if (MyApplication.checkMember(getContext())) {
            AndPermission.with(this).runtime().permission("android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE").onGranted(permissions -> {
                // Storage permission are allowed.
                startActivity(new Intent(getContext(), Text2VoiceActivity.class));
            }).onDenied(permissions -> {
                ToastUtils.showShort("该功能需要您的读写权限");
            }).start();
        }
    }

    /**
     * Bound to R.id.audio_compress and opens WxAudioReFormatActivity under the same membership and
     * storage checks.
     */
    @OnClick(R.id.audio_compress)
    public void wxAudio(){
        if (MyApplication.checkMember(getContext())) {
            AndPermission.with(this).runtime().permission("android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE").onGranted(permissions -> {
                // Storage permission are allowed.
                startActivity(new Intent(getContext(), WxAudioReFormatActivity.class));
            }).onDenied(permissions -> {
                ToastUtils.showShort("该功能需要您的读写权限");
            }).start();
        }
    }









    /**
     * Left empty, so error messages routed to this view are not shown, unlike HomeFragment, which
     * toasts them.
     */
    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * These OfficeContract.View callbacks do nothing, so results delivered here are discarded.
     */
    @Override
    public void returnOfficeList(BaseBean infoList) {

    }

    @Override
    public void returnTreeAppMaterialList(TreeAppMaterialListBean infoList) {

    }

    @Override
    public void returnImageList(BaseBean infoList) {

    }

    @Override
    public void returnPhotoTextList(BaseBean infoList) {

    }


    @Override
    public void returnAppUpdateInfo(BaseDataBean appInfo) {

    }

    @Override
    public void returnOfficeBottomList(BaseBean infoList) {

    }

    @Override
    public void returnOfficeCenterList(BaseBean infoList) {

    }

    /**
     * Loading indicators are not shown by this fragment.
     */
    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    
}
