package com.lanrilia.voice2text.global;

/**
 * 全局常量
 */
public class AppConstant {
    //应用编码，随每个接口请求发送
    public static final String APP_CODE = "voice2text";
    //后台地址，可用系统属性 voice2text.backend 指向本机的替身服务
    public static final String BASE_URL = System.getProperty("voice2text.backend", "http://localhost:18080/");
    //bugly
    public static final String buglyId = "YOUR_BUGLY_APP_ID";
    //用户取消了非强制更新
    public static boolean updateCancel = false;
}
