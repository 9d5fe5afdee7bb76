package com.tencent.qcloud.tlslibrary.service;

import android.content.Context;

/** Stand-in for the Tencent IM demo layers (com.tencent.qcloud): thin wrappers over the in-memory IM stand-in. */
public class TlsBusiness {

    /** The in-memory IM has no separate sign-in service; nothing to set up. */
    public static void init(Context context) {
    }
}
