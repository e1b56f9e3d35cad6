/*
 * Drives the location screens through Robolectric, from the main drawer through the city picker,
 * the category screen and the list of places to a place's detail screen. Robolectric starts no
 * activity by itself, so each screen is built from the Intent the previous one queued.
 * DeviceGeocoder replaces Geocoder's listener-based name lookup, so the static sAddresses list
 * decides what the detail screen finds; a test that needs a lookup result sets it before opening
 * the screen. The last test calls HousePlanProvider directly to check filtering, sorting and
 * translated names.
 */
package de.dralarex.android.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import de.dralarex.android.MainActivity;
import de.dralarex.android.R;
import de.dralarex.android.language.LanguageUtil;
import de.dralarex.android.location.category.LocationCategoryActivity;
import de.dralarex.android.location.details.HouseDetailActivity;
import de.dralarex.android.location.list.HousePlanEntry;
import de.dralarex.android.location.list.HousePlanProvider;
import de.dralarex.android.location.list.LocationListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The Config shadow swaps Geocoder for DeviceGeocoder in every test of this class, so no lookup
 * leaves the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationTest.DeviceGeocoder.class)
public class LocationTest {

    /** The device's geocoder: answers every lookup with the addresses a test sets. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static and shared by all users of the shadow, and handed to the listener as is, so an
         * empty list stands for no match.
         */
        static List<Address> sAddresses = new ArrayList<>();

        /**
         * Only the overload with bounds and a GeocodeListener is replaced; the listener is called
         * at once on the calling thread, ignoring the name, the bounds and maxResults.
         */
        @Implementation
        protected void getFromLocationName(String locationName, int maxResults, double lowerLeftLatitude,
                                           double lowerLeftLongitude, double upperRightLatitude,
                                           double upperRightLongitude, Geocoder.GeocodeListener listener) {
            listener.onGeocode(sAddresses);
        }
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Robolectric removes the Intent it returns, so each call consumes one started activity and
     * returns null once none is left.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static int color(View view) {
        // The view's background must be a plain ColorDrawable, or the cast throws
        // ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** Opens Standorte, the city and the category, and returns the list screen. */
    static LocationListActivity openList(int cityId, int categoryId) {
        // Drawer position 2 brings up the city picker inside MainActivity itself, which is why the
        // city button is looked up on main.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, 2, 2);
        main.findViewById(cityId).performClick();
        LocationCategoryActivity categories =
                Robolectric.buildActivity(LocationCategoryActivity.class, next(main)).setup().get();
        categories.findViewById(categoryId).performClick();
        return Robolectric.buildActivity(LocationListActivity.class, next(categories)).setup().get();
    }

    /** Opens the place's detail screen on a device with OpenGL ES 2 where openGl is set. */
    static ActivityController<HouseDetailActivity> openDetail(LocationListActivity list, String name, boolean openGl) {
        ListView view = list.findViewById(R.id.list);
        // Rows whose mHouse is null, such as the category header at position 0, are skipped.
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            HousePlanEntry entry = (HousePlanEntry) view.getAdapter().getItem(i);
            if (entry.mHouse != null && entry.mHouse.mName.equals(name)) {
                view.performItemClick(null, i, i);
                // The controller is only built here, not set up, so the OpenGL ES version can be
                // set on the activity's ActivityManager before setup runs its lifecycle.
                ActivityController<HouseDetailActivity> detail = Robolectric.buildActivity(HouseDetailActivity.class, next(list));
                ConfigurationInfo gles = new ConfigurationInfo();
                // reqGlEsVersion keeps the major version in the upper 16 bits, so 0x20000 reports
                // version 2.0 and 0 reports none.
                gles.reqGlEsVersion = openGl ? 0x20000 : 0;
                shadowOf((ActivityManager) detail.get().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles);
                return detail.setup();
            }
        }
        // Reached only when no row carries the name; the message is the name that was looked for.
        throw new AssertionError(name);
    }

    /**
     * Walks the path by hand rather than through openList so the category screen's title can be
     * checked on the way.
     */
    @Test
    public void cityCategoryListAndDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, 2, 2);
        main.findViewById(R.id.cityLudwigsburg).performClick();
        LocationCategoryActivity categories =
                Robolectric.buildActivity(LocationCategoryActivity.class, next(main)).setup().get();
        assertEquals("LUDWIGSBURG", categories.getSupportActionBar().getTitle());

        categories.findViewById(R.id.kitas).performClick();
        ActivityController<LocationListActivity> listController =
                Robolectric.buildActivity(LocationListActivity.class, next(categories)).setup();
        LocationListActivity list = listController.get();
        ListView view = list.findViewById(R.id.list);
        // Row 0 is the section header; its name field shows the category name on the category's
        // color.
        View header = view.getAdapter().getView(0, null, view);
        assertEquals("Kitas", ((TextView) header.findViewById(R.id.txtName)).getText().toString());
        assertEquals(context().getColor(R.color.location_kitas), color(header.findViewById(R.id.txtName)));
        // One header row plus two places, which come back in alphabetical order.
        assertEquals(3, view.getAdapter().getCount());
        assertEquals("Kita Hochschulzwerge", ((HousePlanEntry) view.getAdapter().getItem(1)).mHouse.mName);
        assertEquals("Kita Löwenzahn", ((HousePlanEntry) view.getAdapter().getItem(2)).mHouse.mName);

        HouseDetailActivity detail = openDetail(list, "Kita Löwenzahn", false).get();
        assertEquals("Kita Löwenzahn", detail.getSupportActionBar().getTitle());
        TextView address = detail.findViewById(R.id.txtAddress);
        assertEquals("Reuteallee 46, 71634 Ludwigsburg", address.getText().toString());
        assertEquals(context().getColor(R.color.location_kitas), color(address));
        // This place shows no e-mail field, while its phone field is clickable.
        assertEquals(View.GONE, detail.findViewById(R.id.txtEmail).getVisibility());
        // Tapping the phone field queues an ACTION_DIAL Intent whose tel: URI keeps the stored
        // number with its spaces.
        detail.findViewById(R.id.txtPhone).performClick();
        Intent dial = next(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+49 7141 000-0006", dial.getDataString());

        ViewGroup banner = list.findViewById(R.id.ad_view_wrapper);
        // Two pause and resume cycles must not add a second ad view: the wrapper still holds
        // exactly one child afterwards.
        listController.pause().resume().pause().resume();
        assertEquals(1, banner.getChildCount());
        AdManagerAdView ad = (AdManagerAdView) banner.getChildAt(0);
        // Destroying the list activity must reach the ad view's destroy, which clears the loading
        // flag that loadAd set.
        listController.pause().stop().destroy();
        assertFalse(ad.isLoading());
    }

    @Test
    public void detailWritesMailAndShowsTheMap() {
        // A fresh list is assigned rather than added to, because another test assigns the
        // immutable Collections.emptyList, where add would throw.
        DeviceGeocoder.sAddresses = new ArrayList<>();
        Address found = new Address(Locale.GERMAN);
        found.setLatitude(48.77);
        found.setLongitude(9.17);
        DeviceGeocoder.sAddresses.add(found);

        ActivityController<HouseDetailActivity> controller =
                openDetail(openList(R.id.cityStuttgart, R.id.verwaltung), "Studierendenwerk Stuttgart", true);
        HouseDetailActivity detail = controller.get();
        detail.findViewById(R.id.txtEmail).performClick();
        // The e-mail tap is wrapped in a chooser; the mailto Intent itself sits in its
        // EXTRA_INTENT.
        Intent chooser = next(detail);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("info@student-services.example", mail.getData().getSchemeSpecificPart());

        List<GoogleMap> maps = new ArrayList<>();
        ((SupportMapFragment) detail.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(maps::add);
        // The marker and the camera take the geocoder's coordinates unchanged, 48.77 and 9.17, so
        // delta 0 compares exactly; the camera zoom is 17.
        Marker marker = maps.get(0).getMarkers().get(0);
        assertEquals("Studierendenwerk Stuttgart", marker.getTitle());
        assertEquals(48.77, marker.getPosition().latitude, 0);
        assertEquals(9.17, maps.get(0).getCameraPosition().target.longitude, 0);
        assertEquals(17f, maps.get(0).getCameraPosition().zoom, 0);
        // The handler is called with a null View; the directions Intent carries the place's
        // address as daddr, percent-encoded in UTF-8 with spaces as %20 and the comma as %2C.
        detail.onClick_btnGetDirection(null);
        assertEquals("http://maps.google.com/maps?daddr=Rosenbergstra%C3%9Fe%2018%2C%2070174%20Stuttgart", next(detail).getDataString());

        // recreate runs a full destroy and create cycle; the new instance must stay open and show
        // the same title.
        controller.recreate();
        assertFalse(controller.get().isFinishing());
        assertEquals("Studierendenwerk Stuttgart", controller.get().getSupportActionBar().getTitle());
    }

    /**
     * With the geocoder returning no addresses, the detail screen finishes itself at once and
     * queues the directions Intent for the place's address instead.
     */
    @Test
    public void noGeocoderMatchLeavesForDirections() {
        DeviceGeocoder.sAddresses = Collections.emptyList();

        HouseDetailActivity detail = openDetail(openList(R.id.cityHorb, R.id.mensa), "Mensa Horb", true).get();
        assertTrue(detail.isFinishing());
        assertEquals("http://maps.google.com/maps?daddr=Florianstra%C3%9Fe%2015%2C%2072160%20Horb", next(detail).getDataString());
    }

    /**
     * The context is switched to the saved language first, so the provider yields names in that
     * language; each entry becomes name, comma, address.
     */
    static List<String> addresses(String city, String category, Context context) {
        context = LanguageUtil.refreshLocale(context);
        HousePlanProvider provider = new HousePlanProvider(context);
        provider.fillWithValues(context);
        List<String> addresses = new ArrayList<>();
        for (HousePlanEntry entry : provider.getFilteredList(city, category, context)) {
            addresses.add(entry.mHouse.mName + ", " + entry.mHouse.mAddress);
        }
        return addresses;
    }

    @Test
    public void providerNarrowsCanteensResidencesAndDayCareByPostalCode() {
        for (String category : new String[]{"Mensen", "Wohnanlagen", "Kitas"}) {
            for (String place : addresses("STUTTGART", category, context())) {
                // The pattern needs a five-digit postal code starting 701, 703 or 704 and followed
                // by a space, so 70174 Stuttgart matches and 70569 would not.
                assertTrue(place, place.matches(".*70[134]\\d\\d .*"));
            }
            for (String place : addresses("STUTTGART-VAIHINGEN", category, context())) {
                // Vaihingen entries only need 705 somewhere in the text.
                assertTrue(place, place.contains("705"));
            }
        }
        // The counselling entries are the same for Stuttgart and Horb, and the lowercase category
        // finds them just as well.
        assertEquals(addresses("STUTTGART", "Beratung", context()), addresses("HORB", "beratung", context()));
        assertEquals(3, addresses("HORB", "Beratung", context()).size());
        // Canteens must come back sorted by the whole name and address string, checked against a
        // sorted copy.
        List<String> sorted = addresses("STUTTGART", "Mensen", context());
        List<String> names = new ArrayList<>(sorted);
        Collections.sort(names);
        assertEquals(names, sorted);

        // Saving English changes what refreshLocale applies, so both the category name and the
        // returned place names are English.
        LanguageUtil.saveLanguage(context(), LanguageUtil.Language.EN);
        assertEquals(List.of("Legal advice, Rosenbergstraße 18, 70174 Stuttgart",
                "Psychotherapeutic counselling, Rosenbergstraße 18, 70174 Stuttgart",
                "Social counselling, Rosenbergstraße 18, 70174 Stuttgart"),
                addresses("ESSLINGEN", "Counselling", context()));
    }
}
