package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StandInPlaces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK's PoiSearch (not the real library). Searches the stand-in
 * places of 海口市: in-city by keyword (name, category or address), or nearby within the radius,
 * nearest first. The page asked for comes on the main looper; an empty page gives
 * RESULT_NOT_FOUND.
 */
public class PoiSearch {

    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<StandInPlaces.Place> found = new ArrayList<>();
        // This filters the fixed place table instead of querying Baidu's servers as the SDK's
        // PoiSearch does, so a city that does not name 海口 gets an empty page.
        if (StandInPlaces.inCity(option.city)) {
            for (StandInPlaces.Place p : StandInPlaces.PLACES) {
                if (StandInPlaces.matches(p, option.keyword)) {
                    found.add(p);
                }
            }
        }
        deliver(found, option.pageNum, option.pageCapacity);
        return true;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        List<StandInPlaces.Place> found = new ArrayList<>();
        for (StandInPlaces.Place p : StandInPlaces.PLACES) {
            if (StandInPlaces.distance(option.location, p.location) <= option.radius
                    && StandInPlaces.matches(p, option.keyword)) {
                found.add(p);
            }
        }
        Collections.sort(found, Comparator.comparingDouble(p -> StandInPlaces.distance(option.location, p.location)));
        deliver(found, option.pageNum, option.pageCapacity);
        return true;
    }

    public void destroy() {
        destroyed = true;
    }

    private void deliver(List<StandInPlaces.Place> found, int pageNum, int pageCapacity) {
        PoiResult result = new PoiResult();
        List<PoiInfo> page = new ArrayList<>();
        for (int i = pageNum * pageCapacity; i < found.size() && i < (pageNum + 1) * pageCapacity; i++) {
            page.add(found.get(i).toPoiInfo());
        }
        if (page.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.allPoi = page;
        }
        StandInPlaces.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetPoiResult(result);
            }
        });
    }
}
