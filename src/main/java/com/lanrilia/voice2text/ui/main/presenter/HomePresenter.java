/*
 * Runs the home screen's requests through PresenterRx. Each reply goes to its HomeContract view
 * callback and any failure goes to showErrorTip.
 */
package com.lanrilia.voice2text.ui.main.presenter;

import android.content.pm.PackageManager;

import com.lanrilia.voice2text.ui.main.contract.HomeContract;

import java.util.Map;

public class HomePresenter extends HomeContract.Presenter {
    @Override
    public void getQuestionInfo(Map<String, Object> params) {
        PresenterRx.subscribe(mModel.getQuestionInfo(params), mView::returnQuestionInfo, mView);
    }

    @Override
    public void getAppUpdateInfo(Map<String, Object> params) {
        // 回调声明了 NameNotFoundException，在这里接住
        PresenterRx.subscribe(mModel.getAppUpdateInfo(params), data -> {
            // Action1 cannot throw a checked exception, so the lambda has to catch it here rather
            // than let it reach the Rx error path.
            try {
                mView.returnAppUpdateInfo(data);
            } catch (PackageManager.NameNotFoundException e) {
                mView.showErrorTip(e.getMessage());
            }
        }, mView);
    }

    @Override
    public void putApplicationInfo(Map<String, Object> params) {
        PresenterRx.subscribe(mModel.putApplicationInfo(params), mView::returnApplicationInfo, mView);
    }
}
