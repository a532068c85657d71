/*
 * Lets the user choose quiz categories with check boxes and stores the choice in the QuizState
 * singleton before moving on to the question count screen. onStart resets the state and ticks the
 * boxes from the state's category list. continueTapped rebuilds that list from the boxes and
 * refuses to continue when it is empty.
 */
package com.ixberia.weinquiz.android.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.ixberia.weinquiz.android.lib.model.Quiz;
import com.ixberia.weinquiz.android.lib.model.QuizState;

import java.util.logging.Logger;

public class SelectCategoryActivity extends Activity{
	
	private static Logger LOGGER = Logger.getLogger(SelectCategoryActivity.class.getName());
	
	/**
	 * Links each category id used for Quiz.categoryForId to the check box that represents it on
	 * this screen.
	 */
	private static enum Category {
		FR	(1,R.id.CheckBoxFR),
		HIST(2,R.id.CheckBoxHIST),
		INT	(3,R.id.CheckBoxINT),
		IT	(4,R.id.checkBoxIT),
		AT	(5,R.id.CheckBoxAT),
		DE	(6,R.id.CheckBoxDE),
		ALLG(8,R.id.CheckBoxALLG),
		ES	(11,R.id.CheckBoxES);
		private int dbid;
		private int viewId;

		private Category(int dbid,int viewId) {
			this.dbid=dbid;
			this.viewId=viewId;
		}
	};

	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_cats);
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		
		QuizState qs = QuizState.getInstance();
		// Called every time the screen becomes visible, so returning here from a running quiz
		// starts over with a fresh state.
		qs.reset();
		
		// check cats
		Quiz quiz = qs.getQuiz();
		if(quiz!=null){
			for (Category cat : Category.values()) {
				// A category id the quiz does not know returns null, and its check box is then
				// left untouched.
				com.ixberia.weinquiz.android.lib.model.Category mcat = qs.getQuiz().categoryForId(cat.dbid);
				if(mcat!=null){
					CheckBox cb = (CheckBox) findViewById(cat.viewId);
					cb.setChecked(qs.getCategories().contains(mcat));
				}
			}
		}
		else{
			LOGGER.warning("quiz == null");
		}
	}

	public void continueTapped(View v){
		QuizState qs = QuizState.getInstance();
		// The list is cleared first so that unticked boxes drop their categories instead of adding
		// to the previous choice.
		qs.clearCategories();
		for(Category cat : Category.values()){
			com.ixberia.weinquiz.android.lib.model.Category mcat = qs.getQuiz().categoryForId(cat.dbid);
			if(mcat!=null){
				CheckBox cb = (CheckBox) findViewById(cat.viewId);
				if(cb.isChecked()){
					qs.addCategory(mcat);
				}
			}
		}
		// With no category ticked, a dialog is shown and the user stays on this screen. The count
		// screen is only reached with at least one category.
		if(qs.getCategories().size()==0){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    builder.setMessage(getString(R.string.chooseAQuestion))
		           .setCancelable(true)
		           .setPositiveButton(getString(android.R.string.ok),
		        		   new DialogInterface.OnClickListener() {
		               public void onClick(DialogInterface dialog, int id) {
		                    dialog.cancel();
		               }
		           });
		    AlertDialog alert = builder.create();
		    alert.show();
		}
		else{
			Intent intent= new Intent(this, SelectQuestionCountActivity.class);
			startActivity(intent);
		}
		
	}
	
}
