package org.android.agoo.xiaomi;

import android.content.Context;

/**
 * Stand-in for the Umeng/Xiaomi push channel registrar (not the real library): there is no Xiaomi
 * push channel to register.
 */
public class MiPushRegistar {

    /**
     * The body is empty, so nothing is registered. Umeng's real registrar sets up the Xiaomi push
     * channel on Xiaomi devices.
     */
    public static void register(Context context, String appId, String appKey) {
    }
}
