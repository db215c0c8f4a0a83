/*
 * Gives the home presenter three backend calls: question info, app update info and the application
 * info upload. Each is returned as a not-yet-started Observable from ApiService that runs on an io
 * thread and delivers on the main thread once subscribed.
 */
package com.lanrilia.voice2text.ui.main.model;

import com.lanrilia.voice2text.bean.BaseBean;
import com.lanrilia.voice2text.bean.BaseDataBean;
import com.lanrilia.voice2text.ui.main.contract.HomeContract;

import java.util.Map;

import rx.Observable;

/**
 * 主页：升级信息、应用信息上报
 */
public class HomeModel implements HomeContract.Model {
    @Override
    public Observable<BaseDataBean> getQuestionInfo(Map<String, Object> params) {
        return ApiService.io(ApiService.API.getQuestionInfo(params));
    }

    @Override
    public Observable<BaseDataBean> getAppUpdateInfo(Map<String, Object> params) {
        return ApiService.io(ApiService.API.getAppUpdateInfo(params));
    }

    @Override
    public Observable<BaseBean> putApplicationInfo(Map<String, Object> params) {
        return ApiService.io(ApiService.API.putApplicationInfo(params));
    }
}
