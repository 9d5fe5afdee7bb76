package com.umeng.message.api;

/**
 * Stand-in for the Umeng push SDK's registration callback (not the real library).
 */
public interface UPushRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
