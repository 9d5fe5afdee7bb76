package com.tencent.qcloud.presentation.event;

import com.tencent.imsdk.TIMUserConfig;

/** Stand-in for the Tencent IM demo layers (com.tencent.qcloud): thin wrappers over the in-memory IM stand-in. */
public class RefreshEvent {
    private static final RefreshEvent instance = new RefreshEvent();

    public static RefreshEvent getInstance() {
        return instance;
    }

    /** Nothing to listen to in the in-memory IM; the config is returned unchanged. */
    public TIMUserConfig init(TIMUserConfig config) {
        return config;
    }
}
