/*
 * Collects free-text feedback and posts it with the user's id and role type. The role is read from
 * App in onCreate, and the button first checks that the trimmed text is not empty. dofeedback then
 * picks the id field that matches the role before posting. The screen closes only on a confirmed
 * success.
 */
package com.alvovex.familyelement.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.BaseActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.enums.UserRole;
import com.alvovex.familyelement.net.ICallBack;
import com.alvovex.familyelement.net.Result;
import com.alvovex.familyelement.utils.Constant;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.net.PrefixUrl;

import java.util.HashMap;

import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity {

	private EditText feedback;
	private Button commit;
	private UserRole role;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle("意见反馈");
		initMyTitleBar();
		role = App.getApp().getUserRole();
		setContentView(R.layout.activity_feedback);
		initview();
	}

	private void initview() {
		feedback = (EditText) findViewById(R.id.feedback);
		commit = (Button) findViewById(R.id.commit);
		commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Whitespace-only input counts as empty, because the text is trimmed before the
				// check.
				if (Utils.isEmpty(feedback.getText().toString().trim())) {
					showToast("请输入您的问题和意见");
				} else {
					showToast("正在提交");
					dofeedback();
				}
			}
		});
	}

	protected void dofeedback() {
		String url = PrefixUrl.FEEDBACK;
		HashMap<String, Object> map = Utils.emptyHashMap();
		// The uid comes from the id field belonging to the role; any role other than AUNT or
		// EMPLOYER uses the salesman id.
		if (role.equals(UserRole.AUNT)) {
			map.put("Tfeedback_uid", App.getApp().getTuser().getTbeemployed_id());
		} else if (role.equals(UserRole.EMPLOYER)) {
			map.put("Tfeedback_uid", App.getApp().getTuser().getThirer_id());
		} else {
			map.put("Tfeedback_uid", App.getApp().getTuser().getTsalesman_id());
		}
		// Tfeedback_type carries role.getId(), which pairs the uid with the role it belongs to.
		map.put("Tfeedback_type", role.getId());
		map.put("Tfeedback_content", feedback.getText().toString().trim());
		Utils.post(url, map, new ICallBack() {
			@Override
			public void success(JSONObject response) {
				Result result = new Result(response);
				// The server's message is shown in both branches; only the success branch closes
				// the screen.
				if (result.getState() && result.getResCode() == Constant.RESCODEGET) {
					showToast(result.getResMsg());
					finish();
				} else {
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
