/*
 * One flat record reused by every backend reply type. Each endpoint fills only its own group of
 * fields (switches, member flag, update info, login token, plan, pay status) and leaves the rest
 * at null or zero. It implements Serializable, so it can be placed in an Intent extra or a Bundle.
 */
package com.lanrilia.voice2text.bean;

import java.io.Serializable;

/**
 * 接口返回的数据对象（开关、会员、升级、登录、会员套餐、支付）
 */
public class DataBean implements Serializable {
    //开关："1" 开，"0" 关
    private String paySwitch;
    private String advertisingSwitch;
    //会员：1 为会员
    private int memberFlag;
    //升级信息
    private String appVersionName;
    /**
     * Update fields are only carried here; none of the screens shown read them.
     */
    private String appDescription;
    private String appDownloadUrl;
    private String updateSwitch;
    private long appSize;
    //登录
    private String token;
    /**
     * The login flow stores the number the user typed, not this field.
     */
    private String phonenumber;
    //会员套餐
    private String id;
    /**
     * Shown next to the price as the row text of a plan in the member centre.
     */
    private String planName;
    /**
     * Kept as text and shown exactly as received, with no number formatting.
     */
    private String price;
    //支付
    private String payStatus;

    public String getPaySwitch() { return paySwitch; }
    public void setPaySwitch(String paySwitch) { this.paySwitch = paySwitch; }
    public String getAdvertisingSwitch() { return advertisingSwitch; }
    public void setAdvertisingSwitch(String advertisingSwitch) { this.advertisingSwitch = advertisingSwitch; }
    /**
     * LoginActivity treats exactly 1 as member; any other value, including the default 0 when the
     * field is absent, is stored as false.
     */
    public int getMemberFlag() { return memberFlag; }
    public void setMemberFlag(int memberFlag) { this.memberFlag = memberFlag; }
    public String getAppVersionName() { return appVersionName; }
    public void setAppVersionName(String appVersionName) { this.appVersionName = appVersionName; }
    public String getAppDescription() { return appDescription; }
    public void setAppDescription(String appDescription) { this.appDescription = appDescription; }
    public String getAppDownloadUrl() { return appDownloadUrl; }
    public void setAppDownloadUrl(String appDownloadUrl) { this.appDownloadUrl = appDownloadUrl; }
    public String getUpdateSwitch() { return updateSwitch; }
    public void setUpdateSwitch(String updateSwitch) { this.updateSwitch = updateSwitch; }
    public long getAppSize() { return appSize; }
    public void setAppSize(long appSize) { this.appSize = appSize; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getPhonenumber() { return phonenumber; }
    public void setPhonenumber(String phonenumber) { this.phonenumber = phonenumber; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getPlanName() { return planName; }
    public void setPlanName(String planName) { this.planName = planName; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getPayStatus() { return payStatus; }
    public void setPayStatus(String payStatus) { this.payStatus = payStatus; }
}
