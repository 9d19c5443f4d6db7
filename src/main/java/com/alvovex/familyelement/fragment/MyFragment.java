/*
 * Builds the personal-center screen, whose grid of entries and header differ by the logged-in
 * user's role. The role is read from App once, when the layout id is requested; three grid
 * adapters are built from parallel label and icon arrays, and setdata installs the role's adapter
 * and fills the avatar and name from App's current user. A grid tap is dispatched first on role
 * and then on position, opening the matching activity or an exit confirmation dialog. setdata runs
 * again on each resume, so the header and grid reflect App's user at that time.
 */
package com.alvovex.familyelement.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.BaseFragment;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.activity.AboutUsActivity;
import com.alvovex.familyelement.activity.FeedbackActivity;
import com.alvovex.familyelement.activity.MyCodeActivity;
import com.alvovex.familyelement.activity.MyCustomerActivity;
import com.alvovex.familyelement.activity.aunt.InfosActivity;
import com.alvovex.familyelement.activity.aunt.MyCouseActivity;
import com.alvovex.familyelement.activity.aunt.MyincomeActivity;
import com.alvovex.familyelement.activity.aunt.MyorderActivity;
import com.alvovex.familyelement.activity.employer.MyOrderThirerActivity;
import com.alvovex.familyelement.activity.employer.Myaunt;
import com.alvovex.familyelement.activity.employer.VoucherActivity;
import com.alvovex.familyelement.activity.salesmen.CustomerDealActivity;
import com.alvovex.familyelement.adapter.MyGridAdapter;
import com.alvovex.familyelement.enums.UserRole;
import com.alvovex.familyelement.pop.MyDialog;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.views.CircleImageView;
import com.alvovex.familyelement.views.MyGridView;
import com.soundcloud.android.crop.SelfImageLoader;

public class MyFragment extends BaseFragment{
	/**
	 * 个人中心
	 */
	private UserRole role;//记录登录者身份
	//阿姨
	public String[] img_text_aunt= { "我的订单", "我的收入", "我的课程", "我的推广码","我的客服","意见反馈","个人资料","关于我们","退出应用" };
	/**
	 * Icons pair with img_text_aunt by index, and the aunt branch of the click listener relies on
	 * the same order for positions 0 to 8; reordering one without the others sends taps to the
	 * wrong screen.
	 */
	public int[] imgs_aunt={R.drawable.my_order,R.drawable.my_income,R.drawable.my_couse,R.drawable.my_code,R.drawable.customer_service,
			R.drawable.feedback,R.drawable.user_info,R.drawable.about_us,R.drawable.exit};
	//雇主
	public String[] img_text_employer= { "我的订单", "收藏的阿姨", "代金券", "我的推广码","我的客服","意见反馈","个人资料","关于我们","退出应用" };
	/**
	 * Employer icons, parallel to img_text_employer; here position 1 opens the collected-aunts
	 * list and position 2 the vouchers.
	 */
	public int[] imgs_employer={R.drawable.my_order,R.drawable.aunt_collect,R.drawable.voucher,R.drawable.my_code,R.drawable.customer_service,
			R.drawable.feedback,R.drawable.user_info,R.drawable.about_us,R.drawable.exit};
	//推广员
	public String[] img_text_salesman= {"个人资料", "我的收益", "推广码", "客服处理","意见反馈","关于我们","退出应用"};
	/**
	 * The salesman grid has seven entries, so its click branch only handles positions 0 to 6, with
	 * exit at 6 rather than 8.
	 */
	public int[] imgs_salesman={R.drawable.user_info,R.drawable.my_income,R.drawable.my_code,R.drawable.customer_service,
			R.drawable.feedback,R.drawable.about_us,R.drawable.exit};
	/**
	 * One adapter per role is built up front; setdata chooses which one is shown.
	 */
	MyGridAdapter adapter_aunt;
	MyGridAdapter adapter_employer;
	MyGridAdapter adapter_salesman;
	MyGridView gridview_container;
	private CircleImageView user_head;
	private TextView user_name;
	private LinearLayout user_image_layout;
	@Override
	protected int onCreateGetLayoutId() {
		// Captures the role once; every branch in this fragment reads this field, so a later role
		// change in App is not seen until the fragment is created again.
		role=App.getApp().getUserRole();
		return R.layout.fragment;
	}
	@Override
	protected void onCreateInitViews() {
		// Tapping the header area opens the profile screen, the same target as the profile entry
		// in the grid.
		user_image_layout=(LinearLayout)findViewById(R.id.user_image_layout);
		user_image_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(),
						InfosActivity.class);
				startActivity(intent);
				
			}
		});
		user_head=(CircleImageView)findViewById(R.id.user_head);
		user_name=(TextView)findViewById(R.id.user_name);
		gridview_container=(MyGridView)findViewById(R.id.gridview_container);
		adapter_aunt=new MyGridAdapter(getActivity(), img_text_aunt, imgs_aunt);
		adapter_employer=new MyGridAdapter(getActivity(), img_text_employer, imgs_employer);
		adapter_salesman=new MyGridAdapter(getActivity(), img_text_salesman, imgs_salesman);
		// Dispatch checks role before position because the three grids place the same entries at
		// different indices; the profile screen is position 6 for aunt and employer but 0 for
		// salesman.
		gridview_container.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				if(role.equals(UserRole.AUNT)){
					if(position==0){//我的订单
						Utils.startActivity(getActivity(), MyorderActivity.class);
					}else if(position==1){//我的收入
						Utils.startActivity(getActivity(), MyincomeActivity.class);
					}else if(position==2){//我的课程
						Utils.startActivity(getActivity(), MyCouseActivity.class);
					}else if(position==3){//推广码
						Utils.startActivity(getActivity(), MyCodeActivity.class);
					}else if(position==4){//我的客服
						Utils.startActivity(getActivity(), MyCustomerActivity.class);
					}else if(position==5){//意见反馈
						Utils.startActivity(getActivity(), FeedbackActivity.class);
					}else if(position==6){//个人资料
						Utils.startActivity(getActivity(), InfosActivity.class);
					}else if(position==7){//关于我们
						 Utils.startActivity(getActivity(),
						 AboutUsActivity.class);
					}else if(position==8){//退出应用
						 dialog();
					}
				}else if(role.equals(UserRole.EMPLOYER)){
					if(position==0){//雇主-->我的订单
						Utils.startActivity(getActivity(), MyOrderThirerActivity.class);
					}else if(position==1){//雇主-->收藏的阿姨
						Utils.startActivity(getActivity(),Myaunt.class);
					}else if(position==2){//雇主-->代金劵
						Utils.startActivity(getActivity(),VoucherActivity.class);
					}else if(position==3){//雇主-->推广码
						Utils.startActivity(getActivity(), MyCodeActivity.class);
					}else if(position==4){//雇主-->我的客服
						Utils.startActivity(getActivity(), MyCustomerActivity.class);
					}else if(position==5){//雇主-->意见反馈
						Utils.startActivity(getActivity(),FeedbackActivity.class);
					}else if(position==6){//个人资料
						Utils.startActivity(getActivity(), InfosActivity.class);
					}else if(position==7){//关于我们
						 Utils.startActivity(getActivity(),	AboutUsActivity.class);
					}else if(position==8){//退出应用
						dialog();
					}
				}else if(role.equals(UserRole.SALESMAN)){
					if(position==0){//推广员-->个人资料
						Utils.startActivity(getActivity(), InfosActivity.class);
					}else if(position==1){//推广员-->我的收益
						Utils.startActivity(getActivity(),MyincomeActivity.class);
					}else if(position==2){//推广员-->推广码
						Utils.startActivity(getActivity(),MyCodeActivity.class);
					}else if(position==3){//推广员-->客服处理
						Utils.startActivity(getActivity(),CustomerDealActivity.class);
					}else if(position==4){//推广员-->意见反馈
						Utils.startActivity(getActivity(),FeedbackActivity.class);
					}else if (position == 5) {// 推广员-->关于我们
						Utils.startActivity(getActivity(),AboutUsActivity.class);
					} else if (position == 6) {// 退出应用
						dialog();
					}
				}
			}
		});
		// Installs the adapter and header as soon as the views exist, before the first resume.
		setdata();
	}
	/**
	 * 退出应用
	 */
	protected void dialog(){
		// Reuses the phone-call dialog layout with its prompt text replaced; the upload view acts
		// as the confirm button and cancle as dismiss.
		final MyDialog dialog = new MyDialog(getActivity(),
				R.layout.dialog_phone_call);
		TextView reply = (TextView) dialog.findViewById(R.id.com_reply);
		reply.setText("确定退出吗？");
		TextView cancle = (TextView) dialog.findViewById(R.id.cancle);
		TextView upload = (TextView) dialog.findViewById(R.id.upload);
		upload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the dialog before exiting through Utils.exitapp.
				dialog.cancel();
				Utils.exitapp(getActivity());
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
	/**
	 * 设置头像和名称
	 */
	private void setdata() {
		// Only a matching role gets an adapter and profile fields.
		if(role.equals(UserRole.AUNT)){
			gridview_container.setAdapter(adapter_aunt);
			// Each role reads its own image and name fields from the same App user object; the URL
			// is built by Utils.getImageUrl and image_user is passed as the default drawable.
			SelfImageLoader.displayImage(Utils.getImageUrl(App.getApp().getTuser().getTbeemployed_img()), user_head, R.drawable.image_user);
			// Appending "" turns the name value into a String for setText.
			user_name.setText(App.getApp().getTuser().getTbeemployed_name() + "");
		}else if(role.equals(UserRole.EMPLOYER)){
			gridview_container.setAdapter(adapter_employer);
			SelfImageLoader.displayImage(Utils.getImageUrl(App.getApp().getTuser().getThirer_img()), user_head, R.drawable.image_user);
			user_name.setText(App.getApp().getTuser().getThirer_name() + "");
		}else if(role.equals(UserRole.SALESMAN)){
			gridview_container.setAdapter(adapter_salesman);
			SelfImageLoader.displayImage(Utils.getImageUrl(App.getApp().getTuser().getTsalesman_img()), user_head, R.drawable.image_user);
			user_name.setText(App.getApp().getTuser().getTsalesman_name() + "");
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reapplies adapter, avatar and name on every resume, so changes to App's user object show
		// without rebuilding the fragment.
		setdata();
	}
	
}
