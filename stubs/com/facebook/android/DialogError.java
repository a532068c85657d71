// Stand-in for the old Facebook Android SDK's dialog error class (see Facebook.java).
package com.facebook.android;

/**
 * No message or error code here, unlike the SDK's class.
 */
public class DialogError extends Throwable {
}
