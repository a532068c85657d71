package com.ixberia.weinquiz.android.lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixberia.weinquiz.android.lib.model.QuizState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs the app's screens under Robolectric as the host would: the manifest's launcher first,
 * then each screen from the intent that the screen before it started.
 */
final class Screens {

	private Screens() {
	}

	/** A new process starts with no quiz and no chosen categories. */
	static void clearState() {
		QuizState qs = QuizState.getInstance();
		qs.setQuiz(null);
		qs.clearCategories();
		qs.reset();
	}

	/** Starts the launcher activity and lets its quiz parse finish. */
	static Activity launch() {
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		Context ctx = RuntimeEnvironment.getApplication();
		Activity splash = start(ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName()));
		idle();
		return splash;
	}

	/** Starts the activity that the intent names, through create, start and resume. */
	static Activity start(Intent intent) {
		try {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the screen that the given one asked for last. */
	static Activity next(Activity from) {
		return start(shadowOf(from).getNextStartedActivity());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
