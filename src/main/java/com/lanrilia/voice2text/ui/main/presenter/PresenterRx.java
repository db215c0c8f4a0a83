/*
 * Subscribe helper shared by the Home, Office, Splash and User presenters.
 */
package com.lanrilia.voice2text.ui.main.presenter;

import com.jaydenxiao.common.base.BaseView;

import rx.Observable;
import rx.functions.Action1;

/**
 * 订阅模型的请求：结果交给界面回调，失败交给 showErrorTip
 */
final class PresenterRx {
    static <T> void subscribe(Observable<T> observable, Action1<T> onNext, BaseView view) {
        // An error handler is required, and a null message falls back to fixed text.
        observable.subscribe(onNext, e -> view.showErrorTip(e.getMessage() != null ? e.getMessage() : "网络请求失败"));
    }
}
