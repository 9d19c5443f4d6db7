/*
 * Form validator that watches the registered text fields and check boxes. It enables the submit
 * button only while every field passes and every box is checked. Add fields and boxes first;
 * execute then attaches the listeners and runs a first check. validate is called separately at
 * submit time to show the messages. A check box shared by several validators keeps all of them in
 * its tag list, so one static listener can refresh each of them.
 */
package com.alvovex.familyelement.avalidations;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alvovex.familyelement.utils.Utils;

import java.util.List;

/**
 * 表单校验：execute()后，只有全部输入合法且全部勾选框选中时提交按钮才可用；
 * validate()把每项的错误提示显示到它的TextView（没有则显示在输入框上），全部通过返回true
 */
public class EditTextValidator implements TextWatcher {

	/** 一个勾选框可属于多个校验器（tag中保存它们），共用这个监听 */
	private static final CompoundButton.OnCheckedChangeListener BOX_LISTENER = new CompoundButton.OnCheckedChangeListener() {
		@Override
		@SuppressWarnings("unchecked")
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Reads the list that execute stored in the box's tag and refreshes every validator
			// that owns this box.
			for (EditTextValidator v : (List<EditTextValidator>) buttonView.getTag())
				v.update();
		}
	};

	private static class Field {
		EditText editText;
		TextView errorView;
		ValidationExecutor validation;

		boolean isValid() {
			// The input is trimmed first, so surrounding spaces are ignored. For example, " 123 "
			// is checked as "123".
			return validation.isValid(editText.getText().toString().trim());
		}
	}

	private final View button;
	private final List<Field> fields = Utils.emptyList();
	private final List<CheckBox> boxes = Utils.emptyList();

	/**
	 * context is not kept; only the button is needed.
	 */
	public EditTextValidator(Context context, View button) {
		this.button = button;
	}

	public EditTextValidator add(EditText editText, TextView errorView, ValidationExecutor validation) {
		Field f = new Field();
		f.editText = editText;
		f.errorView = errorView;
		f.validation = validation;
		fields.add(f);
		return this;
	}

	public EditTextValidator add(EditText editText, ValidationExecutor validation) {
		return add(editText, null, validation);
	}

	public EditTextValidator add(CheckBox checkBox) {
		boxes.add(checkBox);
		return this;
	}

	@SuppressWarnings("unchecked")
	public EditTextValidator execute() {
		for (Field f : fields)
			f.editText.addTextChangedListener(this);
		for (CheckBox cb : boxes) {
			List<EditTextValidator> list = cb.getTag() instanceof List ? (List<EditTextValidator>) cb.getTag()
					: Utils.<EditTextValidator>emptyList();
			list.add(this);
			cb.setTag(list);
			// Setting the same static listener again changes nothing, because the listener reads
			// all owners from the tag.
			cb.setOnCheckedChangeListener(BOX_LISTENER);
		}
		// Sets the button state at once, before the user has typed anything.
		update();
		return this;
	}

	public boolean validate() {
		// An unchecked box makes the result false but shows no message.
		boolean ok = allChecked();
		for (Field f : fields) {
			boolean pass = f.isValid();
			// A passing field gets null, which clears any earlier error text.
			String msg = pass ? null : f.validation.getErrorMsg();
			if (f.errorView != null) {
				f.errorView.setText(msg);
				f.errorView.setVisibility(pass ? View.GONE : View.VISIBLE);
			} else {
				f.editText.setError(msg);
			}
			// The loop does not stop at the first failure, so every field is checked and shows its
			// own message.
			ok &= pass;
		}
		return ok;
	}

	private boolean allChecked() {
		for (CheckBox cb : boxes)
			if (!cb.isChecked())
				return false;
		return true;
	}

	/**
	 * Unlike validate, this only changes the button and shows no messages.
	 */
	private void update() {
		boolean ok = allChecked();
		for (Field f : fields)
			ok &= f.isValid();
		button.setEnabled(ok);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		update();
	}
}
