/*
 * Shows and edits the logged-in user's profile, with the fields used depending on the role (AUNT,
 * EMPLOYER or SALESMAN). onCreate takes the role and cached Tuser from App, and initview binds the
 * views, hides rows by role, fills them through setdata and sets up AddImageHelper for a single
 * head image whose upload key lands in imgpath. The area dialog stages province, city and county
 * picks in the sysArea fields and commits them to the area_*_1 fields only on OK. On confirm,
 * updateuser builds an edited copy of the user for the role's endpoint. uploaduser then posts it,
 * and only a successful response replaces the cached user and closes the screen.
 */
package com.alvovex.familyelement.activity.aunt;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.BaseActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.activity.AuthenticationActivity;
import com.alvovex.familyelement.adapter.AreaAdapter;
import com.alvovex.familyelement.enums.AreaContainer;
import com.alvovex.familyelement.enums.EMinModule;
import com.alvovex.familyelement.enums.UserRole;
import com.alvovex.familyelement.model.CItem;
import com.alvovex.familyelement.model.Tarea;
import com.alvovex.familyelement.model.Tuser;
import com.alvovex.familyelement.net.ICallBack;
import com.alvovex.familyelement.net.Result;
import com.alvovex.familyelement.pop.WheelViewPop;
import com.alvovex.familyelement.utils.AddImageHelper;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.utils.Constant;
import com.alvovex.familyelement.net.PrefixUrl;
import com.google.gson.Gson;
import com.soundcloud.android.crop.SelfImageLoader;

import java.util.List;

import kankan.wheel.widget.WheelView;

import org.json.JSONObject;

public class InfosActivity extends BaseActivity implements View.OnClickListener {

	private ImageView image, isrz;
	private LinearLayout image_layout;
	private TextView sex_textview, authentication, confirm, idnumber,
			address;
	private EditText name, age, intro;
	private TableRow age_row, address_row;
	private RelativeLayout authentication_row;

	private AddImageHelper aih;
	/**
	 * Starts empty. setdata sets it to the role's stored image, and the upload callback replaces
	 * it with the new key. updateuser sends it as the role's image field.
	 */
	private String imgpath = "";
	private UserRole role;// 记录当前的角色

	private Tuser user;

	/**
	 * The dialog's adapters are built over these same list objects. The item listeners refill
	 * listareaC and listareaA in place, and OK and cancel clear them, so the next dialog opens
	 * with only provinces filled.
	 */
	private List<Tarea> listareaP = Utils.emptyList();// 省
	private List<Tarea> listareaC = Utils.emptyList();// 市
	private List<Tarea> listareaA = Utils.emptyList();// 县

	private AreaAdapter areaAdapter1, areaAdapter2, areaAdapter3;

	/**
	 * These are the picks staged while the dialog is open. Picking a higher level resets the lower
	 * ones to null, and OK or cancel resets all three.
	 */
	Tarea sysArea;
	Tarea sysArea2;
	Tarea sysArea3;
	/**
	 * These stay null until the dialog's OK commits a full province, city and county. While
	 * area_county_1 is null, updateuser leaves the user's area codes as they are.
	 */
	Tarea area_province_1; // 传入省
	Tarea area_city_1; // 传入市
	Tarea area_county_1; // 传入县
	CItem sexItem;

	ListView listView1;
	ListView listView2;
	ListView listView3;
	Dialog popupDialog;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setTitle("个人资料");
		initMyTitleBar();

		role = App.getApp().getUserRole();
		user = App.getApp().getTuser();

		// The return is needed because finish() does not end onCreate. Without it, initview would
		// run and then fail on the null user.
		if (user == null) {
			showToast("数据错误");
			finish();
			return;
		}

		setContentView(R.layout.activity_info);
		initview();
	}

	private void initview() {
		image = (ImageView) findViewById(R.id.image);
		isrz = (ImageView) findViewById(R.id.isrz);
		image_layout = (LinearLayout) findViewById(R.id.image_layout);
		sex_textview = (TextView) findViewById(R.id.sex_textview);
		authentication = (TextView) findViewById(R.id.authentication);
		confirm = (TextView) findViewById(R.id.confirm);
		name = (EditText) findViewById(R.id.name);
		age = (EditText) findViewById(R.id.age);
		intro = (EditText) findViewById(R.id.intro);

		// The children of code "0" form the first column of the area dialog.
		listareaP = AreaContainer.INSTANCE.getChildList("0");

		age_row = (TableRow) findViewById(R.id.age_row);
		address_row = (TableRow) findViewById(R.id.address_row);
		authentication_row = (RelativeLayout) findViewById(R.id.authentication_row);

		idnumber = (TextView) findViewById(R.id.idnumber);
		address = (TextView) findViewById(R.id.address);

		// Only AUNT sees the age row. SALESMAN loses both the address row and the authentication
		// row, so a salesman can never open the area dialog.
		if (!role.equals(UserRole.AUNT)) {
			age_row.setVisibility(View.GONE);
		}
		if (role.equals(UserRole.SALESMAN)) {
			address_row.setVisibility(View.GONE);
		}

		if (role.equals(UserRole.SALESMAN)) {
			authentication_row.setVisibility(View.GONE);
		} else {
			authentication_row.setVisibility(View.VISIBLE);
		}

		// When App reports ISRZ, the authentication button is disabled, so its click listener
		// never starts AuthenticationActivity.
		if (App.getApp().ISRZ()) {
			authentication.setEnabled(false);
			authentication.setText("已认证");
			isrz.setImageResource(R.drawable.choose_yes);
		} else {
			authentication.setEnabled(true);
			authentication.setText("未认证");
			isrz.setImageResource(R.drawable.choose_no);
		}

		setdata();

		sex_textview.setOnClickListener(this);
		address.setOnClickListener(this);
		authentication.setOnClickListener(this);
		confirm.setOnClickListener(this);

		// setMax(1) allows a single image, for the HEAD module.
		AddImageHelper.HelperParams params = new AddImageHelper.HelperParams(image_layout,
				image, EMinModule.HEAD).setMax(1);

		aih = new AddImageHelper(getActivity()).add(params);

		aih.setcallback(new AddImageHelper.CallBack() {

			@Override
			public void progress(String key, double percent) {

			}

			@Override
			public void complete(String key, View uiView) {
				// An empty key is ignored, so imgpath keeps its earlier value and the old picture
				// stays.
				if (!Utils.isEmpty(key)) {
					imgpath = key;
					SelfImageLoader.displayImage(key, image);
				}
			}
		});
	}

	/**
	 * Each role reads its own set of Tuser getters. SALESMAN has no age or address, and EMPLOYER
	 * has no age. For AUNT the age box is filled from getTbeemployed_height. A role matching none
	 * of the three leaves the views as the layout defines them.
	 */
	private void setdata() {
		if (role.equals(UserRole.AUNT)) {
			SelfImageLoader.displayImage(
					Utils.getImageUrl(user.getTbeemployed_img()), image,
					R.drawable.add_147);

			imgpath = user.getTbeemployed_img();

			sex_textview.setText(Utils.getsex(user.getTbeemployed_sex()));
			name.setText(user.getTbeemployed_name());
			age.setText(user.getTbeemployed_height() + "");
			idnumber.setText(user.getTbeemployed_idnumber());
			address.setText(AreaContainer.INSTANCE.getCity(
					user.getTbeemployed_province(), user.getTbeemployed_city(),
					user.getTbeemployed_county()));
			intro.setText(user.getTbeemployed_intro());
		} else if (role.equals(UserRole.EMPLOYER)) {
			SelfImageLoader.displayImage(
					Utils.getImageUrl(user.getThirer_img()), image,
					R.drawable.add_147);

			imgpath = user.getThirer_img();

			sex_textview.setText(Utils.getsex(user.getThirer_sex()));
			name.setText(user.getThirer_name());
			idnumber.setText(user.getThirer_idnumber());
			address.setText(AreaContainer.INSTANCE.getCity(
					user.getThirer_province(), user.getThirer_city(),
					user.getThirer_county()));
			intro.setText(user.getThirer_intro());
		} else if (role.equals(UserRole.SALESMAN)) {
			SelfImageLoader.displayImage(
					Utils.getImageUrl(user.getTsalesman_img()), image,
					R.drawable.add_147);

			imgpath = user.getTsalesman_img();

			sex_textview.setText(Utils.getsex(user.getTsalesman_sex()));
			name.setText(user.getTsalesman_name());
			idnumber.setText(user.getTsalesman_idnumber());
			intro.setText(user.getTsalesman_intro());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm:
			// When getupdatestate() is false, the head image is treated as still uploading.
			// Nothing is sent and a toast is shown instead, so the request never carries a
			// half-finished image key.
			if (aih.getupdatestate())
				updateuser();
			else
				showToast("头像上传中");
			break;
		case R.id.sex_textview:

			WheelViewPop<CItem> sexPop = new WheelViewPop<CItem>(getActivity(),
					sex_textview, "请选择性别", R.array.sex, null) {
				@Override
				protected boolean onClickOk(WheelView et,
						View tv) {
					// sexItem stays null until the picker is confirmed, so updateuser changes sex
					// only after an explicit choice.
					sexItem = getCurItem();
					return super.onClickOk(et, tv);
				}
			};
			sexPop.show();
			break;
		case R.id.address:
			showareaselector();
			break;
		case R.id.authentication:
			Utils.startActivity(getActivity(), AuthenticationActivity.class);
			break;
		default:
			break;
		}
	}

	/**
	 * The URL defaults to the AUNT endpoint and each role branch swaps in its own. For AUNT the
	 * age text is trimmed and parsed first, so " 30 " becomes 30, while "abc" or an empty box
	 * throws NumberFormatException. That shows a toast and returns before any request, leaving the
	 * cached user untouched.
	 */
	private void updateuser() {
		String url = PrefixUrl.BEEMPLOYED_UPDATEDATA;
		// A copy of user, so the cached user changes only once the server accepts the edits.
		Tuser newuser = new Gson().fromJson(new Gson().toJson(user), Tuser.class);
		if (role.equals(UserRole.AUNT)) {
			url = PrefixUrl.BEEMPLOYED_UPDATEDATA;
			newuser.setTbeemployed_name(name.getText().toString().trim());
			try {
				newuser.setTbeemployed_height(Integer.valueOf(age.getText()
						.toString().trim()));
			} catch (NumberFormatException e) {
				showToast("请输入正确的年龄");
				return;
			}

			if (sexItem != null)
				newuser.setTbeemployed_sex(sexItem.getId());

			newuser.setTbeemployed_intro(intro.getText().toString().trim());

			newuser.setTbeemployed_img(imgpath + "");

			// Gson leaves out null fields by default. Replacing an empty value with "" makes this
			// field go out as an empty string.
			if (Utils.isEmpty(newuser.getTbeemployed_rzdata()))
				newuser.setTbeemployed_rzdata("");

			if (Utils.isEmpty(newuser.getTbeemployed_eplace()))
				newuser.setTbeemployed_eplace("");

		} else if (role.equals(UserRole.EMPLOYER)) {
			url = PrefixUrl.THIRERUPDATEDATA;
			newuser.setThirer_name(name.getText().toString().trim());
			newuser.setThirer_intro(intro.getText().toString().trim());
			newuser.setThirer_img(imgpath + "");

			if (sexItem != null)
				newuser.setThirer_sex(sexItem.getId());

			if (Utils.isEmpty(newuser.getThirer_rzdata()))
				newuser.setThirer_rzdata("");

		} else if (role.equals(UserRole.SALESMAN)) {
			url = PrefixUrl.TSALESMANUPDATEDATA;
			newuser.setTsalesman_name(name.getText().toString().trim());
			newuser.setTsalesman_intro(intro.getText().toString().trim());
			if (sexItem != null)
				newuser.setTsalesman_sex(sexItem.getId());

			newuser.setTsalesman_img(imgpath + "");
		}

		// The codes are written to both the Tbeemployed and the Thirer area fields, whatever the
		// role. area_province_1 and area_city_1 are safe to read here because the OK handler sets
		// all three together.
		if (area_county_1 != null) {

			newuser.setTbeemployed_province(area_province_1.getTarea_code());
			newuser.setTbeemployed_city(area_city_1.getTarea_code());
			newuser.setTbeemployed_county(area_county_1.getTarea_code());

			newuser.setThirer_province(area_province_1.getTarea_code());
			newuser.setThirer_city(area_city_1.getTarea_code());
			newuser.setThirer_county(area_county_1.getTarea_code());
		}

		uploaduser(newuser, url);
	}

	/**
	 * The edited user is sent as a JSON body with no parameter map. Success needs getState() true
	 * and a response code equal to Constant.RESCODEGET. Only then is newuser cached in App and the
	 * screen finished. Any other response or a failure only shows the message, so the user can
	 * correct the form and confirm again.
	 */
	private void uploaduser(final Tuser newuser, String url) {
		Gson gson = new Gson();
		String userString = gson.toJson(newuser);
		Utils.post(url, null, userString, new ICallBack() {
			@Override
			public void success(JSONObject response) {
				Result result = new Result(response);
				if (result.getState() && result.getResCode() == Constant.RESCODEGET) {
					showToast(result.getResMsg());
					// 保存新用户信息
					App.getApp().setTuser(newuser);
					finish();
				} else
					showToast(result.getResMsg());
			}

			@Override
			public void failed(String msg) {
				showToast(msg);
			}
		}, getApplicationContext());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is also handed to the image helper, which needs it for the image-adding
		// flow it manages.
		aih.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * A new view, new adapters and a new dialog are built on each call, all over the shared area
	 * lists. Whatever is still staged or committed is not shown as highlighted when the dialog
	 * reopens.
	 */
	private void showareaselector() {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.pop_arealist, null);
		listView1 = (ListView) view.findViewById(R.id.province);
		listView2 = (ListView) view.findViewById(R.id.city);
		listView3 = (ListView) view.findViewById(R.id.counties);

		listView3.setVisibility(View.VISIBLE);

		areaAdapter1 = new AreaAdapter(getActivity(), listareaP);
		areaAdapter2 = new AreaAdapter(getActivity(), listareaC);
		areaAdapter3 = new AreaAdapter(getActivity(), listareaA);

		listView1.setAdapter(areaAdapter1);
		listView2.setAdapter(areaAdapter2);
		listView3.setAdapter(areaAdapter3);

		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// notifyDataSetInvalidated makes the list redraw, so the new selection highlight
				// is shown.
				areaAdapter1.setSelectedPosition(arg2);
				areaAdapter1.notifyDataSetInvalidated();

				// Picking a province clears the staged city and county and empties both lower
				// lists. The city list is then refilled with that province's children from
				// AreaContainer, so the county column stays empty until a city is chosen.
				sysArea = listareaP.get(arg2);
				sysArea2 = null;
				sysArea3 = null;

				listareaC.clear();
				listareaA.clear();

				Utils.addToList(listareaC, AreaContainer.INSTANCE
						.getChildList(listareaP.get(arg2).getTarea_code()));

				// A position of -1 removes the old highlight, so no city shows as chosen in the
				// new list.
				areaAdapter2.setSelectedPosition(-1);
				areaAdapter2.notifyDataSetChanged();
				areaAdapter3.notifyDataSetChanged();
			}
		});
		listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				areaAdapter2.setSelectedPosition(arg2);
				areaAdapter2.notifyDataSetInvalidated();

				// The same cascade runs one level down: picking a city drops any staged county and
				// refills the county list with this city's children.
				sysArea2 = listareaC.get(arg2);
				sysArea3 = null;

				listareaA.clear();

				Utils.addToList(listareaA, AreaContainer.INSTANCE
						.getChildList(listareaC.get(arg2).getTarea_code()));

				areaAdapter3.setSelectedPosition(-1);
				areaAdapter3.notifyDataSetChanged();
			}
		});
		listView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				areaAdapter3.setSelectedPosition(arg2);
				areaAdapter3.notifyDataSetInvalidated();

				sysArea3 = listareaA.get(arg2);
			}
		});
		view.findViewById(R.id.pn_ok).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// OK needs a county, and a county can only be staged after a city and a
						// province. The address text joins the three area names with no separator.
						// The staging is then reset and the lower lists are cleared.
						if (sysArea3 != null) {
							area_province_1 = sysArea;
							area_city_1 = sysArea2;
							area_county_1 = sysArea3;
							address.setText(area_province_1.getTarea_areaname()
									+ area_city_1.getTarea_areaname()
									+ area_county_1.getTarea_areaname());

							sysArea = null;
							sysArea2 = null;
							sysArea3 = null;

							listareaC.clear();
							listareaA.clear();

							popupDialog.dismiss();
						} else {
							showToast("籍贯请选择完整");
						}
					}
				});
		view.findViewById(R.id.pn_cancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// Cancel throws away the staged picks but keeps any area already committed
						// by an earlier OK.
						sysArea = null;
						sysArea2 = null;
						sysArea3 = null;

						listareaC.clear();
						listareaA.clear();

						popupDialog.dismiss();
					}
				});
		popupDialog = new AlertDialog.Builder(getActivity())
				.setView(view).setTitle("选择籍贯").create();
		popupDialog.show();
	}
}
