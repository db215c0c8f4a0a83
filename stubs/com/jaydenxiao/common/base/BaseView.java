// Small working replacement of the unpublished MVP base library com.jaydenxiao.common (BaseView).
package com.jaydenxiao.common.base;

public interface BaseView {
    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);
}
