/*
 * Entry screen where the user picks a role. Each of three images stores a UserRole in App and
 * opens LoginActivity, which reads that role; the fourth image shows a dialog offering a phone
 * call. The static instance field points at the most recently created chooser so that
 * LoginActivity can finish it after a successful login.
 */
package com.alvovex.familyelement.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.BaseActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.enums.UserRole;
import com.alvovex.familyelement.pop.MyDialog;
import com.alvovex.familyelement.utils.Utils;

public class LoginChooseActivity extends BaseActivity implements View.OnClickListener {
    private ImageView gz, ay, ywy, phone_index;
    /**
     * Assigned in onCreate; LoginActivity checks it for null and finishes it after a successful
     * login.
     */
    public static LoginChooseActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_type_choose);
        instance = this;
        initview();
    }

    private void initview() {
        gz = (ImageView) findViewById(R.id.gz);
        ay = (ImageView) findViewById(R.id.ay);
        ywy = (ImageView) findViewById(R.id.ywy);
        phone_index = (ImageView) findViewById(R.id.phone_index);
        gz.setOnClickListener(this);
        ay.setOnClickListener(this);
        ywy.setOnClickListener(this);
        phone_index.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone_index:
                dialog();
                break;
            // The role must be set before LoginActivity starts, because that activity reads it in
            // onCreate.
            case R.id.gz:
                App.getApp().setUserRole(UserRole.EMPLOYER);
                Utils.startActivity(this, LoginActivity.class);
                break;
            case R.id.ywy:
                App.getApp().setUserRole(UserRole.SALESMAN);
                Utils.startActivity(this, LoginActivity.class);
                break;
            case R.id.ay:
                App.getApp().setUserRole(UserRole.AUNT);
                Utils.startActivity(this, LoginActivity.class);
                break;

            default:
                break;
        }
    }

    /**
     * Builds the call dialog: tapping upload cancels the dialog and places a call to a fixed
     * number through Utils.callPhone, while tapping cancle only dismisses it.
     */
    protected void dialog() {
        final MyDialog dialog = new MyDialog(getActivity(), R.layout.dialog_phone_call);
        TextView cancle = (TextView) dialog.findViewById(R.id.cancle);
        TextView upload = (TextView) dialog.findViewById(R.id.upload);
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                Utils.callPhone(getActivity(), "4001230000");

            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

}
