/*
 * Shows a web page in an embedded WebView, with the page address passed in through the fragment's
 * arguments. newInstance stores the address under the key "url", onCreateView inflates the layout,
 * and initWebView configures the WebView and loads that address. canGoBack and goBack let the
 * hosting code step through the WebView's history via the root view kept from onCreateView. Both
 * history methods look the WebView up again on every call rather than holding a reference to it.
 */
package de.dralarex.android.website;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import de.dralarex.android.R;

/**
 * Diese Klasse enthält eine Webview, die eine als Argument übergebene
 * Webseite des Studentenwerk Stuttgart (www.studierendenwerk-stuttgart.de)
 * anzeigt.
 *
 */
public class FragmentWebsite extends Fragment {
    private View mRootView = null;
    /**
     * The public constants come in German and English pairs for the same page; inside this class
     * only the German home page is used, as the fallback address in initWebView.
     */
    public static final String URL_WEBSITE_DE = "https://www.studierendenwerk-stuttgart.de";
    public static final String URL_WEBSITE_EN = "https://www.studierendenwerk-stuttgart.de/en/";
    public static final String URL_FEEDBACK_DE = "https://embed.studierendenwerk-stuttgart.de/feedback/";
    public static final String URL_FEEDBACK_EN = "https://embed.studierendenwerk-stuttgart.de/en/feedback/";
    public static final String URL_IMPRINT_DE = "https://embed.studierendenwerk-stuttgart.de/impressum/";
    public static final String URL_IMPRINT_EN = "https://embed.studierendenwerk-stuttgart.de/en/impressum/";
    public static final String URL_NEWS_DE = "https://embed.studierendenwerk-stuttgart.de/ueber-uns/aktuelles";
    public static final String URL_NEWS_EN = "https://embed.studierendenwerk-stuttgart.de/en/about-us/news";
    public static final String URL_PRIVACY_DE = "https://embed.studierendenwerk-stuttgart.de/app/datenschutzerklaerung-app";
    public static final String URL_PRIVACY_EN = "https://embed.studierendenwerk-stuttgart.de/en/app/data-protection-app";
    public static final String URL_WASH_DE = "https://embed.studierendenwerk-stuttgart.de/wohnen/waschmaschinen";
    public static final String URL_WASH_EN = "https://embed.studierendenwerk-stuttgart.de/en/accommodation/washing-machines";
    public static final String URL_LOCATION_DE = "https://embed.studierendenwerk-stuttgart.de/standorte/";
    public static final String URL_LOCATION_EN = "https://embed.studierendenwerk-stuttgart.de/en/sites";
    public static final String URL_ACCESSIBILITY_DE = "https://embed.studierendenwerk-stuttgart.de/erklaerung-zur-barrierefreiheit";
    public static final String URL_ACCESSIBILITY_EN = "https://embed.studierendenwerk-stuttgart.de/en/declaration-on-accessibility";

    /**
     * @return Ein neuer Fragment der Klasse FragmentWebsite.
     */
    public static FragmentWebsite newInstance(String url) {
        FragmentWebsite frag = new FragmentWebsite();
        Bundle args = new Bundle();
        // The key "url" must match the one read in initWebView. Passing null here still loads the
        // German home page there, because getString with a default also returns the default when
        // the stored value is null.
        args.putString("url", url);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept in a field because canGoBack and goBack find the WebView through
        // it later. attachToRoot is false because the fragment manager adds the returned view to
        // the container itself.
        mRootView = inflater.inflate(R.layout.fragment_news_feed, container, false);

        initWebView();

        return mRootView;
    }

    private void initWebView() {
        WebView webView = mRootView.findViewById(R.id.webView1);

        WebSettings webSettings = webView.getSettings();
        // Pages that rely on scripts or on web storage need both of these settings.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // Once a WebViewClient is set, clicked links load inside this WebView instead of being
        // handed to an external browser.
        webView.setWebViewClient(new WebViewClient() {
            private boolean mPageFinished = false;

            @Override
            public void onPageFinished(WebView view, String url) {
                mPageFinished = true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
            }
        });

        // Without arguments, for example when the fragment comes from the plain constructor
        // instead of newInstance, nothing is loaded and the WebView stays blank.
        if (getArguments() != null) {
            webView.loadUrl(getArguments().getString("url",URL_WEBSITE_DE));
        }
    }

    /**
     * @return false wenn die Webview keine vorherige Seite hat oder nicht vorhanden ist,
     * sonst true.
     */
    public boolean canGoBack() {
        WebView webview = mRootView.findViewById(R.id.webView1);
        // If the lookup finds no WebView, this returns false, the same answer as for an empty
        // history.
        if (webview == null)
            return false;

        return webview.canGoBack();
    }

    /**
     * Geht auf der Webview zurück.
     */
    public void goBack() {
        WebView webview = mRootView.findViewById(R.id.webView1);
        // Checking canGoBack first makes a call with an empty history do nothing.
        if (webview != null && webview.canGoBack())
            webview.goBack();
    }
}
