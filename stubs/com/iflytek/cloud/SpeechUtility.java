// Plain stand-in for the cloud speech SDK's SpeechUtility: nothing to set up on this machine.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
