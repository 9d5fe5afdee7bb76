package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the Tencent IM SDK (com.tencent.imsdk): an in-process, in-memory IM so that chat works within the app. */
public class TIMManager {
    private static final TIMManager instance = new TIMManager();

    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private TIMUserConfig userConfig;
    private TIMOfflinePushToken offlinePushToken;
    private String loginUser;

    public static TIMManager getInstance() {
        return instance;
    }

    public void setUserConfig(TIMUserConfig config) {
        this.userConfig = config;
    }

    public void setOfflinePushToken(TIMOfflinePushToken token, TIMCallBack callBack) {
        // The token is only kept and success is reported at once; the Tencent IM SDK uploads it to
        // its server for offline push.
        this.offlinePushToken = token;
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    /** 0: the one (local) environment. */
    public int getEnv() {
        return 0;
    }

    /** Succeeds only with a non-empty identifier and signature. */
    public void login(String identifier, String userSig, TIMCallBack callBack) {
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            callBack.onError(6017, "invalid identifier or userSig");
            return;
        }
        loginUser = identifier;
        if (userConfig != null && userConfig.getConnectionListener() != null) {
            userConfig.getConnectionListener().onConnected();
        }
        callBack.onSuccess();
    }

    public String getLoginUser() {
        return loginUser;
    }

    /** The conversation with peer, created on first use. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + "/" + peer;
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    public List<TIMConversation> getConversationList() {
        return new ArrayList<>(conversations.values());
    }
}
