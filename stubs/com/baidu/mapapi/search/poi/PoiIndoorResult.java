package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's PoiIndoorResult (not the real library); never produced here.
 */
public class PoiIndoorResult extends SearchResult {
}
