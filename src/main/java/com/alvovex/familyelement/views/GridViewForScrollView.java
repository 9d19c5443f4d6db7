/*
 * A GridView meant to sit inside a ScrollView: it measures itself tall enough for all its rows, so
 * the outer ScrollView does all the scrolling.
 */
package com.alvovex.familyelement.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * ScrollView 中使用的全高 GridView：展开全部内容，不自己滚动
 */
public class GridViewForScrollView extends GridView {

	public GridViewForScrollView(Context context) {
		super(context);
	}

	public GridViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is about the
		// largest size that still fits; with AT_MOST the grid takes the height of all its rows
		// instead of one row's worth.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
