/*
 * Collects sign-up details, requests an SMS verification code and submits a registration for the
 * current user role. onCreate reads the role from App before building the views. initview then
 * wires the two buttons and initValidator attaches the validators, and both click handlers rely on
 * those validators and on role already being set. The code button sends a GET with the phone
 * number and role code; on success it starts a one-second Timer countdown that later re-enables
 * the button. The register button checks all fields and that both passwords match, then register
 * posts role-specific fields and closes the screen on a successful result.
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
import com.alvovex.familyelement.avalidations.validations.IDCardValidation;
import com.alvovex.familyelement.avalidations.validations.NameValidation;
import com.alvovex.familyelement.avalidations.validations.NumberValidation;
import com.alvovex.familyelement.avalidations.validations.Password2Validation;
import com.alvovex.familyelement.avalidations.validations.PasswordValidation;
import com.alvovex.familyelement.avalidations.validations.PhoneNumberValidation;
import com.alvovex.familyelement.enums.UserRole;
import com.alvovex.familyelement.net.ICallBack;
import com.alvovex.familyelement.net.Result;
import com.alvovex.familyelement.net.PrefixUrl;
import com.alvovex.familyelement.utils.Constant;
import com.alvovex.familyelement.utils.Utils;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity {
    private TextView rules;
    private  EditText name;
    private  EditText phone;
    private EditText msg_code;
    private EditText pwd;
    private EditText pwd_repeat;
    private EditText id_number;//身份证
    private EditText code;//推广码
    private Button get_msg_code;
    private Button register;
    private CheckBox text_va;
    private CheckBox is_agree;
    /**
     * Countdown value shared between the timer ticks; it is reset to 60 when a countdown ends, so
     * the next countdown starts from the full value again.
     */
    protected int second = 60;//倒计时60秒
    private UserRole role;

    private TextView name_va;
    private TextView pwd_va;
    private TextView msg_code_va;
    private TextView code_va;
    private TextView pwd_repeat_va;
    private TextView phone_va;
    private TextView id_number_va;
    /**
     * Covers every registration input plus the agreement checkbox; its validate() result alone
     * decides whether the register click goes any further.
     */
    private EditTextValidator textValidator;
    /**
     * Separate, smaller validator for only the phone field and the text_va checkbox, so a code can
     * be requested before the rest of the form is filled.
     */
    private EditTextValidator textValidatorcode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("用户注册");
        initMyTitleBar();
        // Role is read before the views are wired because both the SMS request and register()
        // branch on it.
        role = App.getApp().getUserRole();
        setContentView(R.layout.activity_register);
        initview();
        initValidator();
    }



    private void initview() {
        name = (EditText) findViewById(R.id.name);
        name_va = (TextView) findViewById(R.id.name_va);
        id_number_va = (TextView) findViewById(R.id.id_number_va);
        phone_va = (TextView) findViewById(R.id.phone_va);
        pwd_va = (TextView) findViewById(R.id.pwd_va);
        text_va = (CheckBox) findViewById(R.id.text_va);
        msg_code_va = (TextView) findViewById(R.id.msg_code_va);
        code_va = (TextView) findViewById(R.id.code_va);
        pwd_repeat_va = (TextView) findViewById(R.id.pwd_repeat_va);
        phone = (EditText) findViewById(R.id.phone);
        msg_code = (EditText) findViewById(R.id.msg_code);
        pwd = (EditText) findViewById(R.id.pwd);
        pwd_repeat = (EditText) findViewById(R.id.pwd_repeat);
        id_number = (EditText) findViewById(R.id.id_number);
        code = (EditText) findViewById(R.id.code);
        get_msg_code = (Button) findViewById(R.id.get_msg_code);
        register = (Button) findViewById(R.id.register);
        is_agree = (CheckBox) findViewById(R.id.is_agree);
        rules = (TextView) findViewById(R.id.rules);
        get_msg_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first to stop repeated taps while a request is pending; the request's
                // failure paths below turn it back on.
                get_msg_code.setEnabled(false);
                if (textValidatorcode.validate()) {
                    String role_str;
                    // Aunt maps to "2" and any other role to "1", the same codes that register()
                    // sends as "type".
                    if (role.equals(UserRole.AUNT)){
                        role_str = "2";//阿姨
                    }else {
                        role_str = "1";//雇主
                    }
                    // Phone and role code are appended to the path; for example, a phone entry of
                    // " 123 " as an aunt gives SENDSMS + "/123&2", because the trim drops the
                    // spaces.
                    String url = PrefixUrl.SENDSMS + "/" + phone.getText().toString().trim() + "&" + role_str;
                    Utils.get(url, null, new ICallBack() {
                        @Override
                        public void success(JSONObject response) {
                            Result result = new Result(response);
                            // Only a matching result code together with a true state counts as
                            // sent; either check failing alone falls into the else branch and
                            // re-enables the button.
                            if (result.getResCode() == Constant.RESCODEGET && result.getState()) {
                                showToast(result.getResMsg());
                                get_msg_code.setEnabled(false);
                                initGetCodeButton();
                            }else {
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
        });


        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textValidator.validate()) {
                    // Both passwords are compared after trimming, so entries that differ only in
                    // outer spaces count as a match; register() also sends the trimmed value.
                    if (pwd.getText().toString().trim().equals(pwd_repeat.getText().toString().trim())) {
                        register();
                    }else {
                        showToast("两次密码输入不一致，请检查");
                    }
                }
            }
        });





    }

    /**
     * Held in a field so that onDestroy can cancel a running countdown and stop ticks once the
     * screen is gone.
     */
    private Timer myTimer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myTimer != null) {
            myTimer.cancel();
        }
    }

    /**
     * Each tick is posted to the UI thread because a TimerTask runs on the Timer's own thread,
     * while the button may only be touched from the main thread. Starting at 60, the first tick
     * after one second shows 59. The tick that drives second to -1 cancels the timer, restores the
     * label and resets second to 60, so about 61 seconds pass before the button is usable again.
     */
    private void initGetCodeButton() {
        myTimer = new Timer();
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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
        myTimer.schedule(task, 1000, 1000);
    }

    private void initValidator() {
        // Bound to the register button; all the fields and the checkbox are added before execute()
        // is called.
        textValidator = new EditTextValidator(getActivity(), register);
        textValidator.add(name, name_va, new NameValidation());
        textValidator.add(phone, phone_va, new PhoneNumberValidation());
        textValidator.add(id_number, id_number_va, new IDCardValidation());
        textValidator.add(msg_code, msg_code_va, new NumberValidation());
        textValidator.add(pwd, pwd_va, new PasswordValidation());
        textValidator.add(pwd_repeat, pwd_repeat_va, new Password2Validation());
        textValidator.add(is_agree);
        textValidator.execute();

        // Bound to the code button, so the phone number is checked independently of the full form.
        textValidatorcode = new EditTextValidator(getActivity(), get_msg_code);
        textValidatorcode.add(phone, new PhoneNumberValidation());
        textValidatorcode.add(text_va);
        textValidatorcode.execute();
    }

    /**
     * 用户注册
     */
    private void register() {
        // Both branches post the phone number twice, once as the account and once as the phone,
        // under role-specific key prefixes; the SMS code, referral code and type keys are shared
        // by both.
        String url = PrefixUrl.REGISTER;
        Map<String, Object> map = Utils.emptyHashMap();
        if (role.equals(UserRole.AUNT)) {
            //阿姨
            map.put("Tbeemployed_account", phone.getText().toString().trim());
            map.put("Tbeemployed_phone", phone.getText().toString().trim());
            map.put("Tbeemployed_idnumber", id_number.getText().toString().trim());
            map.put("Tbeemployed_pwd", pwd.getText().toString().trim());
            map.put("Tcode_msg", msg_code.getText().toString().trim());
            map.put("Tbeemployed_name", name.getText().toString().trim());
            map.put("Tcode_codeurl", code.getText().toString().trim());
            map.put("type", "2");//身份

        }else {
            //雇主
            map.put("Thirer_account", phone.getText().toString().trim());
            map.put("Thirer_phone", phone.getText().toString().trim());
            map.put("Thirer_idnumber", id_number.getText().toString().trim());
            map.put("Thirer_pwd", pwd.getText().toString().trim());
            map.put("Tcode_msg", msg_code.getText().toString().trim());
            map.put("Thirer_name", name.getText().toString().trim());
            map.put("Tcode_codeurl", code.getText().toString().trim());
            map.put("type", "1");//身份
        }
        Utils.post(url, map, new ICallBack() {
            @Override
            public void success(JSONObject response) {
                Result result = new Result(response);
                // On success the activity finishes and returns to the previous screen; any other
                // result, including a false state, only shows the server message and leaves the
                // form as it was filled.
                if (result.getResCode() == Constant.RESCODEGET && result.getState()) {
                    showToast(result.getResMsg());
                    RegisterActivity.this.finish();
                }else {
                    showToast(result.getResMsg());
                }
            }

            @Override
            public void failed(String msg) {
                showToast(msg);
            }
        },getApplicationContext());

    }


}
