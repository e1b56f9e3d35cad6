package com.google.android.gms.maps;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the Google Maps fragment. The real map renderer needs the Google Play services app,
 * which is not here: this fragment shows nothing and hands each callback its one GoogleMap, which
 * keeps the markers and the camera position it is given.
 */
public class SupportMapFragment extends Fragment {
    private final GoogleMap mMap = new GoogleMap();

    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(mMap);
    }
}
