package com.tencent.qcloud.presentation.viewfeatures;

/** Stand-in for the Tencent IM demo layers (com.tencent.qcloud): thin wrappers over the in-memory IM stand-in. */
public interface SplashView {
    void navToHome();

    void navToLogin();

    boolean isUserLogin();
}
