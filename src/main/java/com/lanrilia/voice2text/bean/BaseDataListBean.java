/*
 * Response holder for replies that carry a list of DataBean items; MemberCenterActivity walks this
 * list, through the ListBaseBean subclass, to build one row per plan.
 */
package com.lanrilia.voice2text.bean;

import java.util.List;

/**
 * 带数据列表的返回
 */
public class BaseDataListBean {
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }
}
