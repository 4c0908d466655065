// Stand-in for AMap search's com.amap.api.services.route.RideRouteResult: named by RouteSearch.OnRouteSearchListener only; never produced.
package com.amap.api.services.route;

public class RideRouteResult {
}
