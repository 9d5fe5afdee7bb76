package com.tencent.qcloud.presentation.business;

import android.content.Context;

/** Stand-in for the Tencent IM demo layers (com.tencent.qcloud): thin wrappers over the in-memory IM stand-in. */
public class InitBusiness {

    /** The in-memory IM needs no set-up; the log level is not used. */
    public static void start(Context context, int logLevel) {
    }
}
