/*
 * Test helper that runs the app's activities one after another under Robolectric, building each
 * screen from the intent its predecessor recorded on its shadow. It clears the shared QuizState
 * singleton and runs the launcher's async parse inline. It finds the right or wrong answer button
 * from QuizState's current question and plays whole rounds. Tests call clearState before launch so
 * that a quiz left by an earlier test does not let the splash skip parsing.
 */
package com.ixberia.weinquiz.android.lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixberia.weinquiz.android.lib.model.Answer;
import com.ixberia.weinquiz.android.lib.model.QuizState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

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
		// A null quiz makes the splash parse again instead of moving on at once, as LaunchTest
		// shows for a cached quiz.
		qs.setQuiz(null);
		qs.clearCategories();
		qs.reset();
	}

	/** Starts the launcher activity and lets its quiz parse finish. */
	static Activity launch() {
		// AsyncTask background work then runs on the calling thread, so the parse is done before
		// idle delivers its result on the main looper.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		Context ctx = RuntimeEnvironment.getApplication();
		// The intent comes from the manifest's launcher entry, so whichever activity the manifest
		// names is started.
		Activity splash = start(ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName()));
		// Runs the work posted to the main looper, such as the task's completion on the main
		// thread.
		idle();
		return splash;
	}

	/** Starts the activity that the intent names, through create, start and resume. */
	static Activity start(Intent intent) {
		try {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup() runs create, start, postCreate, resume and visible, the order the host uses
			// to show a screen.
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			// An intent naming a class missing from the classpath fails the test at once.
			throw new IllegalStateException(e);
		}
	}

	/** Starts the screen that the given one asked for last. */
	static Activity next(Activity from) {
		// getNextStartedActivity consumes the recorded intent. If the screen started nothing,
		// start gets null and throws a NullPointerException.
		return start(shadowOf(from).getNextStartedActivity());
	}

	/** From the app's start: checks the given category boxes, Continue, Start; the first question. */
	static Activity firstQuestion(int... boxIds) {
		Activity cats = next(launch());
		for (int id : boxIds) {
			cats.findViewById(id).performClick();
		}
		// Continue with no box checked shows an alert and starts nothing, so next(cats) would
		// fail; callers pass at least one box.
		cats.findViewById(R.id.buttonContinue).performClick();
		Activity count = next(cats);
		count.findViewById(R.id.button1).performClick();
		return next(count);
	}

	/** The answer button of the question screen whose answer is right, or a wrong one. */
	static View answerButton(Activity question, boolean right) {
		// Reads the current question from QuizState, because the screen shows the answers in its
		// own order and gives no hint which one is right.
		List<Answer> answers = QuizState.getInstance().getQuestions()
				.get(QuizState.getInstance().getCurrQuestionIndex()).getAnswers();
		for (int id : new int[] { R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4 }) {
			TextView b = question.findViewById(id);
			for (Answer a : answers) {
				// Matches by text; if two answers shared a text, the first button showing it is
				// returned.
				if (a.getText().equals(b.getText().toString()) && a.isCorrect() == right) {
					return b;
				}
			}
		}
		// Reached only when no shown button carries an answer of the asked kind.
		throw new AssertionError("no " + (right ? "right" : "wrong") + " answer shown");
	}

	/** Answers the round from its first question on, the first {@code right} answers right; the summary. */
	static Activity playRound(Activity question, int right) {
		// Round length comes from QuizState: in a ten-question round, right=7 answers i=0..6
		// correctly and i=7..9 wrongly.
		int n = QuizState.getInstance().getQuestions().size();
		for (int i = 0; i < n; i++) {
			answerButton(question, i < right).performClick();
			Activity feedback = next(question);
			feedback.findViewById(R.id.nextq).performClick();
			// After the last feedback, the started screen is the summary, and that is what is
			// returned.
			question = next(feedback);
		}
		return question;
	}

	static void idle() {
		// In paused looper mode, posted work waits until idled; this runs everything due now on
		// the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
