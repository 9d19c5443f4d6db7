/*
 * Generic BaseAdapter over a caller-owned list. It inflates one layout per row, reuses recycled
 * views, and hands each row's view, position and item to the subclass to fill. Subclasses only
 * implement loadViewData.
 */
package com.alvovex.familyelement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alvovex.familyelement.utils.Utils;

import java.util.List;

/**
 * 通用列表适配器：每行填充 layout，由子类在 loadViewData 中填数据。
 * list 是调用者的列表，调用者修改后 notifyDataSetChanged 即可。
 * textViewId 未用（调用处均为 -1）。
 */
public abstract class ArrayAdapter<T> extends BaseAdapter {

	private Context context;
	private int layout;
	private List<T> list;

	public ArrayAdapter(Context context, int layout, int textViewId, List<T> list) {
		this.context = context;
		this.layout = layout;
		this.list = list;
	}

	@Override
	public int getCount() {
		return Utils.size(list);
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflation happens only when there is no recycled view. attachToRoot is false so the list
		// adds the row itself, while parent still supplies the layout params.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
		// Runs for new and recycled views alike, so subclasses must set every property they change
		// on any row.
		loadViewData(convertView, position, getItem(position));
		return convertView;
	}

	protected abstract void loadViewData(View view, int position, T item);
}
