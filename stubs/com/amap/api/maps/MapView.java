// Stand-in for AMap's com.amap.api.maps.MapView: a plain view that paints its AMap's areas, lines and markers on a light background.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;

import java.util.List;

public class MapView extends View {
    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loaded;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BitmapDescriptorFactory.setContext(context);
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Does nothing in this stub, as do onResume, onPause and onSaveInstanceState, whereas the real
     * MapView needs onCreate before its map is created and shown.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.destroy();
    }

    /** The map counts as loaded after its first layout: OnMapLoadedListener hears of it on the main looper. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!loaded) {
            loaded = true;
            post(new Runnable() {
                @Override
                public void run() {
                    map.mapLoaded();
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A flat fill instead of map tiles: unlike the real MapView, this stub draws no streets or
        // labels, only the app's shapes and icons.
        canvas.drawColor(Color.rgb(0xF5, 0xF3, 0xEE));
        Projection projection = map.getProjection();
        for (Polygon polygon : map.polygons) {
            if (!polygon.isVisible()) {
                continue;
            }
            Path path = path(polygon.getPoints(), projection);
            path.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(polygon.getFillColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(polygon.getStrokeWidth());
            paint.setColor(polygon.getStrokeColor());
            canvas.drawPath(path, paint);
        }
        for (Polyline polyline : map.polylines) {
            if (!polyline.isVisible()) {
                continue;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(polyline.getWidth());
            paint.setColor(polyline.getColor());
            canvas.drawPath(path(polyline.getPoints(), projection), paint);
        }
        Location location = map.getMyLocation();
        if (location != null) {
            BitmapDescriptor icon = map.getMyLocationStyle().getMyLocationIcon();
            drawIcon(canvas, projection, new LatLng(location.getLatitude(), location.getLongitude()), icon, 0.5f, 0.5f);
        }
        for (Marker marker : map.markers) {
            if (marker.isVisible()) {
                drawIcon(canvas, projection, marker.getPosition(), marker.getOptions().getIcon(),
                        marker.getOptions().getAnchorU(), marker.getOptions().getAnchorV());
            }
        }
    }

    private Path path(List<LatLng> points, Projection projection) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point p = projection.toScreenLocation(points.get(i));
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        return path;
    }

    /** The icon's bitmap placed by its anchor (the app gives every marker and the location an icon). */
    private void drawIcon(Canvas canvas, Projection projection, LatLng position, BitmapDescriptor icon, float u, float v) {
        canvas.drawBitmap(icon.getBitmap(), null, box(projection, position, icon, u, v), null);
    }

    private RectF box(Projection projection, LatLng position, BitmapDescriptor icon, float u, float v) {
        Point p = projection.toScreenLocation(position);
        Bitmap bitmap = icon.getBitmap();
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        return new RectF(p.x - u * w, p.y - v * h, p.x + (1 - u) * w, p.y + (1 - v) * h);
    }

    /** A tap goes to the topmost marker under the finger, else to the map. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift counts, and it counts as a tap; unlike the real map, dragging or
        // pinching never pans or zooms the camera here.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Projection projection = map.getProjection();
            List<Marker> markers = map.getMapScreenMarkers();
            for (int i = markers.size() - 1; i >= 0; i--) {
                Marker m = markers.get(i);
                if (box(projection, m.getPosition(), m.getOptions().getIcon(), m.getOptions().getAnchorU(), m.getOptions().getAnchorV())
                        .contains(event.getX(), event.getY())) {
                    map.performMarkerClick(m);
                    return true;
                }
            }
            map.performMapClick(projection.fromScreenLocation(new Point((int) event.getX(), (int) event.getY())));
        }
        return true;
    }
}
