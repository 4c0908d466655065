// Stand-in for AMap's com.amap.api.maps.model.Polyline: a line drawn on the map stand-in.
package com.amap.api.maps.model;

import com.amap.api.maps.MapView;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final MapView mapView;
    private final PolylineOptions options;
    private boolean visible = true;

    /** Made by AMap.addPolyline. */
    public Polyline(MapView mapView, PolylineOptions options) {
        this.mapView = mapView;
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(options.getPoints());
    }

    public int getColor() {
        return options.getColor();
    }

    public float getWidth() {
        return options.getWidth();
    }

    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        visible = false;
        mapView.invalidate();
    }
}
