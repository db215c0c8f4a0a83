/*
 * Issues the account, membership and payment requests for any UserContract view, such as
 * MineFragment. Each method subscribes to the UserModel Observable through PresenterRx right away,
 * routes the reply to the view's matching return callback and sends any failure to showErrorTip.
 * No result is stored between calls, and the presenter imposes no order on them.
 */
package com.lanrilia.voice2text.ui.main.presenter;

import com.lanrilia.voice2text.ui.main.contract.UserContract;

import java.util.Map;

public class UserPresenter extends UserContract.Presenter {
    @Override
    public void userLogin(Map<String, Object> params) {
        // A view that leaves a callback empty, as MineFragment does for every return callback,
        // still triggers the request; only the reply is dropped.
        PresenterRx.subscribe(mModel.userLogin(params), mView::returnUserLogin, mView);
    }

    @Override
    public void userRegistered(Map<String, Object> params) {
        PresenterRx.subscribe(mModel.userRegistered(params), mView::returnUserRegistered, mView);
    }

    @Override
    public void sendSMS(Map<String, Object> params) {
        PresenterRx.subscribe(mModel.sendSMS(params), mView::returnSendSMS, mView);
    }

    @Override
    public void forgetPassword(Map<String, Object> params) {
        PresenterRx.subscribe(mModel.forgetPassword(params), mView::returnForgetPassword, mView);
    }

    @Override
    public void getMemberInfo(Map<String, Object> params) {
        PresenterRx.subscribe(mModel.getMemberInfo(params), mView::returnGetMemberInfo, mView);
    }

    @Override
    public void getAppMemberPlan(Map<String, Object> params) {
        PresenterRx.subscribe(mModel.getAppMemberPlan(params), mView::returnGetAppMemberPlan, mView);
    }

    @Override
    public void aliPay(Map<String, Object> params) {
        // Each call sends a new request, so calling aliPay or wxPay twice posts twice.
        PresenterRx.subscribe(mModel.aliPay(params), mView::returnAliPay, mView);
    }

    @Override
    public void wxPay(Map<String, Object> params) {
        PresenterRx.subscribe(mModel.wxPay(params), mView::returnWxPay, mView);
    }

    @Override
    public void getPayCountdown(Map<String, Object> params) {
        PresenterRx.subscribe(mModel.getPayCountdown(params), mView::returnGetPayCountdown, mView);
    }

    @Override
    public void userDestory(Map<String, Object> params) {
        PresenterRx.subscribe(mModel.userDestory(params), mView::returnUserDestory, mView);
    }

    @Override
    public void getMemberJurisdiction(Map<String, Object> params) {
        PresenterRx.subscribe(mModel.getMemberJurisdiction(params), mView::returnGetMemberJurisdiction, mView);
    }

    @Override
    public void userLoginCheck(Map<String, Object> params) {
        // Same endpoint and callback name as SplashPresenter.userLoginCheck, but delivered to a
        // UserContract view.
        PresenterRx.subscribe(mModel.userLoginCheck(params), mView::returnUserLoginCheck, mView);
    }

    @Override
    public void userLogout(Map<String, Object> params) {
        PresenterRx.subscribe(mModel.userLogout(params), mView::returnUserLogout, mView);
    }
}
