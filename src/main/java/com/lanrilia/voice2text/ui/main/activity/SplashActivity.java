/*
 * Runs the launch screen of the app. On first launch it shows a consent dialog with links to the
 * user agreement and privacy pages; after the user accepts, it initializes the speech, recorder,
 * dialog, crash and analytics SDKs. On later launches it checks the stored login token and then
 * does one of three things: shows an update dialog passed in by intent, loads a splash ad, or goes
 * to MainActivity after a short delay. Server replies arrive through the presenter's return*
 * callbacks, which store pay, ad, login and membership flags with SPUtils. The ad callbacks, the
 * cancel paths and the no-ad path all end in goToMainActivity.
 */
package com.lanrilia.voice2text.ui.main.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListenerAdapter;
import com.azhon.appupdate.manager.DownloadManager;
import com.blankj.utilcode.util.AppUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.iflytek.cloud.SpeechUtility;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.lanrilia.voice2text.R;
import com.lanrilia.voice2text.bean.BaseDataBean;
import com.lanrilia.voice2text.bean.DataBean;
import com.lanrilia.voice2text.global.AppConstant;
import com.lanrilia.voice2text.global.TTAdManagerHolder;
import com.lanrilia.voice2text.ui.main.contract.SplashContract;
import com.lanrilia.voice2text.ui.main.model.SplashModel;
import com.lanrilia.voice2text.ui.main.presenter.SplashPresenter;
import com.lanrilia.voice2text.utils.MyUtils;
import com.kongzue.dialogx.DialogX;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

import tech.oom.idealrecorder.IdealRecorder;

/**
 * 开场启动界面
 */
public class SplashActivity extends BaseActivity<SplashPresenter, SplashModel> implements SplashContract.View {
    @BindView(R.id.tv_activity_splash_app_name)
    TextView tvName;
    @BindView(R.id.tv_activity_splash_app_center_name)
    TextView tvCenterName;
    /**
     * Code id given to AdSlot.Builder in loadSplashAd to choose which splash placement is
     * requested.
     */
    private final String mCodeId = "YOUR_SPLASH_CODE_ID";
    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 3500;

    /**
     * proBar, agree, cancel and spilt_view are looked up from the update dialog inside update(),
     * so they stay null until that dialog has been shown.
     */
    ProgressBar proBar;
    private TextView agree, cancel;
    private View spilt_view;

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Read from the intent's "update" extra just before update() is called; update() dereferences
     * it throughout.
     */
    private DataBean updateData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and the model, so presenter results come back through
        // the return* callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvName.setText("Copyright © 2021 " + getAppName(SplashActivity.this));
        tvCenterName.setText(getAppName(SplashActivity.this));

        // Pay and ad status is requested on every launch, keyed by app code, version code and
        // channel. returnPayStatusInfo stores the reply, which the advertisingSwitch checks read.
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", AppConstant.APP_CODE);
        map.put("appVersionCode", AppUtils.getAppVersionCode());
        map.put("channelAbbreviation", MyUtils.getChannelName(SplashActivity.this));
        mPresenter.getPayStatusInfo(map);

        // notFirstEnter stays false until saveFirstEnterApp runs, which happens only when the user
        // accepts the terms, so SDK setup and ads wait for consent.
        if (!SPUtils.getSharedBooleanData(SplashActivity.this, "notFirstEnter")) {//第一次安装App
            startDialog();/*保存信息*/
        } else {//进行广告
            HashMap<String, Object> map1 = new HashMap<>();
            // Validates the stored SSO token; returnUserLoginCheck records the outcome and, on
            // success, chains the member lookup.
            map1.put("app_sso_token", SPUtils.getSharedStringData(SplashActivity.this, "app_sso_token"));
            mPresenter.userLoginCheck(map1);
            Intent intent = getIntent();
            // An "update" extra carries a serialized DataBean; when it is present, the update
            // dialog takes the place of both the ad and the delayed jump.
            if (intent.hasExtra("update")) {
                // Storage write permission is requested if it is missing, but update() is shown
                // right away without waiting for the answer.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
                updateData = (DataBean) intent.getSerializableExtra("update");
                update();
            } else {
                // Reads the flag that returnPayStatusInfo last stored, so the value may come from
                // an earlier launch.
                if (SPUtils.getSharedBooleanData(SplashActivity.this, "advertisingSwitch")) {
                    // 步骤1:在开屏Activity中，初始化穿山甲
                    TTAdManagerHolder.init(getApplicationContext());
                    loadSplashAd();
                } else {
                    //延迟，然后进入主页
                    new Handler().postDelayed(() -> goToMainActivity(), 500);
                }
            }
        }
    }

    /**
     * Contract callbacks this screen does not react to are left empty.
     */
    @Override
    public void returnCommonData(BaseDataBean data) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnSplashAdvertData(BaseDataBean data) {

    }

    @Override
    public void returnGetSysCustomerService(BaseDataBean data) {

    }

    @Override
    public void returnPayStatusInfo(BaseDataBean data) {
        // Only a "200" reply overwrites the flags; otherwise the previously stored values stay in
        // effect. The string "1" maps to true and any other value maps to false.
        if (data.getCode().equals("200")) {
            SPUtils.setSharedBooleanData(SplashActivity.this, "paySwitch", data.getData().getPaySwitch().equals("1"));
            SPUtils.setSharedBooleanData(SplashActivity.this, "advertisingSwitch", data.getData().getAdvertisingSwitch().equals("1"));
        }
    }

    @Override
    public void returnUserLoginCheck(BaseDataBean data) {
        // A valid token sets SettingFlag and fetches member info with the same token; an invalid
        // one clears SettingFlag.
        if (data.getCode().equals("200")) {
            SPUtils.setSharedBooleanData(SplashActivity.this, "SettingFlag", true);
            HashMap<String, Object> map = new HashMap<>();
            map.put("app_sso_token", SPUtils.getSharedStringData(SplashActivity.this, "app_sso_token"));
            mPresenter.getMemberInfo(map);
        } else {
            SPUtils.setSharedBooleanData(SplashActivity.this, "SettingFlag", false);
        }
    }

    @Override
    public void returnGetMemberInfo(BaseDataBean data) {
        if (data.getCode().equals("200")) {
            // member is true only when memberFlag equals 1.
            SPUtils.setSharedBooleanData(SplashActivity.this, "member", data.getData().getMemberFlag() == 1);
        }
    }

    @Override
    public void returnUserInformationInfo(BaseDataBean data) {

    }


    /**
     * The agree button downloads the APK and shows progress. The cancel button exists only for
     * optional updates; it records the skip and continues to MainActivity.
     */
    private void update() {
        //版本1.xxxxxxxxxxxxxxxxxxx1.xxxxxxxxx2.xxxxxxx
        String updateContent = updateData.getAppDescription().trim().replace("1.", "\n1.").replace("2.", "\n2.")
                .replace("3.", "\n3.").replace("4.", "\n4.").replace("5.", "\n5.");
        Dialog dialog = new Dialog(SplashActivity.this, R.style.dialog);
        dialog.setContentView(R.layout.dialog_update);
        // Back press and outside touches cannot close the dialog, so the user must leave it
        // through its buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        agree = dialog.findViewById(R.id.update_agree);
        cancel = dialog.findViewById(R.id.update_cancel);
        proBar = dialog.findViewById(R.id.proBar);
        spilt_view = dialog.findViewById(R.id.spilt_view);
        // An updateSwitch of "0" marks an optional update; any other value hides cancel and its
        // divider, leaving only the download button.
        if (updateData.getUpdateSwitch().equals("0")) {//非强制更新
            cancel.setVisibility(View.VISIBLE);
            spilt_view.setVisibility(View.VISIBLE);
        } else {
            cancel.setVisibility(View.GONE);
            spilt_view.setVisibility(View.GONE);
        }
        ((TextView) dialog.findViewById(R.id.update_content)).setText(updateContent);
        ((TextView) dialog.findViewById(R.id.update_version)).setText("版本： " + updateData.getAppVersionName());
        ((TextView) dialog.findViewById(R.id.update_size)).setText("本次下载大小：" + updateData.getAppSize() / 1024 / 1024 + "MB");
        // Starting the download hides cancel, so the dialog cannot be left mid-download, and
        // reveals the progress bar.
        agree.setOnClickListener(v -> {
            agree.setText("下载中");
            cancel.setVisibility(View.GONE);
            spilt_view.setVisibility(View.GONE);
            proBar.setVisibility(View.VISIBLE);
            DownloadManager.getInstance(SplashActivity.this)
                    .setApkName(updateData.getAppDownloadUrl().substring(updateData.getAppDownloadUrl().lastIndexOf("/")))
                    .setApkUrl(updateData.getAppDownloadUrl())
                    .setSmallIcon(R.drawable.vector_drawable_logo)
                    .setConfiguration(
                            new UpdateConfiguration()
                                    .setShowBgdToast(false)
                                    .setOnDownloadListener(new OnDownloadListenerAdapter() {
                                        @Override
                                        public void downloading(int max, int progress) {
                                            proBar.setMax(max);
                                            proBar.setProgress(progress);
                                        }
                                    })).download();
        });

        cancel.setOnClickListener(v -> {
            dialog.cancel();
            // Records that the user skipped this update before moving on.
            AppConstant.updateCancel = true;
            goToMainActivity();
        });
    }

    /**
     * 获取App名字
     */
    public synchronized static String getAppName(Context context) {
        try {
            // labelRes is 0 when the label is not a string resource, and getString then throws.
            // That case and a missing package both fall into the catch and return null.
            return context.getResources().getString(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes);
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * 第一次进入
     */
    private void startDialog() {
        // Builds the first-run consent dialog. It cannot be dismissed by back or outside touch, so
        // the user must choose agree or cancel.
        Dialog dialog = new Dialog(SplashActivity.this, R.style.dialog);
        dialog.setContentView(R.layout.dialog_first_enter);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView content = dialog.findViewById(R.id.first_enter_content);
        TextView cancel = dialog.findViewById(R.id.first_enter_cancel);
        TextView agree = dialog.findViewById(R.id.first_enter_agree);

        // The span offsets below are counted against this exact text. Editing the two closing link
        // lines, or the heading before the first full-width colon, means recounting them.
        String contentStr = "亲，感谢您对" + getString(R.string.app_name) + "一直以来的信任\n\n" +
                "您在使用我们产品或服务前，请认真阅读并充分理解相关用户条款、平台规则及隐私政策。当您点击同意相关条款，并开始使用产品或服务，" +
                "即表示您已经理解并同意该条款，该条款将构成对您具有法律约束力的文件。\n\n" +
                "用户隐私政策主要包含以下内容：\n\n" +
                "1.个人信息（包括设备MAC地址、唯一设备识别码、IP地址等）的收集使用规则及设备权限的调用情况。\n" +
                "2.您确认当前页面并不会直接开启相关权限，我们会就具体权限开启另行征得您的同意。\n\n" +
                "《用户协议》\n" +
                "《隐私政策》";

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(contentStr);
        ClickableSpan clickableSpan1 = new ClickableSpan() {//隐私
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(SplashActivity.this, PrivateFileWebActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                try {
                    // Styles the link bold and colored with no underline. A resource lookup
                    // failure is swallowed, and the text is drawn without these changes.
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.first_enter));
                    ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    ds.setUnderlineText(false);//去掉下划线
                } catch (Exception e) {

                }
            }
        };
        // The last 6 characters are 《隐私政策》, which opens PrivateFileWebActivity.
        stringBuilder.setSpan(clickableSpan1, contentStr.length() - 6, contentStr.length(), 0);
        ClickableSpan clickableSpan2 = new ClickableSpan() {//用户
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(SplashActivity.this, UserFileWebActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                try {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.first_enter));
                    ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    ds.setUnderlineText(false);//去掉下划线
                } catch (Exception e) {

                }
            }
        };
        // length-13 to length-7 covers 《用户协议》 and skips the newline at length-7; this span opens
        // UserFileWebActivity.
        stringBuilder.setSpan(clickableSpan2, contentStr.length() - 13, contentStr.length() - 7, 0);
        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                try {
                    super.updateDrawState(ds);
                    ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    ds.setColor(getResources().getColor(R.color.black));
                    ds.setUnderlineText(false);//去掉下划线
                } catch (Exception e) {

                }
            }

            @Override
            public void onClick(@NonNull View widget) {

            }
        };
        // Bolds in black the 14 characters before the first full-width colon, which form the
        // heading 用户隐私政策主要包含以下内容. Its onClick does nothing.
        stringBuilder.setSpan(clickableSpan3, contentStr.indexOf("：") - 14, contentStr.indexOf("："), 0);

        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setText(stringBuilder, TextView.BufferType.SPANNABLE);
        cancel.setOnClickListener(v -> {
            // Cancel asks once more. Agreeing continues exactly like the agree button, while
            // refusing ends the process with System.exit(0).
            new AlertDialog.Builder(this)
                    .setMessage("如若不同意您将无法使用我们的产品和服务！")
                    .setPositiveButton("同意并继续", (dialogInterface, i) -> {
                        dialog.cancel();
                        // Consent is recorded and the SDKs are initialized before the ad-or-main
                        // decision, the same as on the agree path.
                        saveFirstEnterApp();
                        if (SPUtils.getSharedBooleanData(SplashActivity.this, "advertisingSwitch")) {
                            // 步骤1:在开屏Activity中，初始化穿山甲
                            TTAdManagerHolder.init(getApplicationContext());
                            loadSplashAd();
                        } else {
                            goToMainActivity();
                        }
                    })
                    .setNegativeButton("不同意", (dialogInterface, i) -> System.exit(0))
                    .create()
                    .show();
        });

        agree.setOnClickListener(v -> {
            dialog.cancel();
            saveFirstEnterApp();
            if (SPUtils.getSharedBooleanData(SplashActivity.this, "advertisingSwitch")) {
                // 步骤1:在开屏Activity中，初始化穿山甲
                TTAdManagerHolder.init(getApplicationContext());
                loadSplashAd();
            } else {
                goToMainActivity();
            }
        });
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        // Loads the splash ad with an AD_TIME_OUT limit of 3500 ms. Error, timeout, skip and
        // countdown end all lead to MainActivity.
        TTAdManagerHolder.get();
        // 只有第一次在请求中能够请求权限，如果有展示过就不能请求
        if (!SPUtils.getSharedBooleanData(SplashActivity.this, "PERMISSION_RESQUESTED")) {
            // READ_PHONE_STATE is requested at most once across launches. The flag is set right
            // after the request whatever the answer, and no result callback is passed.
            XXPermissions.with(this)
                    .permission(Permission.READ_PHONE_STATE)
                    .request(null);
            SPUtils.setSharedBooleanData(SplashActivity.this, "PERMISSION_RESQUESTED", true);
        }
        //步骤2:创建TTAdNative对象,用于调用广告请求接口
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        //步骤3:创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //步骤4:请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int code, String message) {
                // Any load error skips the ad and continues.
                Log.d("TAG", String.valueOf(message));
                goToMainActivity();
            }

            @Override
            @MainThread
            public void onTimeout() {
                goToMainActivity();
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("TAG", "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The ad view is shown only if it exists, the container was bound and the activity
                // is not finishing; otherwise the app moves on without the ad.
                if (view != null && mSplashContainer != null && !SplashActivity.this.isFinishing()) {
                    mSplashContainer.setVisibility(View.VISIBLE);
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.removeAllViews();
                    // The container was cleared first, so it holds only this ad view.
                    mSplashContainer.addView(view);
                } else {
                    goToMainActivity();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("TAG", "onAdSkip");
                        // Skipping and the countdown ending both leave the splash screen.
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("TAG", "onAdTimeOver");
                        goToMainActivity();
                    }
                });
            }
        }, AD_TIME_OUT);
    }


    /**
     * 跳转到主页面
     */
    private void goToMainActivity() {
        // Starts MainActivity, drops any ad view from the container, and finishes this screen so
        // that back does not return here.
        startActivity(new Intent(this, MainActivity.class));
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();//移除所有的childView
        }
        finish();
    }

    /**
     * 同意条款后初始化各SDK，并记录已不是第一次进入
     */
    private void saveFirstEnterApp() {
        // 设置你申请的应用appid
        SpeechUtility.createUtility(SplashActivity.this, "appid=YOUR_IFLYTEK_APP_ID");

        // 初始化录音机
        IdealRecorder.getInstance().init(this);
        //配置全局样式
        DialogX.init(this);
        //bugly
        CrashReport.initCrashReport(getApplicationContext(), AppConstant.buglyId, false);
        //友盟
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        //Activity页面统计采用自动采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // Later launches now skip the consent dialog and take the login-check branch in initView.
        SPUtils.setSharedBooleanData(this, "notFirstEnter", true);   //注明已经不是第一次安装啦
        // Personalized recommendation defaults to on.
        SPUtils.setSharedBooleanData(getApplicationContext(), "personal_switch", true);   //个性化推荐
    }

}
