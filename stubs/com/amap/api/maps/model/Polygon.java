// Stand-in for AMap's com.amap.api.maps.model.Polygon: an area drawn on the map stand-in.
package com.amap.api.maps.model;

import com.amap.api.maps.MapView;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final MapView mapView;
    private final PolygonOptions options;
    private boolean visible = true;

    /** Made by AMap.addPolygon. */
    public Polygon(MapView mapView, PolygonOptions options) {
        this.mapView = mapView;
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(options.getPoints());
    }

    public float getStrokeWidth() {
        return options.getStrokeWidth();
    }

    public int getStrokeColor() {
        return options.getStrokeColor();
    }

    public int getFillColor() {
        return options.getFillColor();
    }

    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        visible = false;
        mapView.invalidate();
    }
}
