package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for JsBridge's default handler (not the real library): takes page messages that name no
 * registered handler and answers them with an empty reply.
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            // The reply here is an empty string, while the library's DefaultHandler replies with a
            // fixed non-empty text.
            function.onCallBack("");
        }
    }
}
