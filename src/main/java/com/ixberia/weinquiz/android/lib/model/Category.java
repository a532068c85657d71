/*
 * Plain holder that pairs a category's numeric id with its display name, both set through setters.
 */
package com.ixberia.weinquiz.android.lib.model;

/**
 * A category of the quiz data, known by its dbid.
 */
public class Category {

	private int dbid;

	private String name;

	public int getDbid() {
		return dbid;
	}

	public void setDbid(int dbid) {
		this.dbid = dbid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
