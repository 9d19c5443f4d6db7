/*
 * Collects aunt search filters (an age range, checked skills, a work city and a birth city) and
 * passes them to AuntscreeresultActivity as a map of four string values, each "-1" when unset.
 * Skills are requested from the network while the screen is being built, and the skill grid helper
 * exists only after that request succeeds. Both city fields share one three-level
 * province/city/county dialog. The ISworkcity flag, set before the dialog opens, decides which
 * area fields and which filter value the dialog writes. Pressing the screen button reads every
 * input, launches the result screen and closes this one.
 */
package com.alvovex.familyelement.activity.employer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.BaseActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.adapter.AreaAdapter;
import com.alvovex.familyelement.enums.AreaContainer;
import com.alvovex.familyelement.model.Tarea;
import com.alvovex.familyelement.model.Tskill;
import com.alvovex.familyelement.net.ICallBack;
import com.alvovex.familyelement.utils.GvCbHelper;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.views.GridViewForScrollView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AuntScreenActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView work_city, birth_city, screen;
	private EditText age_min, age_max;
	private GridViewForScrollView skill_gv;
	/**
	 * Tells the open area dialog which city it is editing: true for the work city, false for the
	 * birth city. onClick sets it before each call to showareaselector.
	 */
	private boolean ISworkcity = true;
	/**
	 * Filter values sent to the result screen, where "-1" means no filter for that field.
	 */
	private String User_range = "-1";
	private String User_skill = "-1";
	/**
	 * Holds the chosen work city's area name, while User_area holds the chosen birth city's area
	 * code.
	 */
	private String User_eclapse = "-1";
	private String User_area = "-1";
	private HashMap<String, Object> urlmap = Utils.emptyHashMap();
	private GvCbHelper<Tskill> gvCbHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("阿姨筛选");
		initMyTitleBar();
		setContentView(R.layout.activity_aunt_screen);
		initview();
	}

	private void initview() {
		skill_gv = (GridViewForScrollView) findViewById(R.id.skill_gv);
		screen = (TextView) findViewById(R.id.screen);
		work_city = (TextView) findViewById(R.id.work_city);
		birth_city = (TextView) findViewById(R.id.birth_city);
		age_min = (EditText) findViewById(R.id.age_min);
		age_max = (EditText) findViewById(R.id.age_max);
		// Top-level areas are the children of code "0", and this list feeds the dialog's first
		// column.
		listareaP = AreaContainer.INSTANCE.getChildList("0");
		screen.setOnClickListener(this);
		work_city.setOnClickListener(this);
		birth_city.setOnClickListener(this);

		App.getApp().initTskillListFromNet(getActivity(),
				new ICallBack() {

					@Override
					public void success(JSONObject response) {
						// The helper is built only once the skill list has arrived, so gvCbHelper
						// stays null until then, and also if the request fails.
						gvCbHelper = new GvCbHelper<Tskill>(
								getActivity(), skill_gv, App.getApp()
										.getTskillList(), "");
					}

					@Override
					public void failed(String msg) {
					}
				});
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.work_city:
			ISworkcity = true;
			

			showareaselector();

			break;
		case R.id.birth_city:
			ISworkcity = false;

			showareaselector();
			break;

		case R.id.screen:
			// skills may not have loaded yet; keep the "no filter" value then
			if (gvCbHelper != null) {
				User_skill = gvCbHelper.getCheckedIds();
			}
			
				 // Age range rules: both empty gives "-1", only max gives "0-max", and only min
				 // gives "min-10000". A min above max is swapped, so min 50 and max 30 give
				 // "30-50". Otherwise the result is "min-max", e.g. "25-40".
				 if(Utils.isEmpty(age_min.getText().toString().trim())&& Utils.isEmpty(age_max.getText().toString().trim())){
					 User_range="-1";
				 }else if(Utils.isEmpty(age_min.getText().toString().trim())){
					 
					 User_range="0-"+age_max.getText().toString().trim();
				 }else if(Utils.isEmpty(age_max.getText().toString().trim())){
					 
					 User_range=age_min.getText().toString().trim()+"-"+"10000";
				 }else if(Integer.valueOf(age_min.getText().toString().trim()).intValue()>
				 Integer.valueOf(age_max.getText().toString().trim()).intValue()){
					 User_range=age_max.getText().toString().trim()+"-"+age_min.getText().toString().trim();
				 }else{
					 
					 User_range=age_min.getText().toString().trim()+"-"+age_max.getText().toString().trim();
				 }
			
				urlmap.put("User_range", User_range);
				urlmap.put("User_skill", User_skill);
				urlmap.put("User_eclapse", User_eclapse);
				urlmap.put("User_area", User_area);
			
			intent = new Intent();
			// Type tells the result screen whether any filter was set. It is false only when
			// range, work city, birth city and skills are all "-1".
			if(User_range.equals("-1")&&User_area.equals("-1")&&User_eclapse.equals("-1")&&
					User_skill.equals("-1")){
			   intent.putExtra("Type", false);
			}else{
				intent.putExtra("Type", true);
			}
			intent.putExtra("URL", urlmap);
			intent.setClass(getActivity(), AuntscreeresultActivity.class);
			startActivity(intent);
			// Closes the filter screen, so going back from the results does not return here.
			finish();
			break;
		default:
			break;
		}

	}

	private Dialog popupDialog;
	private ListView listView1;
	private ListView listView2;
	private ListView listView3;
	Tarea sysArea;
	/**
	 * City and county lists are refilled in place by the dialog's click handlers and cleared on
	 * confirm or cancel, so each new dialog opens with only provinces filled.
	 */
	private List<Tarea> listareaP = Utils.emptyList();
	private List<Tarea> listareaC = Utils.emptyList();
	private List<Tarea> listareaA = Utils.emptyList();
	private AreaAdapter areaAdapter1;
	private AreaAdapter areaAdapter2;
	private AreaAdapter areaAdapter3;
	/**
	 * Province, city and county picked for the work city (suffix 1) and for the birth city (suffix
	 * 2). The confirm button reads only the city entries.
	 */
	Tarea area_province_1;
	Tarea area_city_1;
	Tarea area_county_1;
	Tarea area_province_2;
	Tarea area_city_2;
	Tarea area_county_2;

	Tarea area;

	/**
	 * Builds a new three-column area picker on every call, with fresh adapters over the shared
	 * area lists. Picking a row in one column fills the next column with that area's children from
	 * AreaContainer.
	 */
	private void showareaselector() {

		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.pop_arealist, null);
		listView1 = (ListView) view.findViewById(R.id.province);
		listView2 = (ListView) view.findViewById(R.id.city);
		listView3 = (ListView) view.findViewById(R.id.counties);
		areaAdapter1 = new AreaAdapter(getActivity(), listareaP);
		areaAdapter2 = new AreaAdapter(getActivity(), listareaC);
		areaAdapter3 = new AreaAdapter(getActivity(), listareaA);

		listView1.setAdapter(areaAdapter1);
		listView2.setAdapter(areaAdapter2);
		listView3.setAdapter(areaAdapter3);

		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				areaAdapter1.setSelectedPosition(position);
				areaAdapter1.notifyDataSetInvalidated();
				sysArea = listareaP.get(position);
				if (ISworkcity) {

					area_province_1 = listareaP.get(position);
					// Choosing a province drops any earlier city, so confirming requires a city
					// under the new province.
					area_city_1 = null;
				} else {
					area_province_2 = listareaP.get(position);
					area_city_2 = null;
				}
				// Cities and counties are refilled in place rather than replaced, then the
				// adapters built over them are notified. The city highlight goes back to -1
				// because the old position no longer matches the new list.
				listareaC.clear();
				listareaA.clear();
				Utils.addToList(listareaC, AreaContainer.INSTANCE
						.getChildList(listareaP.get(position).getTarea_code()));
				areaAdapter2.setSelectedPosition(-1);
				areaAdapter2.notifyDataSetChanged();
				areaAdapter3.notifyDataSetChanged();

			}
		});
		listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				areaAdapter2.setSelectedPosition(position);
				areaAdapter2.notifyDataSetInvalidated();
				
				sysArea = listareaC.get(position);
				if (ISworkcity) {

					area_city_1 = listareaC.get(position);
				} else {
					area_city_2 = listareaC.get(position);
				}
				listareaA.clear();
				Utils.addToList(listareaA, AreaContainer.INSTANCE
						.getChildList(listareaC.get(position).getTarea_code()));
				areaAdapter3.setSelectedPosition(-1);
				areaAdapter3.notifyDataSetChanged();
			}
		});
		listView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				areaAdapter3.setSelectedPosition(position);
				areaAdapter3.notifyDataSetInvalidated();
				sysArea = listareaA.get(position);
				if (ISworkcity) {

					area_county_1 = listareaA.get(position);
				} else {
					area_county_2 = listareaA.get(position);
				}
			}
		});

		view.findViewById(R.id.pn_ok).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// Confirming requires a city, and with only a province chosen it shows a
						// toast and keeps the dialog open. The work city stores the area name as
						// its filter, while the birth city stores the area code.
						if (ISworkcity) {
							if (area_city_1 == null) {
								showToast("请选择到市级区域");
								return;
							} else {
								User_eclapse = area_city_1.getTarea_areaname();
								work_city.setText(area_city_1
										.getTarea_areaname());
								listareaC.clear();
								listareaA.clear();
								popupDialog.dismiss();
							}

						} else {
							if (area_city_2 == null) {
								showToast("请选择到市级区域");
								return;
							} else {
								

								User_area = area_city_2.getTarea_code();
								birth_city.setText(area_city_2
										.getTarea_areaname());
								listareaC.clear();
								listareaA.clear();
								popupDialog.dismiss();
							}

						}

					}
				});
		view.findViewById(R.id.pn_cancel).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Cancel resets the filter for the field being edited to "-1" and forgets
						// that field's province, city and county.
						sysArea = null;
						listareaC.clear();
						listareaA.clear();
						if (ISworkcity) {
							User_eclapse = "-1";
							area_province_1 = null;
							area_city_1 = null;
							area_county_1 = null;
						} else {
							User_area = "-1";
							area_province_2 = null;
							area_city_2 = null;
							area_county_2 = null;
						}
						popupDialog.dismiss();

					}
				});
		popupDialog = new AlertDialog.Builder(getActivity()).setView(view)
				.setTitle("选择区域").create();
		popupDialog.show();
	}

}
