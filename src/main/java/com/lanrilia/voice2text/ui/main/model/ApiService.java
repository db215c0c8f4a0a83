/*
 * Declares every backend endpoint the app calls and builds one shared implementation of them.
 * Retrofit turns each annotated method into a form-encoded POST whose fields come from the
 * caller's map. Gson maps the JSON reply into the declared bean type. Models call these methods
 * through API and pass the result through io, so a request starts only when a presenter
 * subscribes.
 */
package com.lanrilia.voice2text.ui.main.model;

import com.lanrilia.voice2text.bean.BaseBean;
import com.lanrilia.voice2text.bean.BaseDataBean;
import com.lanrilia.voice2text.bean.ListBaseBean;
import com.lanrilia.voice2text.bean.TreeAppMaterialListBean;
import com.lanrilia.voice2text.global.AppConstant;

import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 后台接口：表单 POST 到 BASE_URL + api/方法名，返回 JSON
 */
public interface ApiService {
    /**
     * Built once when the interface is first used and shared by every model. Retrofit requires the
     * base URL to end in a slash so the relative api paths are appended to it. The RxJava adapter
     * is what lets the methods return Observable instead of Call.
     */
    ApiService API = new Retrofit.Builder()
            .baseUrl(AppConstant.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
            .create(ApiService.class);

    //请求在 io 线程，结果回到主线程
    static <T> Observable<T> io(Observable<T> observable) {
        // The synchronous RxJava adapter runs the HTTP call on the subscribing thread, so
        // subscribeOn moves it to an io worker. observeOn then delivers results and errors on the
        // main thread, where views can be touched. Each subscription to the result sends a fresh
        // request.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @FormUrlEncoded @POST("api/getSplashAdvertInfo") Observable<BaseDataBean> getSplashAdvertInfo(@FieldMap Map<String, Object> params);
    @FormUrlEncoded @POST("api/getUserInformationInfo") Observable<BaseDataBean> getUserInformationInfo(@FieldMap Map<String, Object> params);
    @FormUrlEncoded @POST("api/getMemberInfo") Observable<BaseDataBean> getMemberInfo(@FieldMap Map<String, Object> params);
    @FormUrlEncoded @POST("api/getPayStatusInfo") Observable<BaseDataBean> getPayStatusInfo(@FieldMap Map<String, Object> params);
    @FormUrlEncoded @POST("api/getSettingCommonInfo") Observable<BaseDataBean> getSettingCommonInfo(@FieldMap Map<String, Object> params);
    @FormUrlEncoded @POST("api/getSysCustomerService") Observable<BaseDataBean> getSysCustomerService(@FieldMap Map<String, Object> params);
    @FormUrlEncoded @POST("api/userLoginCheck") Observable<BaseDataBean> userLoginCheck(@FieldMap Map<String, Object> params);
    @FormUrlEncoded @POST("api/getQuestionInfo") Observable<BaseDataBean> getQuestionInfo(@FieldMap Map<String, Object> params);
    @FormUrlEncoded @POST("api/getAppUpdateInfo") Observable<BaseDataBean> getAppUpdateInfo(@FieldMap Map<String, Object> params);
    /**
     * These reply with BaseBean instead of BaseDataBean, so callers receive a different response
     * shape.
     */
    @FormUrlEncoded @POST("api/putApplicationInfo") Observable<BaseBean> putApplicationInfo(@FieldMap Map<String, Object> params);
    @FormUrlEncoded @POST("api/getOfficeBottomList") Observable<BaseBean> getOfficeBottomList(@FieldMap Map<String, Object> params);
    @FormUrlEncoded @POST("api/getOfficeCenterList") Observable<BaseBean> getOfficeCenterList(@FieldMap Map<String, Object> params);
    @FormUrlEncoded @POST("api/getOfficeList") Observable<BaseBean> getOfficeList(@FieldMap Map<String, Object> params);
    /**
     * The material tree has its own response bean.
     */
    @FormUrlEncoded @POST("api/treeAppMaterialList") Observable<TreeAppMaterialListBean> treeAppMaterialList(@FieldMap Map<String, Object> params);
    @FormUrlEncoded @POST("api/getImageList") Observable<BaseBean> getImageList(@FieldMap Map<String, Object> params);
    @FormUrlEncoded @POST("api/getPhotoTextList") Observable<BaseBean> getPhotoTextList(@FieldMap Map<String, Object> params);
    @FormUrlEncoded @POST("api/userLogin") Observable<BaseDataBean> userLogin(@FieldMap Map<String, Object> params);
    @FormUrlEncoded @POST("api/userRegistered") Observable<BaseDataBean> userRegistered(@FieldMap Map<String, Object> params);
    @FormUrlEncoded @POST("api/sendSMS") Observable<BaseDataBean> sendSMS(@FieldMap Map<String, Object> params);
    @FormUrlEncoded @POST("api/forgetPassword") Observable<BaseDataBean> forgetPassword(@FieldMap Map<String, Object> params);
    /**
     * Member plans come back as ListBaseBean, the only endpoint here with that type.
     */
    @FormUrlEncoded @POST("api/getAppMemberPlan") Observable<ListBaseBean> getAppMemberPlan(@FieldMap Map<String, Object> params);
    @FormUrlEncoded @POST("api/aliPay") Observable<BaseDataBean> aliPay(@FieldMap Map<String, Object> params);
    @FormUrlEncoded @POST("api/wxPay") Observable<BaseDataBean> wxPay(@FieldMap Map<String, Object> params);
    @FormUrlEncoded @POST("api/getPayCountdown") Observable<BaseDataBean> getPayCountdown(@FieldMap Map<String, Object> params);
    @FormUrlEncoded @POST("api/userDestory") Observable<BaseDataBean> userDestory(@FieldMap Map<String, Object> params);
    @FormUrlEncoded @POST("api/getMemberJurisdiction") Observable<BaseBean> getMemberJurisdiction(@FieldMap Map<String, Object> params);
    @FormUrlEncoded @POST("api/userLogout") Observable<BaseDataBean> userLogout(@FieldMap Map<String, Object> params);
}
