/*
 * Plain data holder for one answer's text and correct flag, filled through setters that check
 * nothing.
 */
package com.ixberia.weinquiz.android.lib.model;

/**
 * One of the answers of a question; exactly one answer of a question is correct.
 */
public class Answer {

	private int dbid;

	private String text;

	/**
	 * Stays false until setCorrect is called, as for any boolean field.
	 */
	private boolean correct;

	public void setDbid(int dbid) {
		this.dbid = dbid;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isCorrect() {
		return correct;
	}

	public void setCorrect(boolean correct) {
		this.correct = correct;
	}

}
