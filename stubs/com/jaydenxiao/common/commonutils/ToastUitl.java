// Small working replacement of the unpublished MVP base library com.jaydenxiao.common (ToastUitl).
package com.jaydenxiao.common.commonutils;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public class ToastUitl {
    public static void showShort(CharSequence message) {
        Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show();
    }
}
