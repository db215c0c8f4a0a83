// Plain stand-in for the ad SDK's entry point (com.bytedance.sdk.openadsdk.TTAdSdk): no network, local ads only.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    /** When true (or system property "openadsdk.noAd" is "true") every ad request answers onError (no ad). */
    public static volatile boolean noAd;
    private static TTAdManager manager;

    public static synchronized void init(Context context, TTAdConfig config) {
        if (manager == null) {
            manager = new TTAdManager(config);
        }
    }

    public static synchronized TTAdManager getAdManager() {
        return manager;
    }

    static boolean isNoAd() {
        return noAd || Boolean.getBoolean("openadsdk.noAd");
    }
}
