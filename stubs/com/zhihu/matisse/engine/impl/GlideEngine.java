package com.zhihu.matisse.engine.impl;

/**
 * Stand-in for the Matisse image picker's Glide image engine (not the real library): the stand-in
 * picker shows no thumbnails, so there is nothing for it to load.
 */
public class GlideEngine {
}
