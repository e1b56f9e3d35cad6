/*
 * Shows one House's name, address, phone and email, together with a map of the address. onCreate
 * takes the House and a background colour resource from saved state or intent extras, and finishes
 * at once if either is missing. If the device reports OpenGL ES 2 or later, onResume requests the
 * map fragment, and onMapReady geocodes the address, drops a marker and zooms in. When geocoding
 * finds nothing, the screen closes and an external maps link opens instead. Static helpers query a
 * web geocoding service through OkHttp to turn an address into coordinates and coordinates back
 * into addresses.
 */
package de.dralarex.android.location.details;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.StrictMode;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;

import de.dralarex.BaseActivity;
import de.dralarex.android.ExternalIntents;
import de.dralarex.android.R;
import de.dralarex.android.common.MyApplication;
import de.dralarex.android.location.list.House;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseDetailActivity extends BaseActivity implements OnMapReadyCallback
{
    /**
     * mHouse and mColorResId are the screen's required input, and onSaveInstanceState stores both
     * so that a recreated activity gets them back.
     */
    private House mHouse = null;
    private SupportMapFragment mMapFragment = null;
    /**
     * Set only after a successful geocode, and onClick_btnGetDirection does nothing while it is
     * null.
     */
    private LatLng mLocation = null;
    private boolean mSupportsOpenGL2 = false;
    private boolean mSupportMapAdded = false;
    private int mColorResId = 0;

    @Override
    public void onCreate( Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run before the check below, which relies on it resetting mHouse and leaving
        // mColorResId at 0 when no input is found.
        restoreInstance(savedInstanceState);

        if (mHouse == null || mColorResId == 0)
        {
            // Closing here keeps the rest of onCreate from dereferencing a null mHouse, and the
            // return stops setup on a finishing activity.
            finish();
            return;
        }

        // Setup toolbar
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);

        // Check if OpenGL v2 is supported
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits and the minor version in the
        // lower 16 bits, so 0x20000 means 2.0 and, for example, 0x30001 (3.1) also passes.
        mSupportsOpenGL2 = configurationInfo.reqGlEsVersion >= 0x20000;

        // Setup ui
        setContentView(R.layout.activity_house_detail);
        getSupportActionBar().setTitle(mHouse.mName);

        TextView txtViewHouseAddress = findViewById(R.id.txtAddress);
        TextView txtViewHousePhone = findViewById(R.id.txtPhone);
        TextView txtViewHouseEmail = findViewById(R.id.txtEmail);

        // colored text background
        txtViewHouseAddress.setBackgroundResource(mColorResId);

        txtViewHouseAddress.setText(mHouse.mAddress);
        txtViewHousePhone.setText(mHouse.mPhone);
        txtViewHouseEmail.setText(mHouse.mEmail);
        // One shared listener serves both views and tells them apart by view id.
        txtViewHousePhone.setOnClickListener(mTextViewListener);
        txtViewHouseEmail.setOnClickListener(mTextViewListener);

        boolean bHideTxtPhone = false;
        boolean bHideTxtEmail = false;

        // TextView.length() is the length of the shown text, so an empty field hides its view.
        if (txtViewHouseAddress.length() == 0) txtViewHouseAddress.setVisibility(View.GONE);
        if (txtViewHousePhone.length() == 0)
        {
            txtViewHousePhone.setVisibility(View.GONE);
            bHideTxtPhone = true;
        }
        if (txtViewHouseEmail.length() == 0)
        {
            txtViewHouseEmail.setVisibility(View.GONE);
            bHideTxtEmail = true;
        }

        // The wrapper becomes INVISIBLE, not GONE, so it still takes its space in the layout when
        // both phone and email are empty.
        if (bHideTxtPhone && bHideTxtEmail)
        {
            View wrapper = findViewById(R.id.llPhoneEmailWrapper);
            wrapper.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onMapReady(GoogleMap googlemap)
    {
        setUpMap(googlemap);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // onResume runs on every return to the screen, but setUpMapIfNeeded stops once
        // mMapFragment is set, so the map is requested only once.
        setUpMapIfNeeded();
    }

    private void setUpMapIfNeeded()
    {
        // Without OpenGL ES 2 no map is requested, and mLocation stays null, so the direction
        // button stays inert.
        if (!mSupportsOpenGL2) return;

        if (mMapFragment != null) return;

        // Expects the layout to hold a SupportMapFragment with id map; getMapAsync later calls
        // onMapReady on this activity with the ready map.
        mMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mMapFragment.getMapAsync(this);
    }

    private void setUpMap(GoogleMap mapview)
    {
        // Try to get the gps coordinates
        Geocoder coder = new Geocoder(getBaseContext());
        List<Address> address = null;
        try
        {
            // May throw an IOException
            address = coder.getFromLocationName(mHouse.mAddress, 1);
            if (address.size() == 0)
            {
                // With no match the screen is left and the address is handed to an external maps
                // view as a destination, URI-encoded so that spaces and commas survive; the return
                // skips the marker code.
                super.onBackPressed();
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, 
                        android.net.Uri.parse("http://maps.google.com/maps?daddr=" + android.net.Uri.encode(mHouse.mAddress)));
                startActivity( intent );
                return;
            }
            Address location = address.get(0);
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            mLocation = new LatLng(latitude, longitude);

            final float zoom = 17.f;
            Marker marker = mapview.addMarker(new MarkerOptions().position(mLocation).title(mHouse.mName));
            // Opening the info window right away shows the house name without a tap on the marker.
            marker.showInfoWindow();
            mapview.moveCamera(CameraUpdateFactory.newLatLngZoom(mLocation, zoom));
        }
        catch (IOException e) { e.printStackTrace(); }
    }

    /**
     * Puts a static map image into the view with id map, used here as an ImageView. Coordinates
     * come from the platform Geocoder when it is present, otherwise from getLocationFromString,
     * and if neither yields a point the URL is built without a center or markers.
     */
    private void setUpSupportMap()
    {
        ImageView imgView = findViewById(R.id.map);
        // Clears any previous image before Picasso loads the new one.
        imgView.setImageDrawable(null);

        Geocoder coder = new Geocoder(getBaseContext());
        List<Address> address = null;
        try
        {
            // Both stay 0 unless a lookup succeeds, but they are written into the URL only when
            // mLocation is non-null.
            double latitude = 0;
            double longitude = 0;
            if (Geocoder.isPresent())
            {
                // May throw an IOException
                address = coder.getFromLocationName(mHouse.mAddress, 1);
                if (address != null && address.size() > 0)
                {
                    Address location = address.get(0);
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    mLocation = new LatLng(latitude, longitude);
                }
            }
            else
            {
                // getLocationFromString returns null on a network failure, and the null check
                // below handles that case.
                mLocation = getLocationFromString(mHouse.mAddress);
                if (mLocation != null)
                {
                    latitude = mLocation.latitude;
                    longitude = mLocation.longitude;
                }
            }

            //Set static maps param
            final int MAX_IMG_EDGE = 640;
            // The image is sized from the content area stored on MyApplication and scaled down so
            // that neither edge exceeds 640, keeping the aspect ratio.
            int imgWidth = ((MyApplication)getApplication()).mContentWidth;
            int imgHeight = ((MyApplication)getApplication()).mContentHeight;
            float divider;

            // Example: 1080x1920 gives a divider of 3.0 and becomes 360x640, and the width check
            // then does nothing. 2000x1000 first becomes 1280x640, then a divider of 2.0 gives
            // 640x320. The compound divisions truncate the results to int.
            if (imgHeight > MAX_IMG_EDGE)
            {
                divider = imgHeight / (float) MAX_IMG_EDGE;
                imgWidth /= divider;
                imgHeight = MAX_IMG_EDGE;
            }

            if (imgWidth > MAX_IMG_EDGE)
            {
                divider = imgWidth / (float) MAX_IMG_EDGE;
                imgHeight /= divider;
                imgWidth = MAX_IMG_EDGE;
            }

            String url = "";
            url += "http://maps.googleapis.com/maps/api/staticmap?";
            if (mLocation != null)
            {
                // Concatenating a double uses Double.toString, which always writes a dot as the
                // decimal separator whatever the locale.
                url += "center=" + latitude + "," + longitude;
            }
            url += "&size=" + imgWidth + "x" + imgHeight;
            url += "&zoom=17";
            if (mLocation != null)
            {
                // The pipe separates the marker style from its position in the markers parameter.
                url += "&markers=color:red" + "|" + latitude + "," + longitude;
            }
            url += "&key=YOUR_GOOGLE_MAPS_API_KEY";
            // Picasso downloads the image off the main thread and sets it on imgView when it
            // arrives.
            Picasso.with(getBaseContext())
                    .load(url)
                    .into(imgView);

            mSupportMapAdded = true;
        }
        catch (IOException e) { e.printStackTrace(); }
        catch (JSONException e) { e.printStackTrace(); }
    }

    public void onClick_btnGetDirection( View view )
    {
        // No direction is offered until geocoding has produced a location, although the link
        // itself uses the address text rather than mLocation.
        if (mLocation == null) return;

        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("http://maps.google.com/maps?daddr=" + android.net.Uri.encode(mHouse.mAddress)));
        startActivity( intent );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // The toolbar's up arrow, enabled in onCreate, simply closes this screen.
        if (id == android.R.id.home)
        {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private TextView.OnClickListener mTextViewListener = new TextView.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Ids other than the two cases below do nothing.
            switch (v.getId())
            {
                case R.id.txtPhone:
                    // Call number
                    ExternalIntents.openDialer( HouseDetailActivity.this, mHouse.mPhone );
                    break;

                case R.id.txtEmail:
                    // Open mail app
                    ExternalIntents.openEmailApp( HouseDetailActivity.this, mHouse.mEmail, "", "" );
                    break;
            }
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // A null house is not written, so restoreInstance reads null back and onCreate finishes.
        if( mHouse != null ) outState.putParcelable("house", mHouse );
        outState.putInt("colorResId", mColorResId);

        super.onSaveInstanceState(outState);
    }

    private void restoreInstance( Bundle save )
    {
        mHouse = null;
        Bundle extras = getIntent().getExtras();

        // Saved state takes precedence over the launching intent, so values restored after
        // recreation win over the original extras.
        if( save != null )
        {
            try
            {
                mHouse = save.getParcelable("house");
                // getInt returns 0 for an absent key, which onCreate treats as missing input.
                mColorResId = save.getInt("colorResId");
            } catch( Exception e )
            {
                // Any failure while unparceling resets both fields, so onCreate finishes instead
                // of showing partial data.
                mHouse = null;
                mColorResId = 0;
            }

        }
        else if (extras != null)
        {
            try
            {
                mHouse = extras.getParcelable("house");
                mColorResId = extras.getInt("colorResId");
            } catch( Exception e )
            {
                mHouse = null;
                mColorResId = 0;
            }

        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    /**
     * Looks up an address through the web geocoding JSON endpoint over OkHttp and returns the
     * first result's coordinates. It returns null on an I/O failure, while a reply with no results
     * or an unexpected shape makes the org.json getters throw JSONException to the caller.
     */
    public static LatLng getLocationFromString(String address) throws JSONException, UnsupportedEncodingException
    {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(
                "http://maps.google.com/maps/api/geocode/json?address=" +
                        URLEncoder.encode(address, "UTF-8") + "&ka&sensor=false").build();

        String resultString = "";
        try
        {
            // execute() blocks the calling thread until the response arrives.
            Response response = client.newCall(request).execute();
            resultString = response.body().string();
        }
        catch (IOException e1)
        {
            e1.printStackTrace();
            return null;
        }
        catch (NetworkOnMainThreadException e)
        {
            // On the main thread the thread policy is replaced by one that permits everything for
            // the rest of that thread's life, and the request is then rebuilt and sent again.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            client = new OkHttpClient();
            request = new Request.Builder().url(
                    "http://maps.google.com/maps/api/geocode/json?address=" +
                            URLEncoder.encode(address, "UTF-8") + "&ka&sensor=false").build();

            try
            {
                Response response = client.newCall(request).execute();
                resultString = response.body().string();
            }
            catch (IOException e1)
            {
                e1.printStackTrace();
                return null;
            }
        }

        JSONObject jsonObject = new JSONObject(resultString);

        // Both coordinates come from results[0].geometry.location, so an empty results array
        // throws here.
        double lon = ((JSONArray)jsonObject.get("results")).
                getJSONObject(0).getJSONObject("geometry").getJSONObject("location").getDouble("lng");

        double lat = ((JSONArray)jsonObject.get("results")).
                getJSONObject(0).getJSONObject("geometry").getJSONObject("location").getDouble("lat");

        return new LatLng(lat, lon);
    }

    public static List<Address> getStringFromLocation(double lat, double lng) throws IOException, JSONException
    {
        // Locale.ENGLISH forces a dot in %f, which prints six decimals, so 48.7758 and 9.1829
        // become 48.775800,9.182900. The language parameter takes the default locale's country
        // code, appended before formatting.
        String url = String.format(Locale.ENGLISH, "http://maps.googleapis.com/maps/api/geocode/json?latlng=%1$f,%2$f&sensor=true&language=" + Locale.getDefault().getCountry(), lat, lng);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Response response = client.newCall(request).execute();
        JSONObject jsonObject = new JSONObject( response.body().string() );

        List<Address> retList = new ArrayList<>();

        // Any status other than OK yields an empty list rather than an error.
        if ("OK".equalsIgnoreCase(jsonObject.getString("status")))
        {
            JSONArray results = jsonObject.getJSONArray("results");
            int i;
            for (i=0; i < results.length(); i++)
            {
                JSONObject result = results.getJSONObject(i);
                String formattedAddress = result.getString("formatted_address");
                Address addr = new Address(Locale.getDefault());
                addr.setAddressLine(0, formattedAddress);
                retList.add(addr);
            }
        }

        return retList;
    }
}
