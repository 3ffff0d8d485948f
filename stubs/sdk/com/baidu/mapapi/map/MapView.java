/*
 * Stand-in for the Baidu Map SDK's MapView (the real SDK, with its tiles and native engine, can't
 * be had here). A plain view group on a light background: it shows its BaiduMap's markers, info
 * window and location dot as child views, placed by their distance from the map's centre at its
 * zoom. Tapping a marker or the info window calls its listener; tapping elsewhere calls the map
 * click listener with the centre.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map.mapClickListener != null) {
                    map.mapClickListener.onMapClick(map.target);
                }
            }
        });
    }

    public BaiduMap getMap() {
        return map;
    }

    void refresh() {
        removeAllViews();
        for (final Marker marker : map.markers) {
            ImageView view = place(marker.options.position, 0);
            if (marker.options.icon != null) {
                marker.options.icon.showIn(view);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (map.markerClickListener != null) {
                        map.markerClickListener.onMarkerClick(marker);
                    }
                }
            });
        }
        if (map.myLocationEnabled && map.myLocationData != null) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.BLUE);
            dot.setSize(24, 24);
            place(new LatLng(map.myLocationData.latitude, map.myLocationData.longitude), 0).setImageDrawable(dot);
        }
        final InfoWindow window = map.infoWindow;
        if (window != null) {
            ImageView view = place(window.position, window.yOffset);
            window.bitmap.showIn(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (window.listener != null) {
                        window.listener.onInfoWindowClick();
                    }
                }
            });
        }
    }

    /** Adds an image view centred on position, yOffset pixels lower; 2^zoom * 256 px span 360 degrees. */
    private ImageView place(LatLng position, int yOffset) {
        double pixelsPerDegree = Math.pow(2, map.zoom) * 256 / 360;
        // Gravity.CENTER centres each image on its point, while the real map anchors a marker icon
        // by its bottom centre by default.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        if (map.target != null && position != null) {
            params.leftMargin = (int) ((position.longitude - map.target.longitude) * pixelsPerDegree);
            // Latitude is scaled like longitude, unlike the real map's Mercator projection; at
            // zoom 12 the scale is 4096 * 256 / 360 ≈ 2913 px per degree, so 0.01 degrees off the
            // centre is 29 px.
            params.topMargin = (int) ((map.target.latitude - position.latitude) * pixelsPerDegree);
        }
        params.topMargin += yOffset;
        ImageView view = new ImageView(getContext());
        addView(view, params);
        return view;
    }
}
