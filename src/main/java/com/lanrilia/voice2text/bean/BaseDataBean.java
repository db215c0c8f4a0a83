/*
 * Response holder for replies that carry one DataBean along with the code and message;
 * LoginActivity reads the token and the member flag from its data.
 */
package com.lanrilia.voice2text.bean;

/**
 * 带单个数据对象的返回
 */
public class BaseDataBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }
}
