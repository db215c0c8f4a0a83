/*
 * Shows the user's login and membership state on the Mine tab and opens login or the member center
 * on tap. Every display update goes through refresh, which reads stored preference values rather
 * than asking the server. refresh runs on view setup, on resume and whenever the fragment becomes
 * visible again. The presenter is wired to the user model, but of its callbacks only showErrorTip
 * does anything here.
 */
package com.lanrilia.voice2text.ui.main.fragment;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.voice2text.R;
import com.lanrilia.voice2text.bean.BaseBean;
import com.lanrilia.voice2text.bean.BaseDataBean;
import com.lanrilia.voice2text.bean.ListBaseBean;
import com.lanrilia.voice2text.ui.main.activity.LoginActivity;
import com.lanrilia.voice2text.ui.main.activity.MemberCenterActivity;
import com.lanrilia.voice2text.ui.main.contract.UserContract;
import com.lanrilia.voice2text.ui.main.model.UserModel;
import com.lanrilia.voice2text.ui.main.presenter.UserPresenter;

/**
 * Mine tab: login state and membership, read from the stored flags whenever the tab is shown.
 */
public class MineFragment extends BaseFragment<UserPresenter, UserModel> implements UserContract.View {
    public static final String TAG = "MineFragment";

    @BindView(R.id.tv_mine_phone)
    TextView tvPhone;
    @BindView(R.id.tv_mine_member)
    TextView tvMember;

    @Override
    public void initPresenter() {
        // Gives the presenter this fragment as its view and the model it sends requests through;
        // UserPresenter routes each reply to the matching return callback below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched with hide and show receive onHiddenChanged rather than onResume, so
        // without this the tab would keep showing stale state after the user comes back to it.
        if (!hidden) refresh();
    }

    private void refresh() {
        boolean login = SPUtils.getSharedBooleanData(getContext(), "SettingFlag");
        // When logged in, the stored phone number is shown; when logged out, the fixed
        // not-logged-in label.
        tvPhone.setText(login ? SPUtils.getSharedStringData(getContext(), "phonenumber") : "未登录");
        // The member flag is read separately from the login flag, so it is shown as stored even
        // while logged out.
        tvMember.setText(SPUtils.getSharedBooleanData(getContext(), "member") ? "会员" : "非会员");
    }

    @OnClick(R.id.ll_mine_account)
    public void account() {
        // When the user is already logged in, tapping the account row does nothing.
        if (!SPUtils.getSharedBooleanData(getContext(), "SettingFlag")) {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    @OnClick(R.id.ll_mine_member)
    public void memberCenter() {
        startActivity(new Intent(getContext(), MemberCenterActivity.class));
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
    public void returnUserLogin(BaseDataBean data) {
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
    public void returnGetMemberInfo(BaseDataBean data) {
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
