/*
 * Holds the parsed quiz: every category and question, plus maps from a category's dbid, as text,
 * to the category and to its questions. addQuestion files each question under every category it
 * names. The selection methods build lists from those per-category lists in one of three ways: in
 * order, round-robin across categories, or by random draw without repeats.
 */
package com.ixberia.weinquiz.android.lib.model;

import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Vector;
import java.util.logging.Logger;

public class Quiz {

	private static final Logger LOGGER = Logger.getLogger(Quiz.class.getName());

	private List<Category> categories = new Vector<Category>();

	private Map<String, Category> id2Category = new HashMap<String, Category>();

	/**
	 * Keyed by category dbid text. A category with no questions has no entry here, so lookups for
	 * it return null.
	 */
	private Map<String, List<Question>> catId2Questions = new HashMap<String, List<Question>>();

	private List<Question> questions = new Vector<Question>();

	public List<Category> getCategories() {
		return categories;
	}

	public List<Question> getQuestions() {
		return questions;
	}

	public void addCategory(Category category) {
		this.categories.add(category);
		String idStr = idStrForCategory(category);
		this.id2Category.put(idStr, category);
	}

	public void addQuestion(Question question) {
		this.questions.add(question);
		// A question is filed under every category it lists, so it appears in each of those lists.
		for (Category category : question.getCategories()) {

			String idStr = idStrForCategory(category);

			List<Question> catQs = catId2Questions.get(idStr);
			if (catQs == null) {
				catQs = new Vector<Question>();
				catId2Questions.put(idStr, catQs);
			}
			catQs.add(question);
		}
	}

	public Category categoryForId(int dbid) {
		String catId = String.valueOf(dbid);
		return id2Category.get(catId);
	}

	public List<Question> questionsForCategory(Category category) {
		List<Question> list = null;

		if (category == null) {
			LOGGER.info("category == null");
		}
		else {
			String idStr = idStrForCategory(category);
			list = catId2Questions.get(idStr);
		}
		return list;
	}

	/**
	 * 
	 * @param categories
	 * @return all questions for the given categories. 
	 */
	public List<Question> questionsForCategories(List<Category> categories) {
		List<Question> allQuestions = new Vector<Question>();
		for(Category category : categories) {
			allQuestions.addAll(this.questionsForCategory(category));
		}
		return allQuestions;
	}
	
	/**
	 * 
	 * @param n
	 * @param category
	 * @return the first n questions for the given category.
	 */
	public List<Question> firstQuestionsForCategory(int n, Category category) {
		// subList is a view on the stored category list and throws if n exceeds its size.
		return questionsForCategory(category).subList(0, n);
	}

	/**
	 * 
	 * @param n
	 * @param categories
	 * @return the first n questions for the given categories. 
	 * Questions are distributed among the different categories.
	 */
	public List<Question> firstQuestionsForCategories(int n, List<Category> categories) {
		List<Question> selQs = new Vector<Question>();

		for (int i = 0; i < n; i++) {
			// Categories are taken in turn. For n = 5 and two categories, the picks are cat0[0],
			// cat1[0], cat0[1], cat1[1], cat0[2].
			Category cat = categories.get(i%categories.size());
			int qIndex = i / categories.size();
			Log.i("Quiz", "qIndex " + qIndex);
			selQs.add(questionsForCategory(cat).get(qIndex));
		}

		return selQs;
	}
	
	/**
	 * 
	 * @param n
	 * @return a list of n distinct random questions from the given category.
	 */
	public List<Question> newRandNQuestionsForCategory(int n, Category category)
	{
		List<Question> selQs = new Vector<Question>();
		// Drawing from a copy and removing each pick keeps the picks distinct without touching the
		// stored list. n must not exceed the list size, because once the copy is empty nextInt(0)
		// throws.
		List<Question> allQs = new Vector<Question>(questionsForCategory(category));
		Random rand = new Random();
		for (int i = 0; i < n; i++) {
			int randomIndex = rand.nextInt(allQs.size());
			selQs.add(allQs.get(randomIndex));
			allQs.remove(randomIndex);
		}		
		
		return selQs;
	}
	
	/**
	 * 
	 * @param n
	 * @return a list of n distinct random questions from the given categories.
	 */
	public List<Question> newRandNQuestionsForCategories(int n, List<Category> categories) {
		List<Question> selQs = new Vector<Question>();
		// Same draw as for one category, over the questions of all given categories joined in
		// order.
		List<Question> allQs = new Vector<Question>(questionsForCategories(categories));
		
		Random rand = new Random();
		for (int i = 0; i < n; i++) {
			int randomIndex = rand.nextInt(allQs.size());
			selQs.add(allQs.get(randomIndex));
			allQs.remove(randomIndex);
		}		

		return selQs;
	}
	
	private String idStrForCategory(Category category) {
		return String.valueOf(category.getDbid());
	}


}
