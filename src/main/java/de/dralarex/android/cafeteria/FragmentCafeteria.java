/*
 * Shows the cafeteria page in a WebView and picks the German or English address from the saved
 * language setting. onCreateView inflates the layout into mRootView, and then initWebView
 * configures the WebView and loads the page. canGoBack and goBack look the WebView up again
 * through mRootView, so onCreateView must have run first. The WebViewClient routes PDF links
 * through the Google Docs viewer instead of opening them directly.
 */
package de.dralarex.android.cafeteria;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import de.dralarex.android.R;
import de.dralarex.android.language.LanguageUtil;

public class FragmentCafeteria extends Fragment {

    private final String URL_DE = "https://embed.canteen-portal.example/essen/app-mensa";
    private final String URL_EN = "https://embed.canteen-portal.example/en/food/app-mensa";


    /**
     * Stays null until onCreateView has run; canGoBack and goBack dereference it directly.
     */
    private View mRootView = null;

    public static FragmentCafeteria newInstance()
    {
        return new FragmentCafeteria();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_news_feed, container, false);
        initWebView();
        return mRootView;
    }

    @SuppressLint("SetJavascriptEnabled")
    private void initWebView()
    {
        WebView webview = mRootView.findViewById(R.id.webView1);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true);

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Newer WebViews call this overload, and it forwards the URL string so both
                // overloads share the rerouting rules below.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A viewer link with "viewerng/viewer?url=X" becomes "gview?embedded=true&url=X",
                // with X unchanged. Returning true tells the WebView the load was handled here.
                if(url.contains("https://docs.google.com/viewerng/viewer?url=")) {
                    url = url.replace("https://docs.google.com/viewerng/viewer?url=", "https://docs.google.com/gview?embedded=true&url=");
                    view.loadUrl(url);
                    return true;
                }
                else if(url.contains(".pdf") && !url.contains("docs.google.com")) {
                    // Show PDFs through the Google Docs viewer
                    Uri.Builder builder = Uri.parse("https://docs.google.com/gview?embedded=true").buildUpon();
                    // appendQueryParameter encodes the PDF address, so its own query characters do
                    // not mix with the viewer's parameters. The docs.google.com check stops an
                    // address that already points at the viewer from being wrapped again.
                    builder.appendQueryParameter("url", url);
                    view.loadUrl(builder.build().toString());
                    return true;
                }

                // Returning false lets the WebView load every other link itself, inside this view.
                return false;
            }

        });

        // Any setting other than English, including none saved yet, loads the German page.
        String appCurrentLanguage = LanguageUtil.isEnglish(getContext()) ? "en" : "de";

        String url = URL_DE;
        if(appCurrentLanguage == "en") url = URL_EN;

        webview.loadUrl(url);
    }

    public boolean canGoBack() {
        WebView webView = mRootView.findViewById(R.id.webView1);
        if (webView == null) return false;

        return webView.canGoBack();
    }

    public void goBack() {
        WebView webView = mRootView.findViewById(R.id.webView1);
        if (webView == null) return;
        // Checked again here, so goBack does nothing on an empty history even when canGoBack was
        // not asked first.
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }
}
