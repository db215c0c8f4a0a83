/*
 * Application subclass that keeps a static context, starts the utility, speech, recorder, dialog,
 * crash-report and analytics SDKs, and lazily opens the history database. SDK setup depends on the
 * "notFirstEnter" preference, so none of those SDKs start here on a launch before the terms are
 * accepted.
 */
package com.lanrilia.voice2text.global;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.iflytek.cloud.SpeechUtility;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.kongzue.dialogx.DialogX;
import com.lanrilia.voice2text.bean.DaoMaster;
import com.lanrilia.voice2text.bean.DaoSession;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import tech.oom.idealrecorder.IdealRecorder;

public class MyApplication extends Application {
    private static Context appContext;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // getAppContext returns null until this assignment has run.
        appContext = this;
        Utils.init(this);
        // 已同意条款（SplashActivity.saveFirstEnterApp 写入），每次启动都初始化同样的SDK
        if (SPUtils.getSharedBooleanData(this, "notFirstEnter")) {
            SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");
            IdealRecorder.getInstance().init(this);
            DialogX.init(this);
            CrashReport.initCrashReport(this, AppConstant.buglyId, false);
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 只看保存的 "member"，不看 SettingFlag 和 paySwitch；为 false 时如何处理由调用方决定
     */
    public static boolean checkMember(Context context) {
        return SPUtils.getSharedBooleanData(context, "member");
    }

    public synchronized DaoSession getDaoSession() {
        // synchronized together with the null check opens the database once per process.
        // DevOpenHelper drops all saved history whenever the schema version rises.
        if (daoSession == null) {
            daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "voice2text.db").getWritableDb()).newSession();
        }
        return daoSession;
    }
}
