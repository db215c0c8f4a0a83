// Small working replacement of the unpublished MVP base library com.jaydenxiao.common (SPUtils): one preferences file.
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static boolean getSharedBooleanData(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void setSharedBooleanData(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static String getSharedStringData(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void setSharedStringData(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }
}
