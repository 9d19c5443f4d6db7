/*
 * Displays the user's promotion code. initview fills the avatar and name from the role-matching
 * fields of the Tuser in App, and getdata posts the user id and role type. Its success callback
 * stores the returned Tcode, and setdata shows its codeurl both as text and as a QR bitmap. The
 * share icon in the title bar only shows a toast.
 */
package com.alvovex.familyelement.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.BaseActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.enums.UserRole;
import com.alvovex.familyelement.model.Tcode;
import com.alvovex.familyelement.net.ICallBack;
import com.alvovex.familyelement.net.Result;
import com.alvovex.familyelement.utils.Constant;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.net.PrefixUrl;
import com.google.zxing.WriterException;
import com.soundcloud.android.crop.SelfImageLoader;
import com.zxing.encoding.EncodingHandler;

import java.util.HashMap;

import org.json.JSONObject;

public class MyCodeActivity extends BaseActivity {

	private TextView mycode;
	private UserRole role;
	private Tcode tcode;
	private ImageView code_image,user_img;
	private TextView user_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle("我的推广码");
		role = App.getApp().getUserRole();
		getdata();
		initMyTitleBar(R.drawable.share, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showToast("分享推广码");
			}
		});
		
		setContentView(R.layout.activity_mycode);
		initview();
	}

	private void initview() {
		user_img = (ImageView) findViewById(R.id.user_img);
		code_image = (ImageView) findViewById(R.id.code_image);
		user_name = (TextView) findViewById(R.id.user_name);
		mycode = (TextView) findViewById(R.id.mycode);
		// Each role reads its own image and name fields; any role other than AUNT and EMPLOYER
		// uses the salesman fields, and R.drawable.image_user is the fallback passed to the
		// loader.
		if(role.equals(UserRole.AUNT)){
			SelfImageLoader.displayImage(Utils.getImageUrl(App.getApp().getTuser().getTbeemployed_img()),user_img, R.drawable.image_user);
			user_name.setText(App.getApp().getTuser().getTbeemployed_name());
		}else if(role.equals(UserRole.EMPLOYER)){
			SelfImageLoader.displayImage(Utils.getImageUrl(App.getApp().getTuser().getThirer_img()),user_img, R.drawable.image_user);
			user_name.setText(App.getApp().getTuser().getThirer_name());
		}else{
			SelfImageLoader.displayImage(Utils.getImageUrl(App.getApp().getTuser().getTsalesman_img()),user_img, R.drawable.image_user);
			user_name.setText(App.getApp().getTuser().getTsalesman_name());
		}
		getdata();
	}

	private void getdata() {
		String url = PrefixUrl.SECODE;
		HashMap<String, Object> map = Utils.emptyHashMap();
		map.put("User_id", App.getApp().getTuserId());
		map.put("User_type", role.getId());
		Utils.post(url, map, new ICallBack() {
			@Override
			public void success(JSONObject response) {
				Result result = new Result(response);
				// Only a success state with Constant.RESCODEGET updates tcode and the views;
				// otherwise the server's message is shown.
				if (result.getState() && result.getResCode() == Constant.RESCODEGET) {
					tcode = result.getData(Tcode.class);
					setdata();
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

	protected void setdata() {
		// Appending "" turns a null codeurl into the text "null" before setText receives it.
		mycode.setText(tcode.getTcode_codeurl() + "");
		try {
			// 600 is the requested QR size; a WriterException from encoding is only logged,
			// leaving code_image unchanged while the text above is still set.
			Bitmap qrcodeBitmap = EncodingHandler.createQRCode(tcode.getTcode_codeurl(), 600);
			code_image.setImageBitmap(qrcodeBitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

}
