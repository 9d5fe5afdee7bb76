package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Tencent IM SDK (com.tencent.imsdk): an in-process, in-memory IM so that chat works within the app. */
public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    private String sender;
    private boolean self;

    public int addElement(TIMElem elem) {
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return elems.get(i);
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return self;
    }

    void markSent(String sender) {
        this.sender = sender;
        this.self = true;
    }
}
