// Plain stand-in for the ad SDK's ad loader (com.bytedance.sdk.openadsdk.TTAdNative): answers on the main
// thread after a post, with a local placeholder ad or, when TTAdSdk.noAd is set, with onError.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TTAdSdk.isNoAd()) {
                listener.onError(20001, "没有广告");
            } else {
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        });
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
