// Stand-in for AMap's com.amap.api.maps.model.animation.TranslateAnimation: moves a marker towards a place along the timing curve.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

public class TranslateAnimation extends Animation {
    private final LatLng target;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }

    @Override
    public LatLng positionAt(LatLng from, long elapsed) {
        if (elapsed >= duration) {
            return null;
        }
        float t = interpolator.getInterpolation(elapsed / (float) duration);
        return new LatLng(from.latitude + t * (target.latitude - from.latitude),
                from.longitude + t * (target.longitude - from.longitude));
    }
}
