/*
 * Builds one Answer from an <answer> element during SAX parsing. QuestionDelegate makes it the
 * reader's content handler and forwards the opening tag, where the Answer is created from the id
 * and isCorrect attributes. Text is collected into the buffer while it exists. At the closing tag
 * the text is stored, the Answer is passed to the parent QuestionDelegate, and the parent becomes
 * content handler again.
 */
package com.ixberia.weinquiz.android.lib.parser;

import com.ixberia.weinquiz.android.lib.model.Answer;

import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles all events within an &lt;answer&gt;.
 *
 */
public class AnswerDelegate extends QuizHandler {
	private static final Logger LOGGER = Logger.getLogger(AnswerDelegate.class.getName());
	private Answer answer;
	private StringBuilder sbuf;

	public AnswerDelegate(QuizParser owner, QuizHandler parent) {
		super(owner, parent);
	}

	public Answer getAnswer() {
		return answer;
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		String eName = skipQNameAndLocalNameIfNecessary(localName, qName);
		if (eName.equals(Element.ANSWER.tagName())) {
			answer = new Answer();
			answer.setDbid(parseId(getAttribute(atts, Attribute.ID)));
			// Only the exact value "true" marks the answer correct; "false", "TRUE" or any other
			// text leave it incorrect.
			answer.setCorrect(getAttribute(atts, Attribute.IS_CORRECT).equals(Boolean.TRUE.toString()));
			// Creating the buffer here lets characters() collect text; while sbuf is null, text is
			// dropped.
			sbuf = new StringBuilder();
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
		if (eName.equals(Element.ANSWER.tagName())) {
			answer.setText(sbuf.toString());
			sbuf = null;
			((QuestionDelegate) getParent()).addAnswer(answer);
			answer = null;
			// Handing control back means the next sibling tags and the closing </question> reach
			// QuestionDelegate.
			getOwner().setReaderDelegate(getParent());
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
}
