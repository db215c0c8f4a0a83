/*
 * Declares the home-screen MVP contract with three requests (question info, app update info and
 * application info upload), each taking a parameter map. The Model exposes them as rx Observables,
 * the View has one callback per result, and the Presenter has matching abstract void methods.
 */
package com.lanrilia.voice2text.ui.main.contract;

import android.content.pm.PackageManager;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lanrilia.voice2text.bean.BaseBean;
import com.lanrilia.voice2text.bean.BaseDataBean;

import java.util.Map;

import rx.Observable;

public interface HomeContract {

    interface Model extends BaseModel {
        Observable<BaseDataBean> getQuestionInfo(Map<String, Object> params);
        Observable<BaseDataBean> getAppUpdateInfo(Map<String, Object> params);
        Observable<BaseBean> putApplicationInfo(Map<String, Object> params);
    }

    interface View extends BaseView {
        void returnQuestionInfo(BaseDataBean data) ;
        /**
         * Declares the checked PackageManager.NameNotFoundException, so whatever invokes this
         * callback must catch or rethrow it.
         */
        void returnAppUpdateInfo(BaseDataBean baseDataBean) throws PackageManager.NameNotFoundException;
        void returnApplicationInfo(BaseBean data);
    }


    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getQuestionInfo(Map<String, Object> params);
        public abstract void getAppUpdateInfo(Map<String, Object> params);
        public abstract void putApplicationInfo(Map<String, Object> params);

    }

}
