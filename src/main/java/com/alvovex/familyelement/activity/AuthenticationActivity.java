/*
 * Lets the logged-in user upload up to two verification images and submit them as part of their
 * user record. The image helper is seeded with the role's previously saved image data and is fed
 * every activity result. On commit, updateuser copies the helper's keys into the Tuser taken from
 * App, and uploaduser posts it as JSON. The app's user is replaced only after the server confirms.
 */
package com.alvovex.familyelement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.BaseActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.enums.EMinModule;
import com.alvovex.familyelement.enums.UserRole;
import com.alvovex.familyelement.model.Tuser;
import com.alvovex.familyelement.net.ICallBack;
import com.alvovex.familyelement.net.Result;
import com.alvovex.familyelement.utils.AddImageHelper;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.utils.Constant;
import com.alvovex.familyelement.net.PrefixUrl;
import com.google.gson.Gson;

import org.json.JSONObject;

public class AuthenticationActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout image_layout;
	private ImageView image_up;
	private Button commit;
	AddImageHelper aih;
	String imgurl = "";
	/**
	 * Read once when the activity object is constructed, so the role must already be set in App
	 * before this screen is started; later role changes are not seen here.
	 */
	private UserRole role = App.getApp().getUserRole();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 this.setTitle("实名认证");
		initMyTitleBar();
		setContentView(R.layout.activity_authentication);
		initview();
	}

	private void initview() {
		image_layout = (LinearLayout) findViewById(R.id.image_layout);
		image_up = (ImageView) findViewById(R.id.image_up);
		commit = (Button) findViewById(R.id.commit);
		commit.setOnClickListener(this);
		// At most two images; the starting data is the employer or the employee verification field
		// depending on the role, so images already on record are shown for editing.
		AddImageHelper.HelperParams imgHp = new AddImageHelper.HelperParams(image_layout, image_up, EMinModule.IMGS).setMax(2).setUrl(App.getApp().getUserRole()==UserRole.EMPLOYER?App.getApp().getTuser().getThirer_rzdata():App.getApp().getTuser().getTbeemployed_rzdata());
		aih = new AddImageHelper(getActivity()).add(imgHp);
		aih.setcallback(new AddImageHelper.CallBack(){
			@Override
			public void progress(String uuid, double p) {
			}
			@Override
			public void complete(String uuid, View view) {
				view.setTag(uuid);
			}});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is handed to the helper so that image selections it asked for can be added
		// to the layout.
		aih.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commit:
			// Submission is blocked until the helper reports its upload state as finished.
			if (!aih.getupdatestate()) {
				showToast("图片未添加或尚未提交成功");
			}else{
				updateuser();
			}
			break;

		default:
			break;
		}
	}

	private void updateuser() {
		Tuser newuser=App.getApp().getTuser();
		String url=PrefixUrl.BEEMPLOYED_UPDATEDATA;
		// Only AUNT and EMPLOYER change the object; any other role posts the user unchanged to the
		// employee update URL chosen above.
		if(role.equals(UserRole.AUNT)){
			url=PrefixUrl.BEEMPLOYED_UPDATEDATA;
			newuser.setTbeemployed_rzdata(aih.getKeyList(image_layout));
			// Fields that Utils.isEmpty reports as empty are set to "" so that, if they were null,
			// they still appear in the JSON, since Gson drops null fields by default.
			if(Utils.isEmpty(newuser.getTbeemployed_img())){
				newuser.setTbeemployed_img("");
			}
			if(Utils.isEmpty(newuser.getTbeemployed_intro())){
				newuser.setTbeemployed_intro("");
			}
			if(Utils.isEmpty(newuser.getTbeemployed_eplace())){
				newuser.setTbeemployed_eplace("");
			}
		}else if(role.equals(UserRole.EMPLOYER)){
			url=PrefixUrl.THIRERUPDATEDATA;
			if(Utils.isEmpty(newuser.getThirer_img())){
				newuser.setThirer_img("");
			}
			newuser.setThirer_rzdata(aih.getKeyList(image_layout));
		}
		uploaduser(newuser, url);
	}

	private void uploaduser(final Tuser newuser,String url) {
		// 实例化Gson对象
		Gson gson = new Gson();
		String userString = gson.toJson(newuser);// 序列化用户对象到JSON串
		Utils.post(url, null, userString, new ICallBack() {
			@Override
			public void success(JSONObject response) {
				Result result = new Result(response);
				// Only a success state with code Constant.RESCODEGET stores newuser back in App
				// and closes the screen; any other reply leaves the screen open for another try.
				if (result.getState() && result.getResCode() == Constant.RESCODEGET) {
					showToast("数据上传成功");
					App.getApp().setTuser(newuser);
					finish();
				} else {
					showToast("数据上传失败");
				}
			}

			@Override
			public void failed(String msg) {
				showToast(msg);
			}
		},getApplicationContext());
	}
}
