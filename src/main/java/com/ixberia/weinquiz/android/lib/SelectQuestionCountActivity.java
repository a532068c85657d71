/*
 * Lets the user pick how many questions to play, then builds the question list and starts the
 * quiz. onStart resets the QuizState singleton, adapts the screen to demo or one-category builds,
 * restores the last chosen count and shows a random banner. startQuizTapped reads the radio
 * selection, records it as the last count, asks the Quiz for that many questions from the stored
 * categories and opens QuestionActivity. Demo builds hide the choice and always use the first ten
 * questions.
 */
package com.ixberia.weinquiz.android.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixberia.weinquiz.android.lib.model.Question;
import com.ixberia.weinquiz.android.lib.model.QuizState;

import java.util.List;
import java.util.Random;

public class SelectQuestionCountActivity extends Activity{
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_q_count);
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		QuizState qs = QuizState.getInstance();
		// Resetting here clears the previous run's state before a new quiz is set up.
		qs.reset();
		RadioGroup rg = (RadioGroup) findViewById(R.id.countGroup);
		
		if(getResources().getBoolean(R.bool.isDemoVersion)){
			// Demo builds hide the count choice and show an explanatory text instead, and
			// startQuizTapped then ignores the radio group.
			rg.setVisibility(View.GONE);
			TextView tv = (TextView) findViewById(R.id.textView1);
			tv.setText(R.string.demoText);
		}
		else{
			if(getResources().getBoolean(R.bool.isOneCatVersion)){
				// One-category builds have no category screen, so the preselected category from
				// resources is added here after the reset.
				qs.addCategory(qs.getQuiz().categoryForId(getResources().getInteger(R.integer.preSelCatId)));
			}
			int rbId = -1;
			
			// On the first visit no count has been stored, so 10 is chosen and saved as the
			// default.
			if(qs.getLastSelectedQCount()==null){
				qs.setLastSelectedQCount(QuizState.QCountOption.C_10);
				rbId=R.id.count10;
			}
			else if(qs.getLastSelectedQCount()== QuizState.QCountOption.C_10){
				rbId=R.id.count10;
			}
			else if(qs.getLastSelectedQCount()== QuizState.QCountOption.C_20){
				rbId=R.id.count20;
			}
			else if(qs.getLastSelectedQCount()== QuizState.QCountOption.C_30){
				rbId=R.id.count30;
			}
			else if(qs.getLastSelectedQCount()== QuizState.QCountOption.C_40){
				rbId=R.id.count40;
			}
			else if(qs.getLastSelectedQCount()== QuizState.QCountOption.C_ALL){
				rbId=R.id.countAll;
			}
			// If none of the branches above matched, rbId stays -1, and RadioGroup.check(-1)
			// clears the selection.
			rg.check(rbId);
		}
		ImageView imgv = (ImageView) findViewById(R.id.qcount_img);
		imgv.setImageDrawable(SelectQuestionCountActivity.selectRandBanner(getApplication()));
	}

	/**
	 * Picks one of the banner drawables at random.
	 */
	public static Drawable selectRandBanner(Application application) {
		// nextInt(n) yields 0 to n-1, so a count of 5 in resources picks banner00 to banner04 with
		// equal chance.
		Random rand = new Random();
		int i = rand.nextInt(application.getApplicationContext().getResources().getInteger(R.integer.rndImgCount));
		int resId = 0;
		switch (i) {
		case 0:
			resId = R.drawable.banner00;
			break;
		case 1:
			resId = R.drawable.banner01;
			break;
		case 2:
			resId = R.drawable.banner02;
			break;
		case 3:
			resId = R.drawable.banner03;
			break;
		case 4:
			resId = R.drawable.banner04;
			break;
		case 5:
			resId = R.drawable.banner05;
			break;
		case 6:
			resId = R.drawable.banner06;
			break;
		case 7:
			resId = R.drawable.banner07;
			break;
		case 8:
			resId = R.drawable.banner08;
			break;
		case 9:
			resId = R.drawable.banner09;
			break;
		case 10:
			resId = R.drawable.banner10;
			break;
		}
	    return application.getResources().getDrawable(resId);
	}
	
	public void startQuizTapped(View v){
		QuizState qs = QuizState.getInstance();
		List<Question> questions = null;
		if(getResources().getBoolean(R.bool.isDemoVersion)){
			// Demo builds take the first ten questions of the selected categories and record no
			// count choice.
			questions = qs.getQuiz().firstQuestionsForCategories(10, qs.getCategories());
		}
		else{
			RadioGroup rg = (RadioGroup) findViewById(R.id.countGroup);
			int selId = rg.getCheckedRadioButtonId();
			if(selId==R.id.count10){
				qs.setLastSelectedQCount(QuizState.QCountOption.C_10);
				questions = qs.getQuiz().newRandNQuestionsForCategories(10, qs.getCategories());
			}
			else if(selId==R.id.count20){
				qs.setLastSelectedQCount(QuizState.QCountOption.C_20);
				questions = qs.getQuiz().newRandNQuestionsForCategories(20, qs.getCategories());
			}
			else if(selId==R.id.count30){
				qs.setLastSelectedQCount(QuizState.QCountOption.C_30);
				questions = qs.getQuiz().newRandNQuestionsForCategories(30, qs.getCategories());
			}
			else if(selId==R.id.count40){
				qs.setLastSelectedQCount(QuizState.QCountOption.C_40);
				questions = qs.getQuiz().newRandNQuestionsForCategories(40, qs.getCategories());
			}
			else if(selId==R.id.countAll){
				qs.setLastSelectedQCount(QuizState.QCountOption.C_ALL);
				// "All" passes the number of questions in the selected categories as N, so every
				// question of those categories is requested in random order.
				questions = qs.getQuiz().newRandNQuestionsForCategories(qs.getQuiz().questionsForCategories(qs.getCategories()).size(), qs.getCategories());
			}
		}
		// The new list and the running flag are stored before QuestionActivity starts, because
		// that screen reads the questions and the current index from this shared state.
		qs.setQuestions(questions);
		qs.setQuizRunning(true);
		Intent intent= new Intent(SelectQuestionCountActivity.this,QuestionActivity.class);
		startActivity(intent);
	}
	

}
