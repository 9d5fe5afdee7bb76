package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK (com.tencent.imsdk): an in-process, in-memory IM so that chat works within the app. */
public enum TIMConversationType {
    C2C
}
