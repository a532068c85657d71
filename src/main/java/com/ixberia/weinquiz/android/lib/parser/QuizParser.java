/*
 * Parses quiz XML from an Android raw resource into a Quiz. parseQuizFromResource starts the
 * reader with a QuizDelegate. The delegates then swap the reader's content handler through
 * setReaderDelegate as they enter and leave elements. xmlReader is therefore shared state, and the
 * package methods need parseQuizFromResource to have set it.
 */
package com.ixberia.weinquiz.android.lib.parser;

import android.content.res.Resources;

import com.ixberia.weinquiz.android.lib.model.Quiz;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Parser based on SAX.
 *
 */
public class QuizParser {
	private XMLReader xmlReader;
	private Quiz quiz;

	public Quiz parseQuizFromResource(Resources res, int id) throws IOException, ParserConfigurationException, SAXException {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		SAXParser sp = spf.newSAXParser();
		xmlReader = sp.getXMLReader();
		QuizDelegate qd = new QuizDelegate(this, null);
		xmlReader.setContentHandler(qd);

		InputStream is = res.openRawResource(id);
		try {
			xmlReader.parse(new InputSource(is));
		} finally {
			is.close();
		}

		// The result is read from qd, the root delegate, because the reader's content handler is
		// replaced while parsing runs.
		quiz = qd.getQuiz();
		return quiz;
	}

	public Quiz getQuiz() {
		return quiz;
	}

	void setQuiz(Quiz quiz) {
		this.quiz = quiz;
	}

	ContentHandler getReaderDelegate() {
		return xmlReader.getContentHandler();
	}

	void setReaderDelegate(ContentHandler readerDelegate) {
		xmlReader.setContentHandler(readerDelegate);
	}
}
