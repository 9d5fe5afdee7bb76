package com.zhihu.matisse.internal.entity;

/**
 * Stand-in for the Matisse image picker's CaptureStrategy (not the real library): where a camera
 * photo would be saved; the stand-in picker takes no photos.
 */
public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
