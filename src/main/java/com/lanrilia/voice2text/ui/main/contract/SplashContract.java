/*
 * Declares the splash-screen MVP contract: seven start-up requests covering advert, user
 * information, member, pay status, common settings, customer service and login check. Each takes a
 * parameter map and yields a BaseDataBean through an rx Observable from the Model. The View
 * receives each result through its own callback, and the Presenter declares a matching abstract
 * void starter per request.
 */
package com.lanrilia.voice2text.ui.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lanrilia.voice2text.bean.BaseDataBean;

import java.util.Map;

import rx.Observable;

public interface SplashContract {

    interface Model extends BaseModel {
        Observable<BaseDataBean> getSplashAdvertInfo(Map<String, Object> params);
        Observable<BaseDataBean> getUserInformationInfo(Map<String, Object> params);
        Observable<BaseDataBean> getMemberInfo(Map<String, Object> params);
        Observable<BaseDataBean> getPayStatusInfo(Map<String, Object> params);
        /**
         * Answered by returnCommonData in the View, not by a callback named after this method.
         */
        Observable<BaseDataBean> getSettingCommonInfo(Map<String, Object> params);
        Observable<BaseDataBean> getSysCustomerService(Map<String, Object> params);
        Observable<BaseDataBean> userLoginCheck(Map<String, Object> params);

    }

    interface View extends BaseView {
        /**
         * Callback names do not all mirror the requests: getSplashAdvertInfo pairs with
         * returnSplashAdvertData and getMemberInfo with returnGetMemberInfo.
         */
        void returnSplashAdvertData(BaseDataBean data);
        void returnUserInformationInfo(BaseDataBean data);
        void returnGetMemberInfo(BaseDataBean data);
        void returnPayStatusInfo(BaseDataBean data);
        void returnCommonData(BaseDataBean data);
        void returnGetSysCustomerService(BaseDataBean data);
        void returnUserLoginCheck(BaseDataBean data);
    }


    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getSplashAdvertInfo(Map<String, Object> params);

        public abstract void getUserInformationInfo(Map<String, Object> params);

        public abstract void getMemberInfo(Map<String, Object> params);

        public abstract void getPayStatusInfo(Map<String, Object> params);

        public abstract void getSettingCommonInfo(Map<String, Object> params);

        public abstract void getSysCustomerService(Map<String, Object> params);

        public abstract void userLoginCheck(Map<String, Object> params);

    }

}
