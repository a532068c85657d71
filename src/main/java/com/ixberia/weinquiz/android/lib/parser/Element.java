/*
 * Enum constants name the tags; tagName lowercases the constant name, so CATEGORY_REF matches
 * <category_ref>.
 */
package com.ixberia.weinquiz.android.lib.parser;

import java.util.Locale;

/**
 * Lists all possible tags.
 *
 */
public enum Element {
	QUIZ,
	CATEGORY,
	CATEGORY_REF,
	QUESTION,
	TEXT,
	DESCRIPTION,
	ANSWER;
	
	public String tagName() {
		return name().toLowerCase(Locale.ROOT);
	}
}
