package com.tencent.qcloud.presentation.business;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

/** Stand-in for the Tencent IM demo layers (com.tencent.qcloud): thin wrappers over the in-memory IM stand-in. */
public class LoginBusiness {

    /** Logs in to IM; succeeds only with a non-empty identify and userSig. */
    public static void loginIm(String identify, String userSig, TIMCallBack callBack) {
        TIMManager.getInstance().login(identify, userSig, callBack);
    }
}
