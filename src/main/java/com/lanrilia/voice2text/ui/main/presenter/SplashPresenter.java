/*
 * Drives the splash screen's seven startup requests. Each method gets an Observable from the model
 * and subscribes through PresenterRx, so the request starts immediately and the reply lands on the
 * matching SplashContract view callback on the main thread. Any error goes to showErrorTip. The
 * calls are independent: nothing here orders them or waits for one before starting another.
 */
package com.lanrilia.voice2text.ui.main.presenter;

import com.lanrilia.voice2text.ui.main.contract.SplashContract;

import java.util.Map;

public class SplashPresenter extends SplashContract.Presenter {
    @Override
    public void getSplashAdvertInfo(Map<String, Object> params) {
        PresenterRx.subscribe(mModel.getSplashAdvertInfo(params), mView::returnSplashAdvertData, mView);
    }

    @Override
    public void getUserInformationInfo(Map<String, Object> params) {
        PresenterRx.subscribe(mModel.getUserInformationInfo(params), mView::returnUserInformationInfo, mView);
    }

    @Override
    public void getMemberInfo(Map<String, Object> params) {
        PresenterRx.subscribe(mModel.getMemberInfo(params), mView::returnGetMemberInfo, mView);
    }

    @Override
    public void getPayStatusInfo(Map<String, Object> params) {
        PresenterRx.subscribe(mModel.getPayStatusInfo(params), mView::returnPayStatusInfo, mView);
    }

    @Override
    public void getSettingCommonInfo(Map<String, Object> params) {
        // Common settings replies arrive in returnCommonData, whose name does not follow the
        // endpoint's.
        PresenterRx.subscribe(mModel.getSettingCommonInfo(params), mView::returnCommonData, mView);
    }

    @Override
    public void getSysCustomerService(Map<String, Object> params) {
        PresenterRx.subscribe(mModel.getSysCustomerService(params), mView::returnGetSysCustomerService, mView);
    }

    @Override
    public void userLoginCheck(Map<String, Object> params) {
        PresenterRx.subscribe(mModel.userLoginCheck(params), mView::returnUserLoginCheck, mView);
    }
}
