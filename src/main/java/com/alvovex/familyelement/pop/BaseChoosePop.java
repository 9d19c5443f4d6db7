/*
 * Base for full-screen popups that show a title, an editor built by the subclass, and cancel and
 * OK buttons, centred over the view that opened them. The constructor inflates the layout, asks
 * addEditView for the editor, then wires the buttons. Cancel dismisses first and then calls
 * onClickCancel. OK dismisses only when onClickOk returns true.
 */
package com.alvovex.familyelement.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvovex.familyelement.R;

public abstract class BaseChoosePop<C extends View, S> extends PopupWindow {

	protected View textDialog;

	protected C customText;
	protected ViewGroup pop_root;
	protected TextView centerText;
	protected Button cancel, ok;

	public BaseChoosePop(Activity context, C clickView, String title) {
		super(context);
		customText = clickView;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		textDialog = inflater.inflate(R.layout.pop_alter_info, null);
		pop_root = (ViewGroup) textDialog.findViewById(R.id.pop_root);
		centerText = (TextView) textDialog.findViewById(R.id.center_text);
		cancel = (Button) textDialog.findViewById(R.id.pn_cancel);
		ok = (Button) textDialog.findViewById(R.id.pn_ok);
		// addEditView runs inside this superclass constructor, before any subclass field
		// initializers. A subclass field set here must have no initializer, or it is overwritten
		// once super returns.
		editView = addEditView(pop_root, clickView);

		centerText.setText(title);

		setContentView(textDialog);

		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setFocusable(true);
		// With the non-null background set next, a touch outside the popup can dismiss it.
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				onClickCancel(editView, customText);
			}
		});
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Returning false keeps the popup open, so a subclass can reject the current
				// input.
				if (onClickOk(editView, customText)) {
					dismiss();
				}
			}
		});
	}

	public View getCustomView() {
		return customText;
	}

	/**
	 * The clicked view supplies the window token, so it must already be attached to a window when
	 * show is called.
	 */
	public void show() {
		showAtLocation(getCustomView(), Gravity.CENTER, 0, 0);
	}

	protected S editView;

	protected void onClickCancel(S editView, C tv) {
	}

	protected abstract S addEditView(ViewGroup root, C tv);

	protected abstract boolean onClickOk(S editView, C tv);

}
