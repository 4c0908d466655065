// Stand-in for AMap's com.amap.api.maps.model.Marker: a point on the map stand-in, fixed to a place or to a screen pixel.
package com.amap.api.maps.model;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.animation.Animation;

public final class Marker {
    private final MapView mapView;
    private final MarkerOptions options;
    private LatLng position;
    /** Set by setPositionByPixels: the marker then stays on that pixel while the map moves. */
    private Point pixel;
    private LatLng animatedPosition;
    private Animation animation;
    /** Counts startAnimation calls, so a newer animation stops the frames of an older one. */
    private int animationRun;
    private boolean visible = true;

    /** Made by AMap.addMarker. */
    public Marker(MapView mapView, MarkerOptions options) {
        this.mapView = mapView;
        this.options = options;
        this.position = options.getPosition();
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        if (animatedPosition != null) {
            return animatedPosition;
        }
        if (pixel != null) {
            return mapView.getMap().getProjection().fromScreenLocation(pixel);
        }
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        this.pixel = null;
        mapView.invalidate();
    }

    public void setPositionByPixels(int x, int y) {
        this.pixel = new Point(x, y);
        mapView.invalidate();
    }

    /** The stand-in's markers cannot be dragged; the app only asks for false. */
    public void setDraggable(boolean draggable) {
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Plays the animation set by setAnimation on the main looper, one frame every 16 ms. */
    public void startAnimation() {
        final Animation running = animation;
        final LatLng from = getPosition();
        final long start = SystemClock.uptimeMillis();
        final int run = ++animationRun;
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (run != animationRun) {
                    return;
                }
                animatedPosition = running.positionAt(from, SystemClock.uptimeMillis() - start);
                mapView.invalidate();
                if (animatedPosition != null) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        visible = false;
        mapView.invalidate();
    }
}
