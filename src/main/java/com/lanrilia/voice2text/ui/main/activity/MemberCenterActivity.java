package com.lanrilia.voice2text.ui.main.activity;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.voice2text.R;
import com.lanrilia.voice2text.bean.BaseBean;
import com.lanrilia.voice2text.bean.BaseDataBean;
import com.lanrilia.voice2text.bean.DataBean;
import com.lanrilia.voice2text.bean.ListBaseBean;
import com.lanrilia.voice2text.global.AppConstant;
import com.lanrilia.voice2text.ui.main.contract.UserContract;
import com.lanrilia.voice2text.ui.main.model.UserModel;
import com.lanrilia.voice2text.ui.main.presenter.UserPresenter;

import java.util.HashMap;

/**
 * 会员中心: plans from the backend, the member state, and payment. The stored "member" flag is
 * not changed here; the pay reply's message is shown.
 */
public class MemberCenterActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {
    @BindView(R.id.tv_member_state)
    TextView tvState;
    @BindView(R.id.ll_member_plans)
    LinearLayout llPlans;

    private String planId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_center;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvState.setText(SPUtils.getSharedBooleanData(this, "member") ? "会员" : "非会员");
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", AppConstant.APP_CODE);
        map.put("app_sso_token", SPUtils.getSharedStringData(this, "app_sso_token"));
        mPresenter.getAppMemberPlan(map);
    }

    @Override
    public void returnGetAppMemberPlan(ListBaseBean data) {
        if (!data.getCode().equals("200")) {
            ToastUitl.showShort(data.getMsg());
            return;
        }
        llPlans.removeAllViews();
        for (DataBean plan : data.getData()) {
            TextView tv = new TextView(this);
            tv.setText(plan.getPlanName() + "  " + plan.getPrice());
            tv.setPadding(30, 30, 30, 30);
            tv.setOnClickListener(v -> select(tv, plan.getId()));
            llPlans.addView(tv);
            // 默认选中第一个套餐
            if (planId == null) select(tv, plan.getId());
        }
    }

    private void select(TextView tv, String id) {
        planId = id;
        for (int i = 0; i < llPlans.getChildCount(); i++) {
            llPlans.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
        }
        tv.setBackgroundColor(Color.parseColor("#DDE0FF"));
    }

    @OnClick(R.id.tv_member_pay)
    public void pay() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", planId);
        map.put("app_sso_token", SPUtils.getSharedStringData(this, "app_sso_token"));
        mPresenter.aliPay(map);
    }

    @OnClick(R.id.iv_member_back)
    public void back() {
        finish();
    }

    @Override
    public void returnAliPay(BaseDataBean data) {
        ToastUitl.showShort(data.getMsg());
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
