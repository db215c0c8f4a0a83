/*
 * Connects the OfficeContract view to OfficeModel. Each method asks the model for a request
 * Observable, subscribes at once through PresenterRx and hands the parsed reply to the view's
 * matching return callback. Failures surface through showErrorTip, and every call starts a new
 * request.
 */
package com.lanrilia.voice2text.ui.main.presenter;

import com.lanrilia.voice2text.ui.main.contract.OfficeContract;

import java.util.Map;

public class OfficePresenter extends OfficeContract.Presenter {
    @Override
    public void getAppUpdateInfo(Map<String, Object> params) {
        PresenterRx.subscribe(mModel.getAppUpdateInfo(params), mView::returnAppUpdateInfo, mView);
    }

    @Override
    public void getOfficeBottomList(Map<String, Object> params) {
        PresenterRx.subscribe(mModel.getOfficeBottomList(params), mView::returnOfficeBottomList, mView);
    }

    @Override
    public void getOfficeCenterList(Map<String, Object> params) {
        PresenterRx.subscribe(mModel.getOfficeCenterList(params), mView::returnOfficeCenterList, mView);
    }

    @Override
    public void getOfficeList(Map<String, Object> params) {
        PresenterRx.subscribe(mModel.getOfficeList(params), mView::returnOfficeList, mView);
    }

    @Override
    public void treeAppMaterialList(Map<String, Object> params) {
        // The tree reply reaches returnTreeAppMaterialList as TreeAppMaterialListBean, unlike the
        // BaseBean lists around it.
        PresenterRx.subscribe(mModel.treeAppMaterialList(params), mView::returnTreeAppMaterialList, mView);
    }

    @Override
    public void getImageList(Map<String, Object> params) {
        PresenterRx.subscribe(mModel.getImageList(params), mView::returnImageList, mView);
    }

    @Override
    public void getPhotoTextList(Map<String, Object> params) {
        PresenterRx.subscribe(mModel.getPhotoTextList(params), mView::returnPhotoTextList, mView);
    }
}
