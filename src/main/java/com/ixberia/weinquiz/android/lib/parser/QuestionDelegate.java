/*
 * Builds one Question from a <question> element and its children. QuizDelegate makes it the
 * content handler and forwards the opening tag. Each <text>, <description> and <category_ref>
 * opens a fresh buffer that characters() fills and the matching closing tag consumes. An <answer>
 * hands control to a new AnswerDelegate, which calls addAnswer and then returns control here. The
 * closing </question> passes the question to the parent QuizDelegate and restores the parent as
 * content handler.
 */
package com.ixberia.weinquiz.android.lib.parser;

import com.ixberia.weinquiz.android.lib.model.Answer;
import com.ixberia.weinquiz.android.lib.model.Category;
import com.ixberia.weinquiz.android.lib.model.Question;

import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles all events within a &lt;question&gt;.
 *
 */
public class QuestionDelegate extends QuizHandler {
	private static final Logger LOGGER = Logger.getLogger(QuestionDelegate.class.getName());
	private Question question;
	private StringBuilder sbuf;

	public QuestionDelegate(QuizParser owner, QuizHandler parent) {
		super(owner, parent);
	}

	public Question getQuestion() {
		return question;
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		String eName = skipQNameAndLocalNameIfNecessary(localName, qName);
		if (eName.equals(Element.QUESTION.tagName())) {
			question = new Question();
			question.setDbid(parseId(getAttribute(atts, Attribute.ID)));
		} else if (eName.equals(Element.TEXT.tagName())) {
			sbuf = new StringBuilder();
		} else if (eName.equals(Element.DESCRIPTION.tagName())) {
			sbuf = new StringBuilder();
		} else if (eName.equals(Element.CATEGORY_REF.tagName())) {
			sbuf = new StringBuilder();
		} else if (eName.equals(Element.ANSWER.tagName())) {
			// The new delegate must become content handler before the tag is forwarded, so that
			// the answer's text and closing tag reach it rather than this delegate.
			getOwner().setReaderDelegate(new AnswerDelegate(getOwner(), this));
			getOwner().getReaderDelegate().startElement(namespaceURI, localName, eName, atts);
		} else if (eName.equals(Element.CATEGORY_REF.tagName())) {
			// ignore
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
		if (eName.equals(Element.QUESTION.tagName())) {
			((QuizDelegate) getParent()).addQuestion(question);
			question = null;
			getOwner().setReaderDelegate(getParent());
		} else if (eName.equals(Element.TEXT.tagName())) {
			// Setting sbuf to null afterwards keeps whitespace between child elements out of any
			// buffer.
			question.setText(sbuf.toString());
			sbuf = null;
		} else if (eName.equals(Element.DESCRIPTION.tagName())) {
			question.setDescription(sbuf.toString());
			sbuf = null;
		} else if (eName.equals(Element.CATEGORY_REF.tagName())) {
			// The reference text is parsed like an id attribute. It is then resolved through the
			// parent's quiz, which at this point holds the categories whose </category> came
			// earlier in the document.
			int catId = parseId(sbuf.toString());
			sbuf = null;
			Category cat = ((QuizDelegate) getParent()).getQuiz().categoryForId(catId);
			question.getCategories().add(cat);
		} else {
			LOGGER.warning("endElement not allowed: " + eName);
		}
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
	 */
	@Override
	public void characters(char ch[], int start, int length) throws SAXException {
		if (sbuf != null) {
			sbuf.append(ch, start, length);
		}
	}

	/**
	 * Called by the child AnswerDelegate at its closing tag, while question is still set.
	 */
	public void addAnswer(Answer answer) {
		question.getAnswers().add(answer);
	}
}
