/*
 * Plain response holder for replies that carry only a code and a message; the screens compare the
 * code with the string "200".
 */
package com.lanrilia.voice2text.bean;

/**
 * 接口返回的基础结构："200" 为成功
 */
public class BaseBean {
    private String code;
    private String msg;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
}
