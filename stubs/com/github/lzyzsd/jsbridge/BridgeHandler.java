package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for JsBridge's handler (not the real library): handles one message from the page.
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
