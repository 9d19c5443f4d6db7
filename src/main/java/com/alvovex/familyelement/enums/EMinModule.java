/*
 * Fixed set of constants, each paired with a short string key read back through getKey.
 */
package com.alvovex.familyelement.enums;

public enum EMinModule {
	HEAD("Head"),
	ICON("Icon"),
	IMGS("Imgs"),
	POST_IMGS("Post");
	
	private String key;

	private EMinModule(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
