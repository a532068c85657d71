/*
 * Maps each attribute the delegates read to its XML attribute name, which getAttribute looks up.
 */
package com.ixberia.weinquiz.android.lib.parser;

/**
 * Defines all possible attribute tags.
 *
 */
public enum Attribute {
	ID("id"),
	NAME("name"),
	IS_CORRECT("isCorrect");
	private String attrName;
	
	private Attribute(String attrName) {
		this.attrName = attrName;
	}
	
	public String getAttrName() {
		return attrName;
	}
}
