/*
 * Maps user roles to numeric ids; valueOf(int) scans the constants and returns the one with that
 * id, or null if none matches.
 */
package com.alvovex.familyelement.enums;

public enum UserRole {
	EMPLOYER(1),//雇主
	AUNT(2),//阿姨
	SALESMAN(0);//推广员
	private int id;
	
	private UserRole(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static UserRole valueOf(int id) {
		for(UserRole item : UserRole.values()) {
			if(item.getId() == id)
				return item;
		}
		return null;
	}
}
