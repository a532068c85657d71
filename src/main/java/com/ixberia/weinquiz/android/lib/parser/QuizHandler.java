package com.ixberia.weinquiz.android.lib.parser;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base class of the delegates that read the quiz tree.
 * 
 */
public class QuizHandler extends DefaultHandler {
	/**
	 * Each delegate is a node in a handler chain. The parent is null only for the root
	 * QuizDelegate.
	 */
	private QuizParser owner;
	private QuizHandler parent;

	/**
	 * Creates a quiz delegate with a reference to the owning parser and the parent delegate.
	 * 
	 * @param owner QuizParser
	 * @param parent QuizHandler
	 */
	public QuizHandler(QuizParser owner, QuizHandler parent) {
		this.owner = owner;
		this.parent = parent;
	}

	public QuizParser getOwner() {
		return owner;
	}

	public QuizHandler getParent() {
		return parent;
	}

	/**
	 * Returns the qName, or the localName if the qName is empty.
	 * 
	 * @param localName String
	 * @param qName String
	 * @return String
	 */
	static String skipQNameAndLocalNameIfNecessary(String localName, String qName) {
		// Without namespace processing, localName may be empty and qName holds the tag, so qName
		// is preferred whenever it is set.
		return !qName.equals("") ? qName : localName;
	}

	static String getAttribute(Attributes attributes, Attribute attribute) {
		return attributes.getValue(attribute.getAttrName());
	}

	static int parseId(String idStr) {
		// A value shorter than 7 characters throws StringIndexOutOfBoundsException. A non-numeric
		// remainder throws NumberFormatException.
		return Integer.valueOf(idStr.substring(7)); // skips the 7-character id prefix
	}
}
