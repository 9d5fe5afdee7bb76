package com.tencent.imsdk;

/** Stand-in for the Tencent IM SDK (com.tencent.imsdk): an in-process, in-memory IM so that chat works within the app. */
public class TIMTextElem extends TIMElem {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
