/*
 * Root content handler that builds the Quiz for a whole document. startDocument creates the Quiz,
 * so it must run before any child delegate calls addCategory or addQuestion. Opening <category>
 * and <question> tags switch the parser to a new child delegate with this one as parent. The child
 * fills its object and, at its closing tag, adds it here and switches back. The <quiz> tags
 * themselves carry no data.
 */
package com.ixberia.weinquiz.android.lib.parser;

import com.ixberia.weinquiz.android.lib.model.Category;
import com.ixberia.weinquiz.android.lib.model.Question;
import com.ixberia.weinquiz.android.lib.model.Quiz;

import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles all events within a &lt;quiz&gt;.
 *
 */
public class QuizDelegate extends QuizHandler {
	private static final Logger LOGGER = Logger.getLogger(QuizDelegate.class.getName());
	private Quiz quiz;

	public QuizDelegate(QuizParser owner, QuizHandler parent) {
		super(owner, parent);
	}

	public Quiz getQuiz() {
		return quiz;
	}

	void addCategory(Category category) {
		quiz.addCategory(category);
	}

	void addQuestion(Question question) {
		quiz.addQuestion(question);
	}

	/*
	 * (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#startDocument()
	 */
	@Override
	public void startDocument() throws SAXException {
		// QuizParser installs this delegate before parsing, so it is the content handler when
		// startDocument fires. A document with no categories or questions therefore still yields
		// an empty Quiz rather than null.
		quiz = new Quiz();
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		String eName = skipQNameAndLocalNameIfNecessary(localName, qName);
		if (eName.equals(Element.QUIZ.tagName())) {
			// ignore
		} else if (eName.equals(Element.CATEGORY.tagName())) {
			getOwner().setReaderDelegate(new CategoryDelegate(getOwner(), this));
			// Forwarding the same start event lets the child read the element's attributes itself.
			getOwner().getReaderDelegate().startElement(namespaceURI, localName, eName, atts);
		} else if (eName.equals(Element.QUESTION.tagName())) {
			getOwner().setReaderDelegate(new QuestionDelegate(getOwner(), this));
			getOwner().getReaderDelegate().startElement(namespaceURI, localName, eName, atts);
		} else {
			LOGGER.warning("startElement not allowed: " + eName);
		}
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		String eName = skipQNameAndLocalNameIfNecessary(localName, qName);
		if (eName.equals(Element.QUIZ.tagName())) {
			// ignore
		} else {
			LOGGER.warning("endElement not allowed: " + eName);
		}
	}
}
