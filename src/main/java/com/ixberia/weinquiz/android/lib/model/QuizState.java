/*
 * Process-wide singleton that holds the loaded quiz and the progress of the current run: the
 * chosen categories, the selected questions, the current index and the answer given for each
 * question. Activities share it through getInstance. reset clears a run's progress but keeps the
 * quiz and the categories for the next round.
 */
package com.ixberia.weinquiz.android.lib.model;

import java.util.List;
import java.util.Vector;

public class QuizState {

	public static enum QCountOption {
		C_10, C_20, C_30, C_40, C_ALL;
	}

	private static final QuizState INSTANCE = new QuizState();

	private boolean isQuizRunning;
	
	private Quiz quiz;

	private int currQuestionIndex;

	private List<Question> questions;

	private List<Answer> selectedAnswers = new Vector<Answer>();

	private List<Category> categories = new Vector<Category>();

	private QCountOption lastSelectedQCount;
	
	public static QuizState getInstance() {
		return INSTANCE;
	}
	
	public boolean isQuizRunning() {
		return isQuizRunning;
	}

	public void setQuizRunning(boolean isQuizRunning) {
		this.isQuizRunning = isQuizRunning;
	}
	
	public Quiz getQuiz() {
		return quiz;
	}

	public void setQuiz(Quiz quiz) {
		this.quiz = quiz;
	}

	public int getCurrQuestionIndex() {
		return currQuestionIndex;
	}

	public void setCurrQuestionIndex(int currQuestionIndex) {
		this.currQuestionIndex = currQuestionIndex;
	}

	public int nextQuestionIndex() {
		++currQuestionIndex;
		return currQuestionIndex;
	}

	public List<Category> getCategories() {
		return categories;
	}

	public void addCategory(Category category) {
		this.categories.add(category);
	}

	public void clearCategories() {
		this.categories.clear();
	}
	
	public List<Question> getQuestions() {
		return questions;
	}

	public void setQuestions(List<Question> questions) {
		this.questions = questions;
	}

	public QCountOption getLastSelectedQCount() {
		return lastSelectedQCount;
	}

	public void setLastSelectedQCount(QCountOption lastSelectedQCount) {
		this.lastSelectedQCount = lastSelectedQCount;
	}

	public List<Answer> getSelectedAnswers() {
		return selectedAnswers;
	}

	public boolean isLastQuestion() {
		// True once the index reaches the last position: with 10 questions, index 9 gives 9 <= 9.
		// questions must be set first.
		return questions.size() - 1 <= currQuestionIndex;
	}

	public void answerSelectedAtIndex(Answer a, int i) {
		// An index at or past the end appends, so answers must be recorded in order; a smaller
		// index replaces the earlier answer in place.
		if (i >= selectedAnswers.size()) {
			selectedAnswers.add(a);
		}
		else {
			selectedAnswers.remove(i);
			selectedAnswers.add(i, a);
		}
	}

	public void reset() {
		isQuizRunning = false;
		
		questions = null;
		selectedAnswers.clear();
		currQuestionIndex = 0;
	}

}
