/*
 * Fetches the body of one URL as a string on a background thread with OkHttp, recording any
 * failure in mError and mThrowable; the pre, progress and post callbacks do nothing here.
 */
package de.dralarex.android;

import android.os.AsyncTask;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadFileTask extends AsyncTask<Void, Void, String> {

	private String mUrl = "";
	protected boolean mError = false;
	protected Throwable mThrowable = null;

	public DownloadFileTask(String url) {
		mUrl = url;
		mError = false;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected String doInBackground(Void... params) {
		String returnString = "";
		mError = false;
		try {
			// Offline returns an empty string with mError set and no throwable, so offline can be
			// told apart from a real failure.
			if (!MainActivity.isOnline()) {
				mError = true;
				mThrowable = null;
				return "";
			}
			OkHttpClient client = new OkHttpClient();

			Request request = new Request.Builder()
					.url(mUrl)
					.build();

			Response response = client.newCall(request).execute();
			if (!response.isSuccessful()) {
				response.close();
				// A non-2xx status is raised as an exception so the catch marks it as an error; a
				// 404 yields an empty result.
				throw new IOException("HTTP " + response.code());
			}
			returnString = response.body().string();
		} catch (Exception e) {
			mError = true;
			// Connectivity is checked again, so an exception raised after the device went offline
			// is stored as null, like the offline case.
			mThrowable = MainActivity.isOnline() ? e : null;
		}

		return returnString;
	}

	@Override
	protected void onProgressUpdate(Void... values) {
	}

	protected void onProgressUpdate() {
	}

	@Override
	protected void onPostExecute(final String result) {
	}

}
