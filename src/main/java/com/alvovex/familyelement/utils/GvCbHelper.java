/*
 * Turns a GridView of checkboxes into a single-choice picker. The chosen item's id is kept as one
 * string, and a tap makes that box the only checked one by redrawing the grid. The starting choice
 * comes from checkedIds, matched against each item's id, which is IIDData.getDataId or toString.
 * getCheckedIds returns "-1" when nothing is chosen.
 */
package com.alvovex.familyelement.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.adapter.ArrayAdapter;
import com.alvovex.familyelement.adapter.IIDData;
import com.alvovex.familyelement.adapter.IUIData;

import java.util.List;

public class GvCbHelper<T> {
    private GridView         child;
    /**
     * -1 means no box has been tapped yet, so the checked state comes from matching focusId.
     */
    private int              mCheckedPosition = -1;
    private ArrayAdapter<T>  adapter;
    private String           checkedIds;
    private String           focusId          = "";

    public GvCbHelper(Activity context, GridView gv, List<T> list, String checkedIds) {
        this.child = gv;
        this.checkedIds = checkedIds;
        initData();
        adapter = new ArrayAdapter<T>(context, R.layout.check_box, -1, list) {

            @Override
            protected void loadViewData(View view, final int position, final T item) {
                CheckBox checkBoxItem = (CheckBox) view;

                checkBoxItem.setText(getItemText(item));

                checkBoxItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            mCheckedPosition = position;
                            // Redrawing every box unchecks the previous choice, because each box
                            // is re-checked only when its position equals mCheckedPosition.
                            notifyDataSetChanged();
                            addFocus(item);
                        } else {
                            removeFocus(item);
                        }
                    }
                });
                // The listener is attached before setChecked, so binding a recycled box can itself
                // fire addFocus or removeFocus. removeFocus clears the focus only when the ids
                // match.
                checkBoxItem.setChecked(mCheckedPosition == position || mCheckedPosition == -1 && hasFocus(item));

            }
        };
        child.setAdapter(adapter);

    }

    public CharSequence getItemText(T item) {
        return item instanceof CharSequence ? (CharSequence) item : (item instanceof IUIData ? ((IUIData) item).getUIData() : item.toString());
    }

    /**
     * Retries initData before answering, so an empty focus is refilled from checkedIds.
     */
    private boolean notFocus() {
        if (Utils.isEmpty(focusId)) initData();
        return Utils.isEmpty(focusId);
    }

    private void initData() {
        if (Utils.isEmpty(focusId)) focusId = parseFocuses(checkedIds);
    }

    private String parseFocuses(String focuses) {
        return TextUtils.isEmpty(focuses) ? "" : focuses;
    }

    private boolean hasFocus(T item) {
        return notFocus() ? false : focusId.equals(getItemId(item));
    }

    private boolean addFocus(T item) {
        String itemId = getItemId(item);
        // Returns false when the item is already focused, leaving the focus unchanged.
        if (focusId.equals(itemId)) return false;

        focusId = itemId;
        L.i(JSON.toJSONString(focusId));
        return true;
    }

    private boolean removeFocus(T item) {
        String itemId = getItemId(item);
        if (!focusId.equals(itemId)) return false;

        focusId = "";
        L.i(JSON.toJSONString(focusId));
        return true;
    }

    private String getItemId(T item) {
        return item instanceof IIDData ? ((IIDData) item).getDataId() : item.toString();
    }

    public String getCheckedIds() {
        return Utils.isEmpty(focusId) ? "-1" : focusId;
    }

}
