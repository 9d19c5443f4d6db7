/*
 * Implementors supply their display text, which ArrayWheelAdapter uses for wheel rows.
 */
package com.alvovex.familyelement.adapter;

public interface IUIData {
	CharSequence getUIData();
}
