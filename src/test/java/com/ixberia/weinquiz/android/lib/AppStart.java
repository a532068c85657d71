/*
 * Prints rather than asserts the first screen a user sees. It launches the app, builds the screen
 * the splash started, and walks that screen's view tree, printing every visible, non-empty
 * TextView label indented by two spaces.
 */
package com.ixberia.weinquiz.android.lib;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric (see README): launches the manifest's launcher activity,
 * starts the screen that it asks for and prints that screen's class and labels. Its name keeps
 * it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() {
		// launch runs the splash until its parse has finished; next builds whatever activity the
		// splash then started.
		Activity screen = Screens.next(Screens.launch());
		System.out.println("Screen: " + screen.getClass().getName());
		print(screen.getWindow().getDecorView());
	}

	private static void print(View v) {
		// Returns before descending, so the children of a hidden group are skipped too.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons and check boxes are printed as well, being TextView subclasses; empty labels are
		// left out.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
