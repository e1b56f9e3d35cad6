package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps map: nothing is drawn; it keeps the markers added to it and the
 * camera position it was moved to.
 */
public final class GoogleMap {
    private final List<Marker> mMarkers = new ArrayList<>();
    private CameraPosition mCameraPosition;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), options.getTitle());
        mMarkers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        mCameraPosition = update.getCameraPosition();
    }

    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    /** The markers added so far; the stand-in's own view of what a real map would draw. */
    public List<Marker> getMarkers() {
        return mMarkers;
    }
}
