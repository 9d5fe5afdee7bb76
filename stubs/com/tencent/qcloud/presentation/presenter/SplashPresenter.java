package com.tencent.qcloud.presentation.presenter;

import com.tencent.qcloud.presentation.viewfeatures.SplashView;

/** Stand-in for the Tencent IM demo layers (com.tencent.qcloud): thin wrappers over the in-memory IM stand-in. */
public class SplashPresenter {
    private final SplashView view;

    public SplashPresenter(SplashView view) {
        this.view = view;
    }

    /** Sends the view home when its user is logged in, else to login. */
    public void start() {
        if (view.isUserLogin()) {
            view.navToHome();
        } else {
            view.navToLogin();
        }
    }
}
