package com.lanrilia.voice2text.utils;

public class VersionUtils {
    /**
     * 按点分的数字逐段比较：a 新于 b 返回 1，相同返回 0，旧于 b 返回 -1（缺的段按 0 算）
     */
    public static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
            if (p != q) return p > q ? 1 : -1;
        }
        return 0;
    }
}
