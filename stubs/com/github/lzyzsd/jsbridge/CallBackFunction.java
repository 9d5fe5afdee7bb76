package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for JsBridge's reply callback (not the real library): takes a handler's answer back to
 * the page.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
