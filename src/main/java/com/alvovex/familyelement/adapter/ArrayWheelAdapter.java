/*
 * Feeds a list of items to a kankan wheel widget and turns each item into the text the wheel
 * draws. The three constructors differ only in which item and text resources they pass to
 * AbstractWheelTextAdapter.
 */
package com.alvovex.familyelement.adapter;

import android.content.Context;

import com.alvovex.familyelement.utils.Utils;

import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * 字符串或者是IUIData的话会 显示返回数据 ，其它返回默认toString
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

	/**
	 * Held by reference, not copied, so later changes to the caller's list change what the wheel
	 * shows.
	 */
	private List<T> list;

	public ArrayWheelAdapter(Context context, List<T> list) {
		super(context);
		this.list = list;
	}

	public ArrayWheelAdapter(Context context, int itemResource, List<T> list) {
		super(context, itemResource);
		this.list = list;
	}

	public ArrayWheelAdapter(Context context, int itemResource, int itemTextResource, List<T> list) {
		super(context, itemResource, itemTextResource);
		this.list = list;
	}

	@Override
	public CharSequence getItemText(int index) {
		CharSequence t = null;
		// An out-of-range index returns null. CharSequence items are used as they are, IUIData
		// items give getUIData, and anything else falls back to toString.
		if (Utils.isListHasIndex(list, index)) {
			T item = list.get(index);
			if (item instanceof CharSequence) {
				t = (CharSequence) item;
			} else if (item instanceof IUIData) {
				t = ((IUIData) item).getUIData();
			} else {
				t = item.toString();
			}
		}
		return t;
	}

	@Override
	public int getItemsCount() {
		return Utils.size(list);
	}

}
