/*
 * Returns an identifier for the device: the system ANDROID_ID when it is non-empty, otherwise a
 * random id kept in shared preferences under deviceId.
 */
package com.lanrilia.voice2text.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.jaydenxiao.common.commonutils.SPUtils;

import java.util.UUID;

public class DeviceIdUtil {
    /**
     * ANDROID_ID；取不到时用保存的随机 UUID
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) return id;
        // Reading the saved value first means the fallback id is made once and then returned
        // unchanged on later calls and launches.
        id = SPUtils.getSharedStringData(context, "deviceId");
        if (TextUtils.isEmpty(id)) {
            // Dropping the dashes from the UUID leaves 32 hex digits.
            id = UUID.randomUUID().toString().replace("-", "");
            SPUtils.setSharedStringData(context, "deviceId", id);
        }
        return id;
    }
}
