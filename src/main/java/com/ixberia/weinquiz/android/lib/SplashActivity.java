/*
 * Shows the splash layout, makes sure the shared QuizState holds a parsed Quiz, then moves on to
 * the next screen. onStart starts a background ParseTask only when no quiz is held yet, and
 * otherwise calls pushNext at once. ParseTask stores its result on the UI thread before calling
 * pushNext.
 */
package com.ixberia.weinquiz.android.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.ixberia.weinquiz.android.lib.model.Quiz;
import com.ixberia.weinquiz.android.lib.model.QuizState;
import com.ixberia.weinquiz.android.lib.parser.QuizParser;

public class SplashActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
	}

	@Override
	public void onStart() {
		super.onStart();

		QuizState quizStateInst = QuizState.getInstance();
		// A failed parse also leaves the quiz null, so parsing is tried again on each start until
		// it succeeds.
		if( quizStateInst.getQuiz() == null ) {
			QuizParser qp = new QuizParser();
			ParseTask pt = new ParseTask();
			pt.execute(qp);
		}
		else {
			pushNext();
		}
	}

	public void pushNext() {
		try {
			boolean oneCatVersion = getResources().getBoolean(R.bool.isOneCatVersion);

			Class<?> nxt = null;
			if (oneCatVersion) {
				nxt = SelectQuestionCountActivity.class;
			}
			else {
				nxt = Class.forName(getResources().getString(R.string.selCatClass));
			}

			Intent i = new Intent(this, nxt);
			startActivity(i);
			// finish takes the splash off the back stack, so Back from the next screen does not
			// return here.
			finish();
		} catch (Exception e) {
			Log.e("WQ", "Class for name failed", e);
		}
	}

	private class ParseTask extends AsyncTask<QuizParser, Integer, Quiz> {

		@Override
		protected Quiz doInBackground(QuizParser... params) {
			Quiz quiz = null;
			QuizParser qp = params[0];
			try {
				quiz = qp.parseQuizFromResource(getResources(), R.raw.quiz_data);
			} catch (Exception e) {
				Log.e("X", "Could not parse", e);
			}
			return quiz;
		}

		protected void onPostExecute(Quiz q) {
			QuizState.getInstance().setQuiz(q);
			pushNext();
		}

	}
}
