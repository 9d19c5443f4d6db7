/*
 * Change-password screen that reads the user role from the launching intent, inflates the form,
 * and binds the old, new and repeated password fields and the commit button.
 */
package com.alvovex.familyelement.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.alvovex.familyelement.BaseActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.enums.UserRole;
import com.alvovex.familyelement.utils.Utils;

public class PwdResetActivity extends BaseActivity {

    private UserRole role;

    private EditText pwd_old;

    private EditText pwd;

    private EditText pwd_repeat;

    private Button commit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改密码");
        initMyTitleBar();
        // The role comes from the serialized intent extra, whereas the reset screen takes it from
        // app state.
        role = Utils.getSerExtra(getIntent(),UserRole.class);
        setContentView(R.layout.activity_pwd_change);

        initview();
    }

    private void initview() {
        pwd_old = (EditText) findViewById(R.id.pwd_old);
        pwd = (EditText) findViewById(R.id.pwd);
        pwd_repeat = (EditText) findViewById(R.id.pwd_repeat);
        commit = (Button) findViewById(R.id.commit);

    }
}
