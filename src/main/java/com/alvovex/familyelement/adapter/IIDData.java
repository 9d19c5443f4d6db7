/*
 * Interface whose implementors return a String from getDataId.
 */
package com.alvovex.familyelement.adapter;

public interface IIDData {
	String getDataId();
}
