package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu search SDK's POI search listener (not the real library).
 */
public interface OnGetPoiSearchResultListener {

    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);

    void onGetPoiIndoorResult(PoiIndoorResult result);
}
