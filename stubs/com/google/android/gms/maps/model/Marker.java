package com.google.android.gms.maps.model;

/**
 * Stand-in for a Google Maps marker: its position and title. Nothing is drawn, so there is no info
 * window to show.
 */
public final class Marker {
    private final LatLng mPosition;
    private final String mTitle;

    public Marker(LatLng position, String title) {
        mPosition = position;
        mTitle = title;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }

    public void showInfoWindow() {
    }
}
