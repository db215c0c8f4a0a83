/*
 * Declares the office-screen MVP contract: seven requests, each taking a parameter map, exposed by
 * the Model as rx Observables, answered through one View callback each, and started by matching
 * abstract void Presenter methods. Most results arrive as a plain BaseBean; update info uses
 * BaseDataBean and the material tree uses its own TreeAppMaterialListBean.
 */
package com.lanrilia.voice2text.ui.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lanrilia.voice2text.bean.BaseBean;
import com.lanrilia.voice2text.bean.BaseDataBean;
import com.lanrilia.voice2text.bean.TreeAppMaterialListBean;

import java.util.Map;

import rx.Observable;

public interface OfficeContract {

    interface Model extends BaseModel {
        Observable<BaseDataBean> getAppUpdateInfo(Map<String, Object> params);

        Observable<BaseBean> getOfficeBottomList(Map<String, Object> params);

        Observable<BaseBean> getOfficeCenterList(Map<String, Object> params);

        Observable<BaseBean> getOfficeList(Map<String, Object> params);//加载模块公共方法

        /**
         * The only request with a dedicated bean type, TreeAppMaterialListBean, which its View
         * callback returnTreeAppMaterialList receives with the same type.
         */
        Observable<TreeAppMaterialListBean> treeAppMaterialList(Map<String, Object> params);

        Observable<BaseBean> getImageList(Map<String, Object> params);//加载模块公共方法

        Observable<BaseBean> getPhotoTextList(Map<String, Object> params);//加载模块公共方法

    }

    interface View extends BaseView {
        void returnAppUpdateInfo(BaseDataBean appInfo);

        void returnOfficeBottomList(BaseBean infoList);

        void returnOfficeCenterList(BaseBean infoList);

        void returnOfficeList(BaseBean infoList);//加载模块公共视图方法

        void returnTreeAppMaterialList(TreeAppMaterialListBean infoList);//加载模块公共视图方法

        void returnImageList(BaseBean infoList);//加载模块公共视图方法

        void returnPhotoTextList(BaseBean infoList);//加载模块公共视图方法

    }


    /**
     * FindFragment implements the View side of this contract and binds it through setVM, but
     * leaves every callback body empty.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getAppUpdateInfo(Map<String, Object> params);//升级信息

        public abstract void getOfficeBottomList(Map<String, Object> params);

        public abstract void getOfficeCenterList(Map<String, Object> params);

        public abstract void getOfficeList(Map<String, Object> params);

        public abstract void treeAppMaterialList(Map<String, Object> params);

        public abstract void getImageList(Map<String, Object> params);

        public abstract void getPhotoTextList(Map<String, Object> params);

    }

}
