/*
 * Grid adapter for the personal centre. Each cell shows the text at its position and the image
 * resource at the same index of imgs.
 */
package com.alvovex.familyelement.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovex.familyelement.R;

import java.util.Arrays;

/**
 * 个人中心九宫格：texts 与 imgs 一一对应
 */
public class MyGridAdapter extends ArrayAdapter<String> {

	private int[] imgs;

	public MyGridAdapter(Context context, String[] texts, int[] imgs) {
		// Arrays.asList wraps texts in a fixed-size list, so the number of cells equals the length
		// of texts.
		super(context, R.layout.item_grid, -1, Arrays.asList(texts));
		this.imgs = imgs;
	}

	@Override
	protected void loadViewData(View view, int position, String item) {
		((ImageView) view.findViewById(R.id.grid_img)).setImageResource(imgs[position]);
		((TextView) view.findViewById(R.id.grid_text)).setText(item);
	}
}
