/*
 * Provides the splash screen's startup requests: advert info, user information, member info, pay
 * status, common settings, customer service and a login check. Each is forwarded to ApiService and
 * scheduled with io, so the work runs off the main thread and the result comes back on it. Nothing
 * is requested until SplashPresenter subscribes.
 */
package com.lanrilia.voice2text.ui.main.model;

import com.lanrilia.voice2text.bean.BaseDataBean;
import com.lanrilia.voice2text.ui.main.contract.SplashContract;

import java.util.Map;

import rx.Observable;

/**
 * 开屏：开关、登录校验、会员
 */
public class SplashModel implements SplashContract.Model {
    @Override
    public Observable<BaseDataBean> getSplashAdvertInfo(Map<String, Object> params) {
        return ApiService.io(ApiService.API.getSplashAdvertInfo(params));
    }

    @Override
    public Observable<BaseDataBean> getUserInformationInfo(Map<String, Object> params) {
        return ApiService.io(ApiService.API.getUserInformationInfo(params));
    }

    @Override
    public Observable<BaseDataBean> getMemberInfo(Map<String, Object> params) {
        return ApiService.io(ApiService.API.getMemberInfo(params));
    }

    @Override
    public Observable<BaseDataBean> getPayStatusInfo(Map<String, Object> params) {
        return ApiService.io(ApiService.API.getPayStatusInfo(params));
    }

    @Override
    public Observable<BaseDataBean> getSettingCommonInfo(Map<String, Object> params) {
        return ApiService.io(ApiService.API.getSettingCommonInfo(params));
    }

    @Override
    public Observable<BaseDataBean> getSysCustomerService(Map<String, Object> params) {
        return ApiService.io(ApiService.API.getSysCustomerService(params));
    }

    @Override
    public Observable<BaseDataBean> userLoginCheck(Map<String, Object> params) {
        return ApiService.io(ApiService.API.userLoginCheck(params));
    }
}
