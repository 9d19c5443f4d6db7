/*
 * Date picker popup that writes the chosen date into a TextView. addEditView seeds a shared
 * Calendar from getFirstTime, and the picker's change listener keeps that Calendar in step.
 * onClickOk formats the Calendar into the text view and always closes the popup.
 */
package com.alvovex.familyelement.pop;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.alvovex.familyelement.utils.Utils;

import java.util.Calendar;

public class DatePickerPop extends BaseChoosePop<TextView, DatePicker> {

	/**
	 * Set by addEditView during the superclass constructor. It has no initializer, so that value
	 * survives.
	 */
	protected Calendar c;

	public DatePickerPop(Activity context, TextView text, String title) {
		super(context, text, title);
	}

	@Override
	protected DatePicker addEditView(ViewGroup root, TextView tv) {
		DatePicker datePicker = new DatePicker(root.getContext());
		datePicker.setBackgroundColor(Color.WHITE);
		c = Calendar.getInstance();
		// getFirstTime can be overridden, and it runs before any subclass constructor body. An
		// override therefore cannot rely on its own instance fields being set.
		c.setTimeInMillis(Utils.secTimeToMillstime(getFirstTime()));
		int year = c.get(Calendar.YEAR);
		int monthOfYear = c.get(Calendar.MONTH);
		int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);

		datePicker.setCalendarViewShown(false);
		datePicker.init(year, monthOfYear, dayOfMonth, new DatePicker.OnDateChangedListener() {

			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				c.set(Calendar.YEAR, year);
				c.set(Calendar.MONTH, monthOfYear);
				c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
			}
		});
		root.addView(datePicker, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return datePicker;
	}

	protected long getFirstTime() {
		return System.currentTimeMillis();
	}

	@Override
	protected boolean onClickOk(DatePicker et, TextView tv) {
		tv.setText(Utils.getDateText(c));
		return true;
	}

}
