/*
 * Home screen that shows the current date, weekday and a welcome line, and offers two buttons that
 * open the voice play and history screens. It is registered as the UserContract view through
 * setVM, yet only showErrorTip does anything, turning error messages into short toasts.
 */
package com.lanrilia.voice2text.ui.main.fragment;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.voice2text.R;
import com.lanrilia.voice2text.bean.BaseBean;
import com.lanrilia.voice2text.bean.BaseDataBean;
import com.lanrilia.voice2text.bean.ListBaseBean;
import com.lanrilia.voice2text.ui.main.contract.UserContract;
import com.lanrilia.voice2text.ui.main.model.UserModel;
import com.lanrilia.voice2text.ui.main.presenter.UserPresenter;
import com.lanrilia.voice2text.ui.second.HistoryActivity;
import com.lanrilia.voice2text.ui.second.HomeVoicePlayActivity;
import com.lanrilia.voice2text.utils.MyUtils;

public class HomeFragment extends BaseFragment<UserPresenter, UserModel> implements UserContract.View {
    public static final String TAG = "HomeFragment";

    /**
     * ButterKnife assigns these four fields, so they must stay non-private; initView reads them,
     * so binding must already have happened when it runs.
     */
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_welcome)
    TextView tv_welcome;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        String date = MyUtils.getDate();
        // Expects at least three dash-separated parts: for a string a-b-c, tv_date shows a/b and
        // tv_day shows c, and fewer parts throw ArrayIndexOutOfBoundsException.
        String[] split = date.split("-");
        tv_date.setText(split[0] + "/" + split[1]);
        tv_day.setText(split[2]);
        String week = MyUtils.getWeek();
        tv_week.setText(week);
        // Appends the app_name string resource to the fixed greeting text.
        tv_welcome.setText("欢迎来到" + getString(R.string.app_name));
    }

    /**
     * No membership or permission check guards either button, unlike the tool entries in
     * FindFragment.
     */
    @OnClick(R.id.floatingActionButton)
    public void enterVoicePlay() {
        startActivity(new Intent(getContext(), HomeVoicePlayActivity.class));
    }

    @OnClick(R.id.imageButton)
    public void enterHistory() {
        startActivity(new Intent(getContext(), HistoryActivity.class));
    }

    @Override
    public void showErrorTip(String msg) {
        // ToastUitl from the common library shows the message briefly.
        ToastUitl.showShort(msg);
    }

    /**
     * The UserContract.View result callbacks are all empty, so any user or payment result
     * delivered here is ignored.
     */
    @Override
    public void returnUserLogin(BaseDataBean data) {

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
