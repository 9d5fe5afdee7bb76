package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushRegisterCallback;

import java.util.UUID;

/**
 * Stand-in for the Umeng push SDK's PushAgent (not the real library). No push server is reached:
 * register() answers onSuccess on the main looper with a device token made locally, the same for
 * the life of the process; the message service class is kept.
 */
public class PushAgent {

    private static PushAgent instance;

    private final String deviceToken = "hk" + UUID.randomUUID().toString().replace("-", "");
    private Class<?> pushIntentServiceClass;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /**
     * Does nothing here; Umeng's onAppStart reports the app launch for push statistics.
     */
    public void onAppStart() {
    }

    public void register(UPushRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(deviceToken));
    }

    public void setPushIntentServiceClass(Class<?> serviceClass) {
        this.pushIntentServiceClass = serviceClass;
    }
}
