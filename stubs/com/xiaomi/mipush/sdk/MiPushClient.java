package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Stand-in for the Xiaomi push SDK's MiPushClient (not the real library): there is no Xiaomi push
 * service to register with.
 */
public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }
}
