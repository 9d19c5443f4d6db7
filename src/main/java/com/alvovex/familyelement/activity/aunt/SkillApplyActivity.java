/*
 * Lists the skills an aunt can apply to be assessed in and sends an application for the one she
 * picks. On create, one request fills the skill list that the adapter shows. The apply button then
 * reads the adapter's current id and rejects 0 with a prompt. Otherwise it posts the worker id,
 * the skill id and a fixed data text. Both requests report server or network messages as toasts.
 */
package com.alvovex.familyelement.activity.aunt;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.BaseActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.adapter.SKillApplyAdpater;
import com.alvovex.familyelement.model.Tskill;
import com.alvovex.familyelement.net.ICallBack;
import com.alvovex.familyelement.net.Result;
import com.alvovex.familyelement.utils.Constant;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.views.ListViewForScrollView;
import com.alvovex.familyelement.net.PrefixUrl;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SkillApplyActivity extends BaseActivity {

	private TextView skill_apply;
	private ListViewForScrollView skills_listview;
	private List<Tskill> skill_list = Utils.emptyList();
	private SKillApplyAdpater adapter;
	/**
	 * 0 stands for no selection; the apply button refuses to send while the adapter reports it.
	 */
	private int selectedSkillId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("申请技能考核");
		initMyTitleBar();
		setContentView(R.layout.activity_skill_apply);
		initview();
	}

	private void initview() {
		skill_apply = (TextView) findViewById(R.id.skill_apply);
		skills_listview = (ListViewForScrollView) findViewById(R.id.skills_listview);
		adapter = new SKillApplyAdpater(getActivity(), skill_list);
		skills_listview.setAdapter(adapter);
		skill_apply.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectedSkillId = adapter.getcurrentId();
				if (selectedSkillId == 0) {
					showToast("请选择申请考核的科目");
				} else {
					doapply(selectedSkillId);
				}
			}
		});
		getdata();
	}

	protected void doapply(int skillId) {
		String url = PrefixUrl.SKILLAPPLY;
		HashMap<String, Object> map = Utils.emptyHashMap();
		map.put("Tbeemployed_id", App.getApp().getTuser().getTbeemployed_id());
		map.put("Tskill_id", skillId);
		// Tskill_data is always this fixed text, whichever skill is chosen.
		map.put("Tskill_data", "认证资料");
		Utils.post(url, map, new ICallBack() {

			@Override
			public void success(JSONObject response) {
				Result result = new Result(response);
				// Both branches show the server's message, so success and refusal differ to the
				// user only in the text.
				if (result.getState() && result.getResCode() == Constant.RESCODEGET) {
					showToast(result.getResMsg());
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
	 * Called only once, from initview, so the list is still empty when the results are appended.
	 */
	private void getdata() {
		String url = PrefixUrl.SKILLLIST;
		HashMap<String, Object> map = Utils.emptyHashMap();
		Utils.post(url, map, new ICallBack() {
			@Override
			public void success(JSONObject response) {
				Result result = new Result(response);
				if (result.getState() && result.getResCode() == Constant.RESCODEGET) {
					List<Tskill> list = result.getDataList(Tskill.class);
					// A non-empty result is appended to the adapter's list and the view refreshes;
					// an empty result leaves the list unchanged and shows no toast.
					if (!Utils.isEmpty(list)) {
						Utils.addToList(skill_list, list);
						adapter.notifyDataSetChanged();
					}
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

	@Override
	protected void onResume() {
		super.onResume();
	}
}
