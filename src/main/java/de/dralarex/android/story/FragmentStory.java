package de.dralarex.android.story;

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
 * Diese Klasse enthaelt eine Webview fuer den Fragment
 * News, der die Webseite mit aktuellen Neuigkeiten zeigt
 * (www.studi-story.de/)
 *
 */
public class FragmentStory extends Fragment {
    private View mRootView = null;
    /*
     * Die Adresse der Studi-Story-Seite.
     */
    private final String STORY_URL = "https://www.studi-story.de/";

    /**
     * @return Ein neuer Fragment der Klasse FragmentStory.
     */
    public static FragmentStory newInstance() {
        return new FragmentStory();
    }

    @Override
    public View onCreateView(LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState ) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would add it a second time.
        mRootView = inflater.inflate( R.layout.fragment_news_feed, container, false);

        // initWebView looks up the WebView inside mRootView, so it must run after inflation.
        initWebView();

        return mRootView;
    }

    private void initWebView () {
        WebView webView = mRootView.findViewById( R.id.webView1 );

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled( true );
        webSettings.setDomStorageEnabled( true );

        // With a WebViewClient set, links open inside this WebView instead of an external browser,
        // which builds the history canGoBack and goBack use.
        webView.setWebViewClient( new WebViewClient() {
            private boolean mPageFinished = false;

            @Override
            public void onPageFinished( WebView view , String url ) {
                mPageFinished = true;
            }

            @Override
            public void onReceivedError( WebView view , int errorCode , String description ,
                                         String failingUrl ) {
            }
        } );

        webView.loadUrl(STORY_URL);
    }

    /**
     * @return false wenn die Webview keine vorherige Seite hat oder nicht vorhanden ist,
     * sonst true.
     */
    public boolean canGoBack () {
        // mRootView is only assigned in onCreateView, so call this after the view has been
        // created.
        WebView webview = mRootView.findViewById( R.id.webView1 );
        if ( webview == null )
            return false;

        return webview.canGoBack();
    }

    /**
     * Geht auf der Webview zurück.
     */
    public void goBack () {
        WebView webview = mRootView.findViewById( R.id.webView1 );
        // The canGoBack check makes this a no-op on the first page of the history.
        if ( webview != null && webview.canGoBack() )
            webview.goBack();
    }
}
