/*
 * Declares the account and payment MVP contract, covering login and registration, SMS and password
 * reset, member info and plans, the aliPay and wxPay requests, pay countdown, userDestory,
 * getMemberJurisdiction, login check and logout. Each Model method takes a parameter map and
 * returns an rx Observable, and each View callback receives the same bean type. The Presenter has
 * a matching abstract void method for all thirteen.
 */
package com.lanrilia.voice2text.ui.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lanrilia.voice2text.bean.BaseBean;
import com.lanrilia.voice2text.bean.BaseDataBean;
import com.lanrilia.voice2text.bean.ListBaseBean;

import java.util.Map;

import rx.Observable;

/**
 * Component通讯协议
 */
public interface UserContract {

    interface Model extends BaseModel {
        Observable<BaseDataBean> userLogin(Map<String, Object> params);

        Observable<BaseDataBean> userRegistered(Map<String, Object> params);

        Observable<BaseDataBean> sendSMS(Map<String, Object> params);

        Observable<BaseDataBean> forgetPassword(Map<String, Object> params);

        Observable<BaseDataBean> getMemberInfo(Map<String, Object> params);

        /**
         * Returns a ListBaseBean rather than a BaseDataBean, and returnGetAppMemberPlan takes that
         * same list type.
         */
        Observable<ListBaseBean> getAppMemberPlan(Map<String, Object> params);

        Observable<BaseDataBean> aliPay(Map<String, Object> params);

        Observable<BaseDataBean> wxPay(Map<String, Object> params);

        Observable<BaseDataBean> getPayCountdown(Map<String, Object> params);

        Observable<BaseDataBean> userDestory(Map<String, Object> params);

        /**
         * Yields a plain BaseBean, the only request here besides getAppMemberPlan not typed as
         * BaseDataBean.
         */
        Observable<BaseBean> getMemberJurisdiction(Map<String, Object> params);

        /**
         * Same name and signature as SplashContract.Model.userLoginCheck but declared separately,
         * so a model implementing both contracts satisfies both with one method.
         */
        Observable<BaseDataBean> userLoginCheck(Map<String, Object> params);

        Observable<BaseDataBean> userLogout(Map<String, Object> params);
    }

    interface View extends BaseView {
        void returnUserLogin(BaseDataBean data);

        void returnUserRegistered(BaseDataBean data);

        void returnSendSMS(BaseDataBean data);

        void returnForgetPassword(BaseDataBean data);

        void returnGetMemberInfo(BaseDataBean data);

        void returnGetAppMemberPlan(ListBaseBean data);

        void returnAliPay(BaseDataBean data);

        void returnWxPay(BaseDataBean data);

        void returnGetPayCountdown(BaseDataBean data);

        void returnUserDestory(BaseDataBean data);

        void returnGetMemberJurisdiction(BaseBean data);

        void returnUserLoginCheck(BaseDataBean data);

        void returnUserLogout(BaseDataBean data);
    }

    /**
     * HomeFragment implements this contract's View with empty callbacks apart from showErrorTip,
     * which shows a toast.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void userLogin(Map<String, Object> params);

        public abstract void userRegistered(Map<String, Object> params);

        public abstract void sendSMS(Map<String, Object> params);

        public abstract void forgetPassword(Map<String, Object> params);

        public abstract void getMemberInfo(Map<String, Object> params);

        public abstract void getAppMemberPlan(Map<String, Object> params);

        public abstract void aliPay(Map<String, Object> params);

        public abstract void wxPay(Map<String, Object> params);

        public abstract void getPayCountdown(Map<String, Object> params);

        public abstract void userDestory(Map<String, Object> params);

        public abstract void getMemberJurisdiction(Map<String, Object> params);

        public abstract void userLoginCheck(Map<String, Object> params);

        public abstract void userLogout(Map<String, Object> params);
    }

}
