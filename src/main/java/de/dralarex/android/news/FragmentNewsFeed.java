/*
 * Fragment that shows a news web page in a WebView with JavaScript and DOM storage enabled.
 * newInstance stores a tablet flag in the arguments, and onCreateView reads it back, inflates the
 * layout, keeps the root view and loads the page. canGoBack and goBack let a host step back
 * through the WebView's history. They look the view up in that kept root, so they need
 * onCreateView to have run first.
 */
package de.dralarex.android.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import de.dralarex.android.MainActivity;
import de.dralarex.android.R;

public class FragmentNewsFeed extends Fragment {

	final private String NEWS_FEED_URL = "https://www.campus-service.example/ueber-uns/aktuelles/";

	private View mRootView = null;
	private boolean mIsTablet = false;

	public FragmentNewsFeed() {

	}

	public static FragmentNewsFeed newInstance(boolean isTablet) {
		FragmentNewsFeed fragment = new FragmentNewsFeed();
		Bundle args = new Bundle();
		args.putBoolean("mIsTablet", isTablet);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		Bundle arguments = getArguments();
		if (arguments.containsKey("mIsTablet")) {
			mIsTablet = arguments.getBoolean("mIsTablet");
		}

		mRootView = inflater.inflate(R.layout.fragment_news_feed, container, false);
		initWebView();

		return mRootView;
	}

	private void initWebView() {
		WebView myWebView = mRootView.findViewById(R.id.webView1);

		WebSettings webSettings = myWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);

		// Setting a client keeps link navigation inside this WebView.
		myWebView.setWebViewClient(new WebViewClient() {
			private boolean pageFinished = false;

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				pageFinished = true;
			}
		});

		// On tablets any [HEIGHT] token in the URL becomes the display height minus the action bar
		// height, for example 1200 - 96 = 1104; phones load the URL unchanged.
		if (mIsTablet) {
			myWebView.loadUrl(NEWS_FEED_URL.replace("[HEIGHT]", String.valueOf(
					MainActivity.mDisplayHeight - MainActivity.mActionBarHeight)));
		} else {
			myWebView.loadUrl(NEWS_FEED_URL);
		}
	}

	public boolean canGoBack() {
		WebView myWebView = mRootView.findViewById(R.id.webView1);
		// Returning false when no WebView is found lets the caller fall back to its own back
		// handling.
		if (myWebView == null)
			return false;
		return myWebView.canGoBack();
	}

	public void goBack() {
		WebView myWebView = mRootView.findViewById(R.id.webView1);
		if (myWebView != null && myWebView.canGoBack())
			myWebView.goBack();
	}
}
