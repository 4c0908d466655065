// Stand-in for AMap's com.amap.api.maps.model.animation.Animation: duration and timing curve of a marker animation.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.amap.api.maps.model.LatLng;

public abstract class Animation {
    protected long duration = 500;
    protected Interpolator interpolator = new LinearInterpolator();

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /** Used by Marker.startAnimation: the marker's place after elapsed ms, or null once the animation is over. */
    public abstract LatLng positionAt(LatLng from, long elapsed);
}
