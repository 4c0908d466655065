// Stand-in for AMap's com.amap.api.maps.Projection: converts between places and view pixels (Mercator around the camera).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    /** Pixels per degree of longitude: the world is 256 px wide at zoom 0. */
    static double scale(float zoom) {
        return 256 * Math.pow(2, zoom) / 360;
    }

    /** Mercator y of a latitude, in degrees. */
    static double mercator(double latitude) {
        return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2)));
    }

    public Point toScreenLocation(LatLng latLng) {
        double k = scale(camera.zoom);
        double x = width / 2.0 + (latLng.longitude - camera.target.longitude) * k;
        double y = height / 2.0 - (mercator(latLng.latitude) - mercator(camera.target.latitude)) * k;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double k = scale(camera.zoom);
        double longitude = camera.target.longitude + (point.x - width / 2.0) / k;
        double m = mercator(camera.target.latitude) - (point.y - height / 2.0) / k;
        double latitude = Math.toDegrees(2 * Math.atan(Math.exp(Math.toRadians(m))) - Math.PI / 2);
        return new LatLng(latitude, longitude);
    }
}
