/*
 * Wraps the ad SDK: init sets it up at most once per process, guarded by sInit under the class
 * lock, and get returns the SDK's ad manager.
 */
package com.lanrilia.voice2text.global;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lanrilia.voice2text.R;

/**
 * 穿山甲广告SDK的初始化与获取
 */
public class TTAdManagerHolder {
    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    /**
     * 只初始化一次
     */
    public static synchronized void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId("YOUR_AD_APP_ID")
                    .appName(context.getString(R.string.app_name))
                    .build());
            // Set only after TTAdSdk.init returns, so if init throws the flag stays false and a
            // later call tries again.
            sInit = true;
        }
    }
}
