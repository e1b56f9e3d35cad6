/*
 * Shows the cafeteria feedback survey in a WebView, under an action bar with an up arrow and the
 * feedback title. onCreate sets the layout, configures the action bar, loads the survey chosen by
 * the saved language and reports a screen view to the tracker held by MainActivity. canGoBack and
 * goBack expose the WebView's history for back navigation.
 */
package de.dralarex.android.feedback;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;

import de.dralarex.BaseActivity;
import de.dralarex.android.MainActivity;
import de.dralarex.android.R;
import de.dralarex.android.language.LanguageUtil;

import org.matomo.sdk.TrackMe;
import org.matomo.sdk.extra.TrackHelper;

public class FeedbackActivity extends BaseActivity {

    private final String URL_DE = "https://easy-feedback.de/canteen-survey/SURVEY_ID/SURVEY_KEY";
    private final String URL_EN = "https://easy-feedback.de/canteen-survey/SURVEY_ID/SURVEY_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView with id webView1 comes from this layout, so initWebView must run after
        // setContentView.
        setContentView(R.layout.fragment_news_feed);

        // getSupportActionBar is dereferenced directly, so the activity's theme must supply an
        // action bar.
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(getString(R.string.mensa_feedback));

        initWebView();

        // The screen name and title identify this page in Matomo, and custom dimension 1 records
        // the platform; the tracker is read from the static field in MainActivity.
        TrackHelper.track(new TrackMe()).screen("Feedback").title("Mensa Feedback")
                .dimension(1, "Android").with(MainActivity.tracker);
    }

    @SuppressLint("SetJavascriptEnabled")
    private void initWebView()
    {
        WebView webview = findViewById(R.id.webView1);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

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

        // A missing or German setting yields false, which selects URL_DE below.
        boolean contentEnglish = LanguageUtil.isEnglish(getBaseContext());
        String appCurrentLanguage = contentEnglish ? "en" : "de";

        String url = URL_DE;
        if(appCurrentLanguage == "en") url = URL_EN;

        webview.loadUrl(url);
    }

    public boolean canGoBack() {
        WebView webView = findViewById(R.id.webView1);
        if (webView == null) return false;

        return webView.canGoBack();
    }

    public void goBack() {
        WebView webView = findViewById(R.id.webView1);
        if (webView == null) return;
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }
}
