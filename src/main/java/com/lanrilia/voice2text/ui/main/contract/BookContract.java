/*
 * Declares the reading-side MVP contract. The Model has six methods that each take a parameter map
 * and return an rx Observable of either a list bean or a single data bean. The View has one
 * returnX callback per request, taking that same bean type, and the abstract Presenter has
 * matching void methods over the same View and Model pair.
 */
package com.lanrilia.voice2text.ui.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lanrilia.voice2text.bean.BaseDataBean;
import com.lanrilia.voice2text.bean.BaseDataListBean;

import java.util.Map;

import rx.Observable;

public interface BookContract {

    interface Model extends BaseModel {
        //获取章节目录
        Observable<BaseDataListBean> getChapterList(Map<String, Object> params);
        //获取目录树
        Observable<BaseDataListBean> getChapterTree(Map<String, Object> params);
        /**
         * Fetches one chapter's content as a single BaseDataBean, unlike the two catalogue calls
         * above, which yield BaseDataListBean.
         */
        Observable<BaseDataBean> getChapterContent(Map<String, Object> params);
        //获取相邻章节的内容
        Observable<BaseDataBean> getAdjacentChapterContent(Map<String, Object> params);
        //获取阅读记录
        Observable<BaseDataBean> getReadingRecord(Map<String, Object> params);
        //新增阅读记录
        Observable<BaseDataBean> addReadingRecord(Map<String, Object> params);
    }

    interface View extends BaseView {
        void returngetChapterList(BaseDataListBean data);
        void returngetChapterTree(BaseDataListBean data);
        void returngetChapterContent(BaseDataBean data);
        void returngetAdjacentChapterContent(BaseDataBean data);
        void returngetReadingRecord(BaseDataBean data);
        void returnaddReadingRecord(BaseDataBean data);
    }


    /**
     * Each abstract method has the same name and parameter map as its Model counterpart but
     * returns void, so the View's returnX methods are the declared way back to the caller.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getChapterList(Map<String, Object> params);
        public abstract void getChapterTree(Map<String, Object> params);
        public abstract void getChapterContent(Map<String, Object> params);
        public abstract void getAdjacentChapterContent(Map<String, Object> params);
        public abstract void getReadingRecord(Map<String, Object> params);
        public abstract void addReadingRecord(Map<String, Object> params);
    }

}
