package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for the Umeng common SDK's UMConfigure (not the real library): initialisation has
 * nothing to set up.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
    }

    /**
     * Ignored; Umeng's SDK switches its log output here.
     */
    public static void setLogEnabled(boolean enabled) {
    }
}
