/*
 * Shows one fixed feedback page in a WebView, with no language choice. onCreateView inflates the
 * layout into mRootView, and then initWebView enables JavaScript and loads the page. canGoBack and
 * goBack find the WebView through mRootView, so they are for use once the view exists.
 */
package de.dralarex.android.feedback;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import de.dralarex.android.R;

public class FragmentFeedback extends Fragment {

    private final String FEEDBACK_URL = "https://feedback.canteen-portal.example";


    private View mRootView = null;

    /**
     * A public no-argument constructor lets the framework recreate the fragment; newInstance
     * simply calls it.
     */
    public FragmentFeedback() {
    }

    public static FragmentFeedback newInstance()
    {
        return new FragmentFeedback();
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
        WebSettings webSettings;
        WebView webview = mRootView.findViewById(R.id.webView1);
        webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webview.setWebViewClient(new WebViewClient() {
            private boolean mPageFinished = false;

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                mPageFinished = true;
            }

        });

        // Only JavaScript is enabled here, unlike the cafeteria fragment, which also turns on DOM
        // storage and file and content access.
        webview.loadUrl(FEEDBACK_URL);
    }

    public boolean canGoBack() {
        WebView webView = mRootView.findViewById(R.id.webView1);
        if (webView == null) return false;

        return webView.canGoBack();
    }

    public void goBack() {
        WebView webView = mRootView.findViewById(R.id.webView1);
        // A missing WebView or an empty history both leave navigation unchanged.
        if (webView == null) return;
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }
}
