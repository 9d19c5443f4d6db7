/*
 * Popup holding a non-cyclic wheel for picking one item, built either from a string-array resource
 * or from given items. Each constructor installs an adapter over the list and takes the start
 * index from getFirstIndex. It falls back to 0 when that index is out of range, then selects it.
 * Wheel changes update index and curItem. OK writes the selected item's text into the anchor view
 * when that view is a TextView.
 */
package com.alvovex.familyelement.pop;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvovex.familyelement.adapter.ArrayWheelAdapter;
import com.alvovex.familyelement.model.CItem;
import com.alvovex.familyelement.utils.Utils;

import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

public class WheelViewPop<T> extends BaseChoosePop<View, WheelView> implements OnWheelChangedListener {
	/**
	 * Assigned by addEditView while the superclass constructor runs. It has no initializer, so it
	 * is not reset afterwards.
	 */
	private WheelView child;
	private int visibleItems = 5;
	private ArrayWheelAdapter<T> adapter;

	public WheelViewPop(Activity context, View text, String title, int id) {
		this(context, text, title, id, null);
	}

	public WheelViewPop(Activity context, View text, String title, int id, String sr) {
		super(context, text, title);

		Resources res = context.getResources();
		// 返回字符串数组。
		String[] texts = res.getStringArray(id);
		
		// Each string becomes a CItem whose id is its array position, so the third string gets id
		// 2. The list is then cast, so T is expected to be CItem.
		List<CItem> items = Utils.emptyList();
		for (int i = 0; i < texts.length; i++) {
			CItem cItem = new CItem();
			cItem.setId(i);
			cItem.setName(texts[i]);
			items.add(cItem);
		}

		child.setVisibleItems(visibleItems);

		list = (List<T>) items;
		adapter = new ArrayWheelAdapter<T>(context, list);
		child.setViewAdapter(adapter);
		index = getFirstIndex();
		if (!Utils.isListHasIndex(list, index)) {
			index = 0;
		}
		child.setCurrentItem(index);
		// With an empty array there is no index 0 and list.get fails, so the resource must hold at
		// least one string.
		curItem = list.get(index);

	}

	public WheelViewPop(Activity context, View text, String title, T... array) {
		this(context, text, title, Utils.asList(array));
	}

	public WheelViewPop(Activity context, View text, String title, List<T> list) {
		super(context, text, title);

		child.setVisibleItems(visibleItems);

		this.list = list;
		adapter = new ArrayWheelAdapter<T>(context, list);
		child.setViewAdapter(adapter);
		index = getFirstIndex();
		if (!Utils.isListHasIndex(list, index)) {
			index = 0;
		}
		child.setCurrentItem(index);
		curItem = list.get(index);
	}

	protected int getFirstIndex() {
		return 0;
	}

	private List<T> list;

	private int index;

	@Override
	protected WheelView addEditView(ViewGroup root, View tv) {
		child = new WheelView(root.getContext());
		child.setCyclic(false);
		child.addChangingListener(this);
		root.addView(child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return child;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		index = newValue;
		// Hands the old and new list items to the item-level overload. Subclasses can override
		// that overload to react to a selection; the base version only stores the new item.
		onChanged(wheel, list.get(oldValue), list.get(newValue));
	}

	protected void onChanged(WheelView wheel, T oldItem, T newItem) {
		curItem = newItem;
	}

	/** 当前显示对象 */
	protected T curItem;

	public T getCurItem() {
		return curItem == null ? list.get(0) : curItem;
	}

	@Override
	protected boolean onClickOk(WheelView et, View tv) {
		if (tv instanceof TextView) {
			((TextView) tv).setText(adapter.getItemText(index));
		}
		return true;
	}

}
