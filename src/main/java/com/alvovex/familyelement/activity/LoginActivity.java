/*
 * Signs a user in for the role chosen earlier and stored in App. onCreate reads the saved account
 * and password from SharedPreferences to prefill the fields. login posts role-specific field names
 * and a type code. On a confirmed response that holds a user object, it stores the user in App,
 * opens MainActivity, saves the entered credentials, and finishes both itself and any open
 * LoginChooseActivity. The login button stays disabled while a request is in flight.
 */
package com.alvovex.familyelement.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.BaseActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.enums.UserRole;
import com.alvovex.familyelement.model.Tuser;
import com.alvovex.familyelement.net.ICallBack;
import com.alvovex.familyelement.net.Result;
import com.alvovex.familyelement.utils.Constant;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.net.PrefixUrl;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private EditText edit_account, edit_pwd;
	private Button btn_login;
	private TextView register, forget_pwd;
	private UserRole role;
	String account;
	String pwd;
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().hide();
		role = App.getApp().getUserRole();
		sp = getSharedPreferences(Constant.TABLE_USERINFO, MODE_PRIVATE);
		// The empty-string defaults mean that a first launch shows blank fields.
		account = sp.getString(Constant.KEY_NAME, "");// 获取用户账号
		pwd = sp.getString(Constant.KEY_PWD, "");// 获取用户密码
		setContentView(R.layout.activity_login);
		initview();
	}

	private void initview() {
		edit_account = (EditText) findViewById(R.id.edit_account);
		edit_pwd = (EditText) findViewById(R.id.edit_pwd);
		edit_account.setText(account);
		edit_pwd.setText(pwd);
		btn_login = (Button) findViewById(R.id.btn_login);
		register = (TextView) findViewById(R.id.register);
		forget_pwd = (TextView) findViewById(R.id.forget_pwd);
		// For SALESMAN the register link is hidden, leaving only login and password recovery.
		if(role.equals(UserRole.SALESMAN)){
			register.setVisibility(View.GONE);
		}
		register.setOnClickListener(this);
		btn_login.setOnClickListener(this);
		forget_pwd.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			if (!Utils.isEmpty(edit_account.getText().toString().trim())
					&& !Utils.isEmpty(edit_pwd.getText().toString().trim())) {
				// Disabling the button prevents duplicate requests; every failure path in login
				// enables it again, while success finishes the activity.
				btn_login.setEnabled(false);
				login();
			} else {
				showToast("账号与密码不能为空，请重新输入");
			}
			break;
		case R.id.register:
			Utils.startActivity(this, RegisterActivity.class);
			break;
		case R.id.forget_pwd:
			Utils.startActivity(this, PwdForgetActivity.class);
			break;
		default:
			break;
		}
	}

	private void login() {
		String url = PrefixUrl.LOGIN;
		HashMap<String, Object> map = Utils.emptyHashMap();
		// Each role has its own account and password keys; type is "2" for AUNT, "1" for EMPLOYER
		// and "0" for any other role.
		if (role.equals(UserRole.AUNT)) {
			map.put("Tbeemployed_account", edit_account.getText().toString().trim());
			map.put("Tbeemployed_pwd", edit_pwd.getText().toString().trim());
			map.put("type", "2");
		} else if (role.equals(UserRole.EMPLOYER)) {
			map.put("Thirer_account", edit_account.getText().toString().trim());
			map.put("Thirer_pwd", edit_pwd.getText().toString().trim());
			map.put("type", "1");
		} else {
			map.put("Tsalesman_account", edit_account.getText().toString().trim());
			map.put("Tsalesman_pwd", edit_pwd.getText().toString().trim());
			map.put("type", "0");
		}
		Utils.post(url, map, new ICallBack() {
			@Override
			public void success(JSONObject response) {
				Result result = new Result(response);
				if (result.getState() && result.getResCode() == Constant.RESCODEGET) {
					Tuser tuser = result.getData(Tuser.class);
					// A success code that carries no parseable user is treated as an error, and
					// the button is enabled so the user can retry.
					if (tuser != null) {
						showToast(result.getResMsg());
						App.getApp().setTuser(tuser);
						Utils.startActivity(LoginActivity.this, MainActivity.class);
						// Credentials are saved only after a successful login, so a failed attempt
						// keeps the last working pair as the prefill.
						SharedPreferences.Editor editor = sp.edit();
						editor.putString(Constant.KEY_NAME, edit_account.getText().toString().trim());
						editor.putString(Constant.KEY_PWD, edit_pwd.getText().toString().trim());
						editor.commit();
						// Also closes the role chooser, so pressing back from MainActivity does
						// not return to it.
						if (LoginChooseActivity.instance != null)
							LoginChooseActivity.instance.finish();
						finish();
					} else {
						showToast("数据解析错误");
						btn_login.setEnabled(true);
					}
				} else {
					btn_login.setEnabled(true);
					showToast(result.getResMsg());
				}
			}

			@Override
			public void failed(String msg) {
				// Network failures show a fixed message rather than msg.
				showToast("网络连接错误，请重试");
				btn_login.setEnabled(true);
			}
		},getApplicationContext());
	}
}
