package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Tencent IM SDK (com.tencent.imsdk): an in-process, in-memory IM so that chat works within the app. */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** Stores the message in this conversation; the sender is the logged-in user (may be null). */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        // onSuccess runs before sendMessage returns, onError is never called, and the message
        // reaches no peer; the Tencent IM SDK sends over the network and calls back later.
        msg.markSent(TIMManager.getInstance().getLoginUser());
        messages.add(msg);
        callBack.onSuccess(msg);
    }

    /** The latest count messages, oldest first. */
    public void getMessage(int count, TIMValueCallBack<List<TIMMessage>> callBack) {
        int from = Math.max(0, messages.size() - count);
        callBack.onSuccess(new ArrayList<>(messages.subList(from, messages.size())));
    }

    /** The last message, or null when the conversation is empty. */
    public TIMMessage getLastMsg() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
