// Stand-in for AMap's sample overlay.WalkRouteOverlay (not served): draws a walking path as a line with start and end markers.
package overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;

import java.util.ArrayList;
import java.util.List;

import cn.calnovo.shw.R;

public class WalkRouteOverlay {
    private final AMap aMap;
    private final List<LatLng> points = new ArrayList<>();
    private final LatLng start;
    private final LatLng end;
    private Polyline polyline;
    private Marker startMarker;
    private Marker endMarker;

    public WalkRouteOverlay(Context context, AMap aMap, WalkPath path, LatLonPoint start, LatLonPoint target) {
        this.aMap = aMap;
        this.start = new LatLng(start.getLatitude(), start.getLongitude());
        this.end = new LatLng(target.getLatitude(), target.getLongitude());
        points.add(this.start);
        for (LatLonPoint p : path.getPolyline()) {
            points.add(new LatLng(p.getLatitude(), p.getLongitude()));
        }
        points.add(this.end);
    }

    public void addToMap() {
        // Draws a single line and the start and end markers only; AMap's sample overlay also puts
        // a marker at each walking step.
        polyline = aMap.addPolyline(new PolylineOptions().addAll(points).color(Color.parseColor("#6db74d")).width(18));
        startMarker = aMap.addMarker(new MarkerOptions().position(start)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_start)));
        endMarker = aMap.addMarker(new MarkerOptions().position(end)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_end)));
    }

    public void removeFromMap() {
        if (polyline != null) {
            polyline.remove();
            startMarker.remove();
            endMarker.remove();
            polyline = null;
        }
    }

    /** Fits the whole path in the view, 50 px from the edges. */
    public void zoomToSpan() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (LatLng p : points) {
            b.include(p);
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 50));
    }
}
