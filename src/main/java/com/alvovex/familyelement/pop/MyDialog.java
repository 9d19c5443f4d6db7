/*
 * Dialog with no title bar and a transparent window background.
 */
package com.alvovex.familyelement.pop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

/**
 * 自定义dialog
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context) {
        super(context);
    }

    public MyDialog(Context context, int layout_id) {
        super(context);
        // show triggers onCreate, which requests FEATURE_NO_TITLE. That request must come before
        // content is added, so setContentView is called after it.
        show();
        setContentView(layout_id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //无标题
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }
}
