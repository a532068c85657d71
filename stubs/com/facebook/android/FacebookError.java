// Stand-in for the old Facebook Android SDK's error class (see Facebook.java).
package com.facebook.android;

/**
 * No message or error type here, unlike the SDK's class.
 */
public class FacebookError extends RuntimeException {
}
