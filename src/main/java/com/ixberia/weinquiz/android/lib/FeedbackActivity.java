/*
 * Shows the feedback screen for the question just answered, reading the current question and
 * chosen answer from the shared QuizState singleton. QuestionActivity records the answer and
 * starts this screen. Continuing advances the shared question index and opens either the next
 * question or the summary. Backing out asks for confirmation and, if the user stops, returns to
 * the category or count selection screen.
 */
package com.ixberia.weinquiz.android.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixberia.weinquiz.android.lib.model.Answer;
import com.ixberia.weinquiz.android.lib.model.Question;
import com.ixberia.weinquiz.android.lib.model.QuizState;

public class FeedbackActivity extends Activity{
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		
		// The current question index has not yet been advanced here, so the question and selected
		// answer below both belong to the question the user just answered.
		QuizState qs = QuizState.getInstance();
		Question q=qs.getQuestions().get(qs.getCurrQuestionIndex());
		
		TextView tv = (TextView) findViewById(R.id.fbTitleText);
		// The title uses the same format as the question screen, for example "Category 3/10".
		tv.setText(QuestionActivity.titleString(q));
		
		TextView qtv = (TextView) findViewById(R.id.question);
		qtv.setText(q.getText());
		
		// The selected answers are indexed by question position, so this relies on
		// QuestionActivity having stored an answer at the current index before starting this
		// screen.
		Answer answer=qs.getSelectedAnswers().get(qs.getCurrQuestionIndex());
		TextView fbtv = (TextView) findViewById(R.id.yourAnswer);
		fbtv.setTextColor(answer.isCorrect()?Color.GREEN:Color.RED);
		fbtv.setText(answer.getText()+"\n"+getString(answer.isCorrect()?R.string.isCorrect:R.string.isWrong));
		
		TextView dtv = (TextView) findViewById(R.id.explanation);
		dtv.setText(q.getDescription());
		
		Button nextButton = (Button) findViewById(R.id.nextq);
		// Checked before continueTapped advances the index, so the label matches where the button
		// will lead.
		nextButton.setText(getString(qs.isLastQuestion()?R.string.toSummary:R.string.toNext));
		
		// play a sound for a correct answer, only when the ringer is in normal mode
		if(answer.isCorrect()){
			AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
			if(am.getRingerMode()==AudioManager.RINGER_MODE_NORMAL){
		
				// MediaPlayer.create returns null when the player cannot be prepared, so playback
				// is skipped rather than failing.
				MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.right);
				if(mp!=null){
					// Releasing in the completion listener frees the native player once the sound
					// ends, because no reference to it is kept in a field.
					mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer player) {
							player.release();
						}
					});
					mp.start();
				}
			}
		}

	}
	
	@Override
	public void onBackPressed() {
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    builder.setMessage(getString(R.string.msg_quit_quiz))
		           .setCancelable(true)
		           .setPositiveButton(
		        		   getString(R.string.msg_quit_quiz_button_stop), 
		        		   new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int id) {
		            	   try{
		            	   // One-category builds skip category selection and return to the count
		            	   // screen. Otherwise the target class is resolved by name from a string
		            	   // resource, so a missing class throws and lands in the catch below.
		            	   Class<?> cls = getResources().getBoolean(R.bool.isOneCatVersion)?SelectQuestionCountActivity.class:Class.forName(getResources().getString(R.string.selCatClass));
		            	   Intent intent = new Intent(FeedbackActivity. this,cls);
		            	   // CLEAR_TOP finishes the quiz screens stacked above the target if it is
		            	   // already in the task, so Back does not lead into the abandoned quiz.
		            	   intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            	   startActivity(intent);
		            	   }catch(Exception e){
		            		   // On failure the error is only logged and the user stays on this
		            		   // screen.
		            		   Log.e("WQ","Class for name failed",e);
		            	   }
		               }
		           })
		           .setNegativeButton(getString(R.string.msg_quit_quiz_button_continue),new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int id) {
		                    // Cancelling only closes the dialog and leaves the feedback screen as
		                    // it is.
		                    dialog.cancel();
		               }
		           });
		    AlertDialog alert = builder.create();
		    alert.show();
		    
		    
	}
	
	public void continueTapped(View v){
		QuizState qs = QuizState.getInstance();
		// Read before advancing, because afterwards isLastQuestion would describe the following
		// question. With 10 questions at index 9 it is true, so the summary opens next.
		boolean isLast = qs.isLastQuestion();
		qs.nextQuestionIndex();
		Intent intent= new Intent(this, isLast?SummaryActivity.class
				:QuestionActivity.class);
		startActivity(intent);
	}

}
