/*
 * List adapter for province, city and county rows. Each row shows an area's name, and one selected
 * row is highlighted. The selected position is kept only here: callers set it and then refresh the
 * list to redraw.
 */
package com.alvovex.familyelement.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.alvovex.familyelement.R;
import com.alvovex.familyelement.model.Tarea;

import java.util.List;

/**
 * 地区选择列表（省/市/县），选中行高亮
 */
public class AreaAdapter extends ArrayAdapter<Tarea> {

	/**
	 * -1 matches no row, so nothing is highlighted until a position is set.
	 */
	private int selectedPosition = -1;

	public AreaAdapter(Context context, List<Tarea> list) {
		super(context, R.layout.item_area, -1, list);
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	protected void loadViewData(View view, int position, Tarea item) {
		TextView tv = (TextView) view;
		tv.setText(item.getTarea_areaname());
		// Both colours are set on every bind. Without this, a recycled row would keep the
		// highlight of the row it showed before.
		boolean selected = position == selectedPosition;
		tv.setTextColor(view.getResources().getColor(selected ? R.color.text_blue : R.color.black));
		tv.setBackgroundColor(selected ? Color.parseColor("#EEEEEE") : Color.TRANSPARENT);
	}
}
