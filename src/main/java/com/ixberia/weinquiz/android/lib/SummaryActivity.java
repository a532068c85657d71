/*
 * Shows the end-of-quiz result from the shared QuizState and offers restarting, mailing the result
 * and posting it to Facebook. onStart counts the correct answers and turns them into a percentage
 * that picks one of eleven feedback strings. In the demo build it also shows a purchase prompt on
 * every summary after the first. againTapped resets the run and returns to the selection screen,
 * and the Back key does the same; the options menu routes to the mail and Facebook methods.
 */
package com.ixberia.weinquiz.android.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;
import com.ixberia.weinquiz.android.lib.model.Answer;
import com.ixberia.weinquiz.android.lib.model.Question;
import com.ixberia.weinquiz.android.lib.model.QuizState;

import java.io.IOException;

public class SummaryActivity extends Activity {

	/**
	 * Preference key that reads as true, by default, until the first demo summary has been shown.
	 */
	private static final String FIRST_RUN = "FIRST_RUN";
	private Facebook facebook;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.summary);

		facebook = new Facebook( getResources().getString(R.string.fb_app_id) );
		
	}

	private int countCorrectAnswers() {
		QuizState qs = QuizState.getInstance();
		int correct = 0;
		for (Answer a : qs.getSelectedAnswers()) {
			if (a.isCorrect()) {
				correct++;
			}
		}
		return correct;
	}
	
	private int calculatePercentage() {
		QuizState qs = QuizState.getInstance();
		// Integer division truncates, so 2 correct of 3 gives 200 / 3 = 66. The answer list must
		// not be empty, since dividing by a size of zero throws ArithmeticException.
		return countCorrectAnswers() * 100 / qs.getSelectedAnswers().size();
	}
	
	@Override
	protected void onStart() {
		super.onStart();

		QuizState qs = QuizState.getInstance();

		int correct = countCorrectAnswers();

		int percentCorrect = calculatePercentage();

		int feedbackStrId;
		// Each branch covers a ten-point band around a multiple of ten: 66 is above 65 and at most
		// 75, so it gets sum_070, and 96 or more gets sum_100.
		if (percentCorrect <= 5) {
			feedbackStrId = R.string.sum_000;
		}
		else if (percentCorrect <= 15) {
			feedbackStrId = R.string.sum_010;
		}
		else if (percentCorrect <= 25) {
			feedbackStrId = R.string.sum_020;
		}
		else if (percentCorrect <= 35) {
			feedbackStrId = R.string.sum_030;
		}
		else if (percentCorrect <= 45) {
			feedbackStrId = R.string.sum_040;
		}
		else if (percentCorrect <= 55) {
			feedbackStrId = R.string.sum_050;
		}
		else if (percentCorrect <= 65) {
			feedbackStrId = R.string.sum_060;
		}
		else if (percentCorrect <= 75) {
			feedbackStrId = R.string.sum_070;
		}
		else if (percentCorrect <= 85) {
			feedbackStrId = R.string.sum_080;
		}
		else if (percentCorrect <= 95) {
			feedbackStrId = R.string.sum_090;
		}
		else {
			feedbackStrId = R.string.sum_100;
		}

		String feedbackStr = getString(feedbackStrId);

		// The format receives the correct count, the total answered, the percentage and the
		// feedback text, in that order.
		String summaryStr = getString(R.string.sum_format,
				correct, qs.getSelectedAnswers().size(), percentCorrect, feedbackStr );

		((TextView)findViewById(R.id.summaryTV)).setText(summaryStr);

		((ImageView)findViewById(R.id.sum_img)).setImageDrawable( SelectQuestionCountActivity.selectRandBanner(getApplication()) );
		
		if( getResources().getBoolean(R.bool.isDemoVersion)) {
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
			// The first demo summary only clears the flag and shows nothing; every later summary
			// shows the buy dialog.
			if( sp.getBoolean(FIRST_RUN, true)) {
					sp.edit().putBoolean(FIRST_RUN, false).commit();
			}
			else {
				AlertDialog.Builder b = new AlertDialog.Builder(this);
				b.setTitle(null);
				b.setMessage(R.string.buy_full_app);
				b.setNegativeButton(R.string.later, new OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				b.setPositiveButton(R.string.yes, new OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
										
						String appPackageName = getString(R.string.full_app_package);
						// Tries the market URI first and falls back to the web store page when no
						// activity handles that scheme.
						try {
							//For playstore client installed
						    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
						} catch (ActivityNotFoundException anfe) {
						    //For using browser
						    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
						}
						
						dialog.dismiss();
					}
				});
				AlertDialog ad = b.create();
				ad.show();
			}
		}

	}

	public void onBackPressed() {
		// Back acts like the again button and resets the quiz instead of simply leaving the
		// screen.
		againTapped(null);
	}

	public void againTapped(View v){
		QuizState qs = QuizState.getInstance();
		// reset drops the questions, the answers and the index, but keeps the parsed quiz and the
		// chosen categories.
		qs.reset();

		try {
			boolean oneCatVersion = getResources().getBoolean(R.bool.isOneCatVersion);

			Class<?> nxt = null;
			if (oneCatVersion) {
				nxt = SelectQuestionCountActivity.class;
			}
			else {
				// In multi-category builds the target class name comes from a string resource; a
				// name that does not resolve ends in the logged exception, and no navigation
				// happens.
				nxt = Class.forName(getResources().getString(R.string.selCatClass));
			}

			Intent i = new Intent(this, nxt);
			// If the target activity is already in the task, the activities above it, this one
			// included, are finished.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		} catch (Exception e) {
			Log.e("WQ", "Class for name failed", e);
		}
	}

	public void emailSummaryTapped(){
		QuizState qs = QuizState.getInstance();

		StringBuilder sb = new StringBuilder();
		
		sb.append(getResources().getString(R.string.sum_mail_format, countCorrectAnswers(), qs.getSelectedAnswers().size(), calculatePercentage()));
		
		// Question i is paired with selected answer i, so there must be at least as many answers
		// as questions. Only the first category name of each question is shown.
		for( int i=0; i<qs.getQuestions().size(); ++i) {
			Question q = qs.getQuestions().get(i);
			Answer a = qs.getSelectedAnswers().get(i);
			sb.append(String.format("Frage %1$d von %2$d (%3$s):\n", i+1, qs.getQuestions().size(), q.getCategories().get(0).getName()));
			sb.append(q.getText());
			sb.append(String.format("\n\nAntwort (%1$s):\n%2$s", a.isCorrect()?"RICHTIG":"FALSCH", a.getText()));
			sb.append(String.format("\n\nErkl\u00e4rung:\n%1$s", q.getDescription()));
			sb.append("\n\n  ----------------------  \n\n");
		}
		
		// ACTION_SEND carries the subject and body as extras, so a mail or other sharing app can
		// build the message.
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.mail_subject));
		intent.putExtra(android.content.Intent.EXTRA_TEXT, sb.toString());
		startActivity(intent);
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes every activity result on to the Facebook object so the login started by authorize
		// can finish and call the listener.
		facebook.authorizeCallback(requestCode, resultCode, data);
	}

	public void shareOnFacebookTapped(){

		// Asks for the publish_stream permission; onComplete then posts the score to the user's
		// feed.
		facebook.authorize(this, new String[]{"publish_stream"}, new DialogListener() {
			public void onComplete(Bundle values) {
				if (!values.isEmpty()) {
					// When the result contains a link_id, nothing is posted; the id is only
					// logged.
					if(!values.containsKey("link_id")){
						try {

							// The "me" request is made and logged before the post, and any
							// exception from it skips the post.
							String meResponse = facebook.request("me");
							Log.i("ME", meResponse);

							Bundle parameters = new Bundle();
							parameters.putString("description", getResources().getString(R.string.app_name));
							parameters.putString("message", getResources().getString(R.string.sum_fb_format, countCorrectAnswers(), QuizState.getInstance().getSelectedAnswers().size(), calculatePercentage()));

							try {
								String response = facebook.request("me/feed", parameters, "POST");
								System.out.println(response);
							} catch (IOException e) {
								e.printStackTrace();
							}
						} catch (Exception e) {
							System.out.println(e.getMessage());
						}
					}
					else {
						Log.i("LINKID", "Not Posted: "+values.getString("link_id"));
					} 
					// The done toast shows whenever the result bundle is not empty, whether or not
					// the post went through.
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.fbDoneMsg), Toast.LENGTH_SHORT).show();
				} 
			}

			public void onCancel() {
				Toast.makeText(getApplicationContext(), "Cancel", Toast.LENGTH_SHORT).show();
			}

			public void onFacebookError(FacebookError e) {
				Toast.makeText(getApplicationContext(), "FacebookError", Toast.LENGTH_SHORT).show();
			}

			public void onError(DialogError e) {
				Toast.makeText(getApplicationContext(), "DialogError", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater inflater = this.getMenuInflater();
		inflater.inflate(R.menu.summary, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		
		// The two menu ids start the Facebook and mail actions and consume the event; any other
		// item goes to the default handling.
		if( item.getItemId() == R.id.postfb ) {
			shareOnFacebookTapped();
		}
		else if( item.getItemId() == R.id.send_mail ) {
			emailSummaryTapped();
		}
		else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

}
