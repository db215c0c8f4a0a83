/*
 * Supplies the office screen's seven backend requests by passing the caller's parameter map
 * unchanged to the matching ApiService endpoint and wrapping it with ApiService.io. Nothing is
 * sent until OfficePresenter subscribes.
 */
package com.lanrilia.voice2text.ui.main.model;

import com.lanrilia.voice2text.bean.BaseBean;
import com.lanrilia.voice2text.bean.BaseDataBean;
import com.lanrilia.voice2text.bean.TreeAppMaterialListBean;
import com.lanrilia.voice2text.ui.main.contract.OfficeContract;

import java.util.Map;

import rx.Observable;

/**
 * 发现页素材列表
 */
public class OfficeModel implements OfficeContract.Model {
    @Override
    public Observable<BaseDataBean> getAppUpdateInfo(Map<String, Object> params) {
        return ApiService.io(ApiService.API.getAppUpdateInfo(params));
    }

    @Override
    public Observable<BaseBean> getOfficeBottomList(Map<String, Object> params) {
        return ApiService.io(ApiService.API.getOfficeBottomList(params));
    }

    @Override
    public Observable<BaseBean> getOfficeCenterList(Map<String, Object> params) {
        return ApiService.io(ApiService.API.getOfficeCenterList(params));
    }

    @Override
    public Observable<BaseBean> getOfficeList(Map<String, Object> params) {
        return ApiService.io(ApiService.API.getOfficeList(params));
    }

    @Override
    public Observable<TreeAppMaterialListBean> treeAppMaterialList(Map<String, Object> params) {
        return ApiService.io(ApiService.API.treeAppMaterialList(params));
    }

    @Override
    public Observable<BaseBean> getImageList(Map<String, Object> params) {
        return ApiService.io(ApiService.API.getImageList(params));
    }

    @Override
    public Observable<BaseBean> getPhotoTextList(Map<String, Object> params) {
        return ApiService.io(ApiService.API.getPhotoTextList(params));
    }
}
