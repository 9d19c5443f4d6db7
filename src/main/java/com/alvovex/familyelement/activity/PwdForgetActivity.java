/*
 * Resets a password through phone verification in two steps that share the phone field: first
 * request an SMS code, then submit the code with the new password. Two EditTextValidator instances
 * guard the two buttons. One checks the checkbox and the phone for the code request, and the other
 * checks every field for the reset. A successful code request starts a one-second Timer that
 * counts down on the code button and re-enables it when the count runs out. The role read at
 * creation is sent with both requests.
 */
package com.alvovex.familyelement.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.BaseActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.avalidations.EditTextValidator;
import com.alvovex.familyelement.avalidations.validations.NumberValidation;
import com.alvovex.familyelement.avalidations.validations.Password2Validation;
import com.alvovex.familyelement.avalidations.validations.PasswordValidation;
import com.alvovex.familyelement.avalidations.validations.PhoneNumberValidation;
import com.alvovex.familyelement.enums.UserRole;
import com.alvovex.familyelement.net.ICallBack;
import com.alvovex.familyelement.net.Result;
import com.alvovex.familyelement.utils.Constant;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.net.PrefixUrl;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class PwdForgetActivity extends BaseActivity implements View.OnClickListener {

    private UserRole role;
    private EditText phone;
    private EditText msg_code;
    private EditText pwd;
    private EditText pwd_repeat;
    private TextView phone_va;
    private TextView msg_code_va;
    private TextView pwd_va;
    private TextView pwd_repeat_va;
    private CheckBox check_va;
    private Button get_msg_code;
    private Button commit;
    /**
     * Guards get_msg_code, checking the checkbox and a valid phone number.
     */
    private EditTextValidator getcodevali;
    /**
     * Guards commit, checking the checkbox, phone, numeric code and both password fields.
     */
    private EditTextValidator changepwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("重置密码");
        initMyTitleBar();
        role = App.getApp().getUserRole();
        setContentView(R.layout.activity_pwd_forget);

        initview();
    }

    private void initview() {
        phone = (EditText) findViewById(R.id.phone);
        msg_code = (EditText) findViewById(R.id.msg_code);
        pwd = (EditText) findViewById(R.id.pwd);
        pwd_repeat = (EditText) findViewById(R.id.pwd_repeat);
        phone_va = (TextView) findViewById(R.id.phone_va);
        msg_code_va = (TextView) findViewById(R.id.msg_code_va);
        pwd_va = (TextView) findViewById(R.id.pwd_va);
        pwd_repeat_va = (TextView) findViewById(R.id.pwd_repeat_va);
        check_va = (CheckBox) findViewById(R.id.check_va);
        get_msg_code = (Button) findViewById(R.id.get_msg_code);
        commit = (Button) findViewById(R.id.commit);
        commit.setOnClickListener(this);
        get_msg_code.setOnClickListener(this);

        getcodevali = new EditTextValidator(getActivity(), get_msg_code);
        getcodevali.add(check_va);
        getcodevali.add(phone, phone_va, new PhoneNumberValidation());
        // Each validator gets all of its fields before execute is called on it.
        getcodevali.execute();

        changepwd = new EditTextValidator(getActivity(), commit);
        changepwd.add(check_va);
        changepwd.add(phone, phone_va, new PhoneNumberValidation());
        changepwd.add(msg_code, msg_code_va, new NumberValidation());
        changepwd.add(pwd, pwd_va, new PasswordValidation());
        changepwd.add(pwd_repeat, pwd_repeat_va, new Password2Validation());
        changepwd.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.commit:
            // validate is rechecked on click. The equality test then compares trimmed texts, so
            // passwords that differ only in surrounding spaces count as equal.
            if (changepwd.validate()) {
                if (pwd.getText().toString().trim().equals(pwd_repeat.getText().toString().trim())) {
                    uploaddata();
                } else {
                    showToast("两次密码输入不一致，请检查后提交");
                }
            }
            break;

        case R.id.get_msg_code:
            if (getcodevali.validate()) {
                getcode(phone.getText().toString().trim());
            }
            break;

        default:
            break;
        }
    }

    private void uploaddata() {
        String url = PrefixUrl.PWDCHANGE;
        HashMap<String, Object> map = Utils.emptyHashMap();
        map.put("User_account", phone.getText().toString().trim());
        map.put("Tcode_msg", msg_code.getText().toString().trim());
        map.put("User_pwd", pwd.getText().toString().trim());
        // The role id is sent as type; the role comes from app state read in onCreate.
        map.put("type", role.getId());
        Utils.post(url, map, new ICallBack() {

            @Override
            public void success(JSONObject response) {
                Result result = new Result(response);
                if (result.getState() && result.getResCode() == Constant.RESCODEGET) {
                    showToast("密码修改成功");
                    // After a successful reset the screen closes and returns the user to the
                    // previous one.
                    finish();
                } else {
                    showToast(result.getResMsg());
                }
            }

            @Override
            public void failed(String msg) {
                showToast(msg);
            }
        }, getApplicationContext());
    }

    /**
     * Countdown value shared between the timer ticks and the button label. It goes back to 60 when
     * a countdown ends.
     */
    protected int second = 60;

    private Timer myTimer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so no further ticks are posted after the activity is
        // destroyed.
        if (myTimer != null) {
            myTimer.cancel();
        }
    }

    private void initGetCodeButton() {
        // Creates a new Timer on each call. getcode disables the button before requesting, and it
        // stays disabled until the countdown ends, so a second countdown cannot start while one
        // runs.
        myTimer = new Timer();
        TimerTask task = new TimerTask() {

            @Override
            public void run() {

                // Timer tasks run on a background thread, so the counter and the label are changed
                // on the UI thread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The decrement comes before the check. Starting at 60, the label shows 59
                        // after one second and 0 after sixty. On the sixty-first tick second
                        // becomes -1, the timer stops, the button is re-enabled and the count
                        // returns to 60.
                        second--;
                        get_msg_code.setText("获取验证(" + second + ")");
                        if (second < 0) {
                            myTimer.cancel();
                            get_msg_code.setEnabled(true);
                            get_msg_code.setText("获取验证码");
                            second = 60;
                        }
                    }
                });
            }
        };
        // The first tick comes after one second, then one every second.
        myTimer.schedule(task, 1000, 1000);
    }

    private void getcode(String phone) {
        // Disabled before the request so repeated taps cannot send several codes. Each failure
        // path below re-enables it.
        get_msg_code.setEnabled(false);
        // Appends the phone and the role id joined by an ampersand; for example, phone 123 and
        // role id 2 give SENDMS/123&2.
        String url = PrefixUrl.SENDMS + "/" + phone + "&" + role.getId();
        Utils.get(url, null, new ICallBack() {

            @Override
            public void success(JSONObject response) {
                Result result = new Result(response);
                if (result.getResCode() == Constant.RESCODEGET && result.getState()) {
                    showToast(result.getResMsg());
                    // Kept disabled while the countdown runs.
                    get_msg_code.setEnabled(false);
                    initGetCodeButton();
                } else {
                    get_msg_code.setEnabled(true);
                    showToast(result.getResMsg());
                }
            }

            @Override
            public void failed(String msg) {
                get_msg_code.setEnabled(true);
                showToast(msg);
            }
        }, getApplicationContext());
    }
}
