package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for JsBridge's BridgeWebView (not the real library): a WebView that keeps the native
 * handlers by name. No JavaScript runs here, so the page side of the bridge is modelled by one
 * method: {@link #dispatchFromPage(String, String, CallBackFunction)} delivers a message from the
 * page to the handler registered under that name (or, when the name is null or not registered, to
 * the default handler), with the callback that carries the handler's reply back to the page. That
 * is the bridge's only inbound path.
 */
public class BridgeWebView extends WebView {

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    /**
     * This stays null until setDefaultHandler is called, so messages that match no handler are
     * dropped, whereas the library starts with a DefaultHandler.
     */
    private BridgeHandler defaultHandler;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /**
     * 页面端发来的消息: 交给同名的处理器 (没有则交给默认处理器), reply 收到处理器的应答
     */
    public void dispatchFromPage(String handlerName, String data, CallBackFunction reply) {
        BridgeHandler handler = handlerName == null ? null : handlers.get(handlerName);
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler != null) {
            handler.handler(data, reply != null ? reply : answer -> {
            });
        }
    }
}
