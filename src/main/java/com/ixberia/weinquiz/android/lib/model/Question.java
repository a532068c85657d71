/*
 * Holds a question's text, explanation, categories and answers. Both lists start empty, and the
 * getters return the live lists, so callers fill them by adding to what they get back.
 */
package com.ixberia.weinquiz.android.lib.model;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * A question with its categories and answers, which the parser adds to.
 */
public class Question {

	private int dbid;

	private String text;

	private String description;

	/**
	 * A Vector, so each single add or get is synchronized; getCategories hands out this same list
	 * object.
	 */
	private List<Category> categories = new Vector<Category>();

	private List<Answer> answers = new Vector<Answer>();

	public void setDbid(int dbid) {
		this.dbid = dbid;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<Category> getCategories() {
		return categories;
	}

	public List<Answer> getAnswers() {
		return answers;
	}

	/**
	 * The answers in a fresh random order at each call; the question's own list keeps its order.
	 */
	public List<Answer> getScrambledAnswers() {
		List<Answer> scrambled = new Vector<Answer>(answers);
		// Collections.shuffle without a Random argument uses its own default source, so successive
		// calls usually give different orders.
		Collections.shuffle(scrambled);
		return scrambled;
	}

}
