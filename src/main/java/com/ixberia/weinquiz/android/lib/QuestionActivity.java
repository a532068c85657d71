/*
 * Shows the current question and its four answers on buttons, with all state taken from the
 * QuizState singleton. onStart fills the screen and keeps the displayed answer order. answerTapped
 * maps the tapped button back to that order, stores the answer at the current index and opens
 * FeedbackActivity. The back button offers the same quit dialog as the feedback screen.
 */
package com.ixberia.weinquiz.android.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixberia.weinquiz.android.lib.model.Answer;
import com.ixberia.weinquiz.android.lib.model.Category;
import com.ixberia.weinquiz.android.lib.model.Question;
import com.ixberia.weinquiz.android.lib.model.QuizState;

import java.util.List;

public class QuestionActivity extends Activity{
	
	/**
	 * The answer order as laid out on the buttons, so that answerTapped resolves a button to the
	 * answer it displayed.
	 */
	private List<Answer> answers;
	
	/**
	 * Builds the title from the question's first category name and the one-based position among
	 * all quiz questions. At index 0 of 10 questions this gives "Name 1/10". FeedbackActivity also
	 * calls it.
	 */
	static String titleString(Question q){
		QuizState qs = QuizState.getInstance();
		return q.getCategories().get(0).getName()
				+" "+(qs.getCurrQuestionIndex()+1)+"/"+qs.getQuestions().size();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question);
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		
		QuizState qs = QuizState.getInstance();
		Question q=qs.getQuestions().get(qs.getCurrQuestionIndex());
		TextView tv = (TextView) findViewById(R.id.qTitleText);
		tv.setText(titleString(q));
		TextView qtv = (TextView) findViewById(R.id.questionTV);
		qtv.setText(q.getText());
		// The four button ids are assigned by position, so the scrambled list must hold at least
		// four answers, or get(i) throws.
		answers = q.getScrambledAnswers();
		for(int i=0;i<4;i++){
			int vid=0;
			switch(i){
				case 0: vid=R.id.answer1;break;
				case 1: vid=R.id.answer2;break;
				case 2: vid=R.id.answer3;break;
				case 3: vid=R.id.answer4;break;
			}
			Button b = (Button) findViewById(vid);
			b.setText(answers.get(i).getText());
			// LEFT gravity left-aligns the answer text inside each button.
			b.setGravity(Gravity.LEFT);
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
							public void onClick(DialogInterface dialog,	int id) {
								    try {
										// One-category builds go back to the count screen.
										// Otherwise the class named in a string resource is
										// loaded, and a lookup failure is caught and logged below.
										Class<?> cls = getResources().getBoolean(R.bool.isOneCatVersion) ? SelectQuestionCountActivity.class : Class
												.forName(getResources().getString(R.string.selCatClass));
										Intent intent = new Intent(
												QuestionActivity.this, cls);
										// CLEAR_TOP finishes the quiz screens stacked above the
										// target if it is already in the task.
										intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										startActivity(intent);
									} catch (Exception e) {
										Log.e("WQ", "Class for name failed", e);
									}
								}
					}).setNegativeButton(
									getString(R.string.msg_quit_quiz_button_continue),
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,	int id) {
											dialog.cancel();
										}
									});
					AlertDialog alert = builder.create();
					alert.show();    
	}
	
	public void answerTapped(View v){
		QuizState qs = QuizState.getInstance();
		Answer a=null;
		// Button ids map to the same positions used in onStart, so the chosen answer is the one
		// whose text was shown on that button.
		if(v.getId()==R.id.answer1)a=answers.get(0);
		else if(v.getId()==R.id.answer2)a=answers.get(1);
		else if(v.getId()==R.id.answer3)a=answers.get(2);
		else if(v.getId()==R.id.answer4)a=answers.get(3);
		// Stored at the current index without advancing it. FeedbackActivity reads this entry, and
		// its continue button advances the index.
		qs.answerSelectedAtIndex(a, qs.getCurrQuestionIndex());
		
		Intent intent= new Intent(this,FeedbackActivity.class);
		startActivity(intent);
	}

}
