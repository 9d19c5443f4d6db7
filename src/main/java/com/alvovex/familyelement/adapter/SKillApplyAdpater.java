/*
 * Check-box list of skills in which at most one can be selected. Clicking a box records or clears
 * the selection, then redraws the list so every other box shows as unchecked.
 */
package com.alvovex.familyelement.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.alvovex.familyelement.R;
import com.alvovex.familyelement.model.Tskill;

import java.util.List;

/**
 * 申请考核的技能列表，单选
 */
public class SKillApplyAdpater extends ArrayAdapter<Tskill> {

	/**
	 * Holds one of the list's own objects; null means nothing is chosen.
	 */
	private Tskill current;

	public SKillApplyAdpater(Context context, List<Tskill> list) {
		super(context, R.layout.check_box, -1, list);
	}

	/** 选中技能的id，未选为0 */
	public int getcurrentId() {
		return current == null ? 0 : current.getTskill_id();
	}

	@Override
	protected void loadViewData(View view, int position, final Tskill item) {
		CheckBox cb = (CheckBox) view;
		cb.setText(item.getUIData());
		// Compared by reference, so the selection only shows if current is the same object as the
		// one in the list.
		cb.setChecked(item == current);
		cb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The box has already toggled when onClick runs. Checked selects this item and
				// unchecked clears the choice; the refresh then unchecks all the others.
				current = ((CheckBox) v).isChecked() ? item : null;
				notifyDataSetChanged();
			}
		});
	}
}
