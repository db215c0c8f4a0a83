/*
 * Holds the account, membership and payment requests used by UserPresenter: login, registration,
 * SMS, password reset, member plans and info, aliPay and wxPay, pay countdown, userDestory,
 * permissions, logout and login check. Each method forwards its parameter map to the matching
 * ApiService endpoint and wraps it with io. A request therefore starts only when subscribed, runs
 * on an io worker and reports on the main thread.
 */
package com.lanrilia.voice2text.ui.main.model;

import com.lanrilia.voice2text.bean.BaseBean;
import com.lanrilia.voice2text.bean.BaseDataBean;
import com.lanrilia.voice2text.bean.ListBaseBean;
import com.lanrilia.voice2text.ui.main.contract.UserContract;

import java.util.Map;

import rx.Observable;

/**
 * 用户、会员、支付
 */
public class UserModel implements UserContract.Model {
    @Override
    public Observable<BaseDataBean> userLogin(Map<String, Object> params) {
        return ApiService.io(ApiService.API.userLogin(params));
    }

    @Override
    public Observable<BaseDataBean> userRegistered(Map<String, Object> params) {
        return ApiService.io(ApiService.API.userRegistered(params));
    }

    @Override
    public Observable<BaseDataBean> sendSMS(Map<String, Object> params) {
        return ApiService.io(ApiService.API.sendSMS(params));
    }

    @Override
    public Observable<BaseDataBean> forgetPassword(Map<String, Object> params) {
        return ApiService.io(ApiService.API.forgetPassword(params));
    }

    @Override
    public Observable<ListBaseBean> getAppMemberPlan(Map<String, Object> params) {
        return ApiService.io(ApiService.API.getAppMemberPlan(params));
    }

    @Override
    public Observable<BaseDataBean> aliPay(Map<String, Object> params) {
        return ApiService.io(ApiService.API.aliPay(params));
    }

    @Override
    public Observable<BaseDataBean> wxPay(Map<String, Object> params) {
        return ApiService.io(ApiService.API.wxPay(params));
    }

    @Override
    public Observable<BaseDataBean> getPayCountdown(Map<String, Object> params) {
        return ApiService.io(ApiService.API.getPayCountdown(params));
    }

    @Override
    public Observable<BaseDataBean> userDestory(Map<String, Object> params) {
        return ApiService.io(ApiService.API.userDestory(params));
    }

    @Override
    public Observable<BaseBean> getMemberJurisdiction(Map<String, Object> params) {
        return ApiService.io(ApiService.API.getMemberJurisdiction(params));
    }

    @Override
    public Observable<BaseDataBean> userLogout(Map<String, Object> params) {
        return ApiService.io(ApiService.API.userLogout(params));
    }

    @Override
    public Observable<BaseDataBean> getMemberInfo(Map<String, Object> params) {
        return ApiService.io(ApiService.API.getMemberInfo(params));
    }

    @Override
    public Observable<BaseDataBean> userLoginCheck(Map<String, Object> params) {
        return ApiService.io(ApiService.API.userLoginCheck(params));
    }
}
