/*
 * Builds one Category from a <category> element. QuizDelegate makes it the content handler and
 * forwards the opening tag, where the id and name attributes are read. At the closing tag the
 * category is added to the parent QuizDelegate's quiz, and the parent becomes content handler
 * again. Text inside the element is ignored, since characters() keeps DefaultHandler's behaviour.
 */
package com.ixberia.weinquiz.android.lib.parser;

import com.ixberia.weinquiz.android.lib.model.Category;

import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles all events within a &lt;category&gt;.
 *
 */
public class CategoryDelegate extends QuizHandler {
	private static final Logger LOGGER = Logger.getLogger(CategoryDelegate.class.getName());
	private Category category;

	public CategoryDelegate(QuizParser owner, QuizHandler parent) {
		super(owner, parent);
	}

	public Category getCategory() {
		return category;
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		String eName = skipQNameAndLocalNameIfNecessary(localName, qName);
		if (eName.equals(Element.CATEGORY.tagName())) {
			category = new Category();
			category.setDbid(parseId(getAttribute(atts, Attribute.ID)));
			category.setName(getAttribute(atts, Attribute.NAME));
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
		if (eName.equals(Element.CATEGORY.tagName())) {
			((QuizDelegate) getParent()).addCategory(category);
			category = null;
			// If the parent were not restored, later <category> and <question> tags would reach
			// this delegate and only be logged as not allowed.
			getOwner().setReaderDelegate(getParent());
		} else {
			LOGGER.warning("endElement not allowed: " + eName);
		}
	}
}
