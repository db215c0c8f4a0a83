/*
 * Small helpers that read the app's channel name from the manifest meta-data and format today's
 * date and Chinese weekday name for display.
 */
package com.lanrilia.voice2text.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MyUtils {
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 清单中的 UMENG_CHANNEL，取不到时为 null
     */
    public static String getChannelName(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {
            // Any failure ends here and yields null, including the case where the application has
            // no meta-data and metaData is null.
            return null;
        }
    }

    //yyyy-MM-dd
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    //星期一 … 星期日
    public static String getWeek() {
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
        // WEEK from 0; Monday, value 2, gives index 1 and 星期一.
        return WEEK[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }
}
