/*
 * Fragment base that inflates the layout id supplied by the subclass and lets the subclass find
 * views through findViewById, which searches that inflated view. onCreateInitViews runs after the
 * view is stored, so it may already call findViewById.
 */
package com.alvovex.familyelement;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public abstract class BaseFragment extends Fragment {
	private View view;

	protected abstract int onCreateGetLayoutId();

	protected abstract void onCreateInitViews();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(onCreateGetLayoutId(), container, false);
		onCreateInitViews();
		return view;
	}

	public View findViewById(int id) {
		// Only usable after onCreateView has run; before that the stored view is null.
		return view.findViewById(id);
	}

	public void showToast(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}
}
