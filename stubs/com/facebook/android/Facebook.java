// Stand-in for the old Facebook Android SDK class com.facebook.android.Facebook, with only what
// SummaryActivity calls. Facebook's servers can't be had here: sign-in completes at once, and a
// post is written to the log instead of being sent.
package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

public class Facebook {

	public static interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	private static final String TAG = "Facebook";

	private final String appId;

	private String accessToken;

	private int postCount;

	public Facebook(String appId) {
		this.appId = appId;
	}

	/**
	 * Signs in at once and hands the listener the session's values.
	 */
	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		// Returns at once without showing a login dialog, whereas the SDK asks the user first; the
		// token is built from appId and the permissions.
		accessToken = appId + ":" + String.join(",", permissions);
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		listener.onComplete(values);
	}

	/**
	 * Sign-in completes in authorize, so no login screen result is awaited.
	 */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public String request(String graphPath) throws IOException {
		return request(graphPath, new Bundle(), "GET");
	}

	/**
	 * "me" answers the signed-in user; a POST is logged and answers the new post's id.
	 */
	public String request(String graphPath, Bundle parameters, String httpMethod) throws IOException {
		if (accessToken == null) {
			throw new IOException("not signed in");
		}
		if ("POST".equals(httpMethod)) {
			String id = appId + "_" + (++postCount);
			Log.i(TAG, "POST " + graphPath + " " + id + ": " + parameters.getString("message")
					+ " (" + parameters.getString("description") + ")");
			return "{\"id\":\"" + id + "\"}";
		}
		if ("me".equals(graphPath)) {
			return "{\"id\":\"" + appId + "\",\"access_token\":\"" + accessToken + "\"}";
		}
		// Any other path throws, whereas the SDK queries the Graph API for it.
		throw new IOException("unknown path: " + graphPath);
	}
}
