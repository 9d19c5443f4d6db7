/*
 * Shows the messages one customer has left and lets the salesman reply to any of them. The
 * customer record comes from the intent, and the activity finishes when it is missing; that
 * record's user id and type, plus a salesman flag of 1, form the list request. Tapping a row opens
 * a reply dialog. A non-blank reply is posted with the message id and the dialog closes at once;
 * on a success response the shared helper refreshes so the new reply shows in the list. A row
 * shows its reply block only when reply text exists.
 */
package com.alvovex.familyelement.activity.salesmen;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.BaseActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.adapter.ArrayAdapter;
import com.alvovex.familyelement.model.Tcomplaint;
import com.alvovex.familyelement.model.TcomplaintSales;
import com.alvovex.familyelement.net.ICallBack;
import com.alvovex.familyelement.net.Result;
import com.alvovex.familyelement.pop.MyDialog;
import com.alvovex.familyelement.utils.Constant;
import com.alvovex.familyelement.utils.PullToRefreshListViewDataNetHelper;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.net.PrefixUrl;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 客户留言反馈
 */
public class MyCustomermsgSalesActivity extends BaseActivity {
	/**
	 * One list backs both the adapter and the helper, so the helper's refreshes replace what the
	 * rows show.
	 */
	private List<Tcomplaint> tcomplaintslist = Utils.<Tcomplaint> emptyList();
	private PullToRefreshListViewDataNetHelper<Tcomplaint> helper;
	private ArrayAdapter<Tcomplaint> adapter;
	private PullToRefreshListView send_msg_listview;

	// 从客户列表传入的客户信息
	private TcomplaintSales tcomplaintSales;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("留言反馈");
		tcomplaintSales = Utils.getSerExtra(getIntent(), TcomplaintSales.class);
		if (tcomplaintSales == null) {
			showToast("数据错误");
			finish();
			return;
		}
		initMyTitleBar();
		setContentView(R.layout.activity_send_msg_sales);
		initview();
	}

	private void initview() {
		send_msg_listview = (PullToRefreshListView) findViewById(R.id.send_msg_listview);

		adapter = new ArrayAdapter<Tcomplaint>(getActivity(), R.layout.item_pull_send_msg, -1, tcomplaintslist) {

			@Override
			protected void loadViewData(View view, int position, final Tcomplaint item) {
				TextView send_msg_time = (TextView) view.findViewById(R.id.send_msg_time);
				send_msg_time.setText(Utils.getTimeStrByLong(item.getTcomplaint_time()));

				TextView send_msg_content = (TextView) view.findViewById(R.id.send_msg_content);
				send_msg_content.setText("留言：" + item.getTcomplaint_content());

				TextView msg_is_send = (TextView) view.findViewById(R.id.msg_is_send);
				// The status label is worked out from both the handled flag and the read flag.
				msg_is_send.setText(Utils.getreplystate(item.isTcomplaint_ishandle(), item.isTcomplaint_isread()));

				LinearLayout send_msg_reply_layout = (LinearLayout) view.findViewById(R.id.send_msg_reply_layout);

				TextView send_msg_reply = (TextView) view.findViewById(R.id.send_msg_reply);
				TextView reply_msg_time = (TextView) view.findViewById(R.id.reply_msg_time);
				// Rows are reused, so both branches are needed: a non-empty reply shows the block
				// with its text and time, and an empty one hides the block so no earlier reply
				// stays visible.
				if (!Utils.isEmpty(item.getTcomplaint_reply())) {
					send_msg_reply_layout.setVisibility(View.VISIBLE);
					send_msg_reply.setText("回复：" + item.getTcomplaint_reply());
					reply_msg_time.setText(Utils.getTimeStrByLong(item.getTcomplaint_retime()));
				} else {
					send_msg_reply_layout.setVisibility(View.GONE);
				}
			}

		};
		send_msg_listview.setAdapter(adapter);
		send_msg_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The position is shifted down by one to index the list, as in the other lists;
				// position 1 opens the first message.
				Tcomplaint item = tcomplaintslist.get(arg2 - 1);
				dialog(item);
			}
		});
		helper = new PullToRefreshListViewDataNetHelper<Tcomplaint>(getActivity(), send_msg_listview,
				tcomplaintslist, adapter, false) {
			@Override
			protected String getUrl() {
				return PrefixUrl.TSALESMANLISTCOMPLAI;
			}

			@Override
			protected Map<String, Object> getObject() {
				Map<String, Object> map = super.getObject();
				map.put("User_id", tcomplaintSales.getUser_id());
				map.put("User_type", tcomplaintSales.getUser_type());
				// Marks the request as coming from the salesman side.
				map.put("Is_salesman", 1);
				return map;
			}
		};
		helper.onRefresh();
	}

	/**
	 * The message is captured as final so the upload handler can read its id after the dialog is
	 * shown.
	 */
	protected void dialog(final Tcomplaint tcomplaint) {
		final MyDialog dialog = new MyDialog(getActivity(), R.layout.dialog_compaint_reply);
		final EditText com_reply = (EditText) dialog.findViewById(R.id.com_reply);
		TextView cancle = (TextView) dialog.findViewById(R.id.cancle);
		TextView upload = (TextView) dialog.findViewById(R.id.upload);
		upload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The trimmed text is checked, so a reply of only spaces is refused with a toast
				// and the dialog stays open.
				if (Utils.isEmpty(com_reply.getText().toString().trim())) {
					showToast("请输入回复内容");
				} else {
					savedata(com_reply.getText().toString().trim(), tcomplaint.getTcomplaint_id());
					// The dialog closes as soon as the request is sent, without waiting for the
					// response; the outcome is reported only by toast.
					dialog.cancel();
				}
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

	private void savedata(String content, int id) {
		String url = PrefixUrl.TCOMPLAINTRCOMPLAIN;
		Map<String, Object> map = Utils.emptyHashMap();
		// The reply is sent under the signed-in user's id, not the customer's id.
		map.put("User_id", App.getApp().getTuserId());
		map.put("Tcomplaint_id", id);
		map.put("Tcomplaint_reply", content);
		Utils.post(url, map, new ICallBack() {
			@Override
			public void success(JSONObject response) {
				Result result = new Result(response);
				// Success needs both the state flag and the expected result code; any other
				// response shows the server's message.
				if (result.getState() && result.getResCode() == Constant.RESCODEGET) {
					showToast("留言回复成功");
					// Reloads the list through the helper built in initview, which already exists
					// because rows can only be tapped after initview has run.
					helper.onRefresh();
				} else {
					showToast(result.getResMsg());
				}
			}

			@Override
			public void failed(String msg) {
				// A failed request shows the message handed to the callback, and the list is left
				// as it was.
				showToast(msg);
			}
		}, this.getApplicationContext());
	}
}
