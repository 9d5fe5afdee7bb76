package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's Overlay (not the real library): something added to a BaiduMap.
 */
public class Overlay {

    int zIndex;
}
