/*
 * Login screen. It checks that both fields are filled, then sends the phone, password and app code
 * through the presenter. On a "200" reply it stores the token and phone and asks for member info
 * using that token. The member reply updates the saved "member" flag, then the screen opens
 * MainActivity if requested and finishes, whatever code that reply carried. Of the UserContract
 * callbacks, only login, member info and the error tip do anything; the rest are empty.
 */
package com.lanrilia.voice2text.ui.main.activity;

import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.voice2text.R;
import com.lanrilia.voice2text.bean.BaseBean;
import com.lanrilia.voice2text.bean.BaseDataBean;
import com.lanrilia.voice2text.bean.ListBaseBean;
import com.lanrilia.voice2text.global.AppConstant;
import com.lanrilia.voice2text.ui.main.contract.UserContract;
import com.lanrilia.voice2text.ui.main.model.UserModel;
import com.lanrilia.voice2text.ui.main.presenter.UserPresenter;
import com.lanrilia.voice2text.utils.PreferenceUtils;

import java.util.HashMap;

/**
 * 登录界面. Extra "next" = "main" opens the main screen after login.
 */
public class LoginActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {
    @BindView(R.id.et_login_phone)
    EditText etPhone;
    @BindView(R.id.et_login_password)
    EditText etPassword;

    /**
     * Kept from the click so the success callback stores the number that was actually submitted.
     */
    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.tv_login_commit)
    public void login() {
        phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // Because of trim, input made only of spaces counts as empty.
        if (phone.equals("") || password.equals("")) {
            ToastUitl.showShort("请输入手机号和密码");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("phonenumber", phone);
        map.put("password", password);
        // The app code is sent with every request so the backend knows which app is calling.
        map.put("appCode", AppConstant.APP_CODE);
        mPresenter.userLogin(map);
    }

    @OnClick(R.id.iv_login_back)
    public void back() {
        finish();
    }

    @Override
    public void returnUserLogin(BaseDataBean data) {
        // Any other code shows the server message and keeps the user on this screen.
        if (data.getCode().equals("200")) {
            // Stored under app_sso_token, the key MemberCenterActivity reads when it calls the
            // backend.
            SPUtils.setSharedStringData(this, "app_sso_token", data.getData().getToken());
            SPUtils.setSharedStringData(this, "phonenumber", phone);
            PreferenceUtils.putString(this, "username", phone);
            // SettingFlag records that a login happened; checkMember does not read it.
            SPUtils.setSharedBooleanData(this, "SettingFlag", true);
            HashMap<String, Object> map = new HashMap<>();
            map.put("app_sso_token", data.getData().getToken());
            // Member info is requested in a chain here, so the screen finishes only after that
            // reply arrives.
            mPresenter.getMemberInfo(map);
        } else {
            ToastUitl.showShort(data.getMsg());
        }
    }

    @Override
    public void returnGetMemberInfo(BaseDataBean data) {
        // Stored as SplashActivity.returnGetMemberInfo does.
        if (data.getCode().equals("200")) {
            // A non-200 reply leaves the previously stored member flag unchanged.
            SPUtils.setSharedBooleanData(this, "member", data.getData().getMemberFlag() == 1);
        }
        // Putting the constant first handles a missing extra; in that case the screen just
        // finishes back to its caller.
        if ("main".equals(getIntent().getStringExtra("next"))) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void returnUserRegistered(BaseDataBean data) {
    }

    @Override
    public void returnSendSMS(BaseDataBean data) {
    }

    @Override
    public void returnForgetPassword(BaseDataBean data) {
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
    public void returnGetPayCountdown(BaseDataBean data) {
    }

    @Override
    public void returnUserDestory(BaseDataBean data) {
    }

    @Override
    public void returnGetMemberJurisdiction(BaseBean data) {
    }

    @Override
    public void returnUserLoginCheck(BaseDataBean data) {
    }

    @Override
    public void returnUserLogout(BaseDataBean data) {
    }
}
