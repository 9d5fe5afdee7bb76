package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's MassTransitRouteResult (not the real library); never produced here.
 */
public class MassTransitRouteResult extends SearchResult {
}
