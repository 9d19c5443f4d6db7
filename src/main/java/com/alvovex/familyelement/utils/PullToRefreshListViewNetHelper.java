/*
 * Loads a paged list from the network into a pull-to-refresh list view, with one-based pages:
 * pull-down reloads page 1 and pull-up fetches the next page. checkAndInit and initDataFormNet
 * send either a GET, or a POST that carries both the query map and a JSON body. The two onSuccess
 * overloads then parse, cache and merge the reply into the caller's list. When a request fails,
 * the reply cached under a key built from url, query and body is replayed. Subclasses supply
 * getUrl and may override paging, body, cache switches, messages and the JSON key.
 */
package com.alvovex.familyelement.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.format.DateUtils;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alvovex.familyelement.App;
import com.alvovex.familyelement.adapter.ArrayAdapter;
import com.alvovex.familyelement.net.ICallBack;
import com.alvovex.familyelement.net.NetSatus;
import com.alvovex.familyelement.net.Result;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class PullToRefreshListViewNetHelper<T> implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	private ProgressDialog dialog;
	private final PullToRefreshListView listView;
	private final BaseAdapter adapter;
	private final List<T> list;
	/**
	 * True sends a GET. False sends a POST with getUrlMap as query parameters and getObject's JSON
	 * as the body. Only the third constructor can set it false.
	 */
	private final boolean type;
	private final App app;
	private final Activity activity;

	public PullToRefreshListViewNetHelper(Activity activity,
			PullToRefreshListView listView, List<T> list, BaseAdapter adapter) {
		super();
		this.activity = activity;
		app = (App) activity.getApplication();
		this.listView = listView;
		this.list = list;
		this.adapter = adapter;
		type = true;
		init();
	}

	public PullToRefreshListViewNetHelper(Activity activity,
			PullToRefreshListView listView, List<T> list,
			ArrayAdapter<T> adapter) {
		super();
		this.activity = activity;
		app = (App) activity.getApplication();
		this.listView = listView;
		this.list = list;
		this.adapter = adapter;
		type = true;
		init();
	}

	public PullToRefreshListViewNetHelper(Activity activity,
			PullToRefreshListView listView, List<T> list,
			ArrayAdapter<T> adapter, boolean type) {
		super();
		this.activity = activity;
		app = (App) activity.getApplication();
		this.listView = listView;
		this.list = list;
		this.adapter = adapter;
		this.type = type;
		init();
	}

	private void init() {
		listView.setOnRefreshListener(this);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
	}

	/**
	 * Empties the caller's list in place and redraws. onRefresh calls it before the request.
	 */
	public void clear() {
		list.clear();
		adapter.notifyDataSetChanged();
	}

	protected abstract String getUrl();

	protected boolean isFromACacheFirst() {
		return false;
	}

	protected boolean isPutACache() {
		return true;
	}

	protected boolean isGetACache() {
		return true;
	}

	protected int getACacheTime() {
		return Constant.CACHE_DATA_TIME;
	}

	/**
	 * T is read from the concrete class's generic superclass, so a subclass must extend this
	 * helper directly with a concrete type argument. Otherwise a cast here fails.
	 */
	public Class<T> getActualTypeClass() {
		Type type = getClass().getGenericSuperclass();
		@SuppressWarnings("unchecked")
		Class<T> entityClass = (Class<T>) ((ParameterizedType) type)
				.getActualTypeArguments()[0];
		return entityClass;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		onRefresh();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		onLoadMore();
	}

	/**
	 * One-based page index sent as "page". After each load, resetPageNum sets it to the page count
	 * plus one.
	 */
	private int pageNum = 1;
	private boolean isRefresh;

	public void onRefresh() {
		isRefresh = true;
		pageNum = 1;
		clear();
		checkAndInit();
	}

	public void onLoadMore() {
		isRefresh = false;
		// The page advances only after a full page of DEFAULT_SIZE. Otherwise the pageNum left by
		// resetPageNum is requested again.
		if (adapter.getCount() % Constant.DEFAULT_SIZE == 0) {
			++pageNum;
		}
		checkAndInit();
	}

	private void checkAndInit() {
		// Ends the pull animation at once, since no request is made that would end it.
		if (!NetSatus.isNetConnect) {
			listView.onRefreshComplete();
			showToast("亲,您的网络好像有问题!");
		} else
			initDataFormNet();
	}

	private void initDataFormNet() {
		showDialog("正在加载数据。。。");
		final String url = getUrl();
		Map<String, Object> urlmap = getUrlMap();
		Object object = getObject();

		// the token is left out of the cache key
		String mapJson = JSON.toJSONString(urlmap);
		if (urlmap.containsKey("token")) {
			String token = (String) urlmap.get("token");
			mapJson = mapJson.replace(token, "");
		}
		// The body part comes from getObject, so with the default null body only url and query
		// tell entries apart.
		final String key = String.format("url=%s,map=%s,body=%s", url, mapJson, JSON.toJSONString(object));

		if (type)
			Utils.get(url, urlmap, new ICallBack() {

				@Override
				public void success(JSONObject response) {
					onSuccess(key, response);
				}

				@Override
				public void failed(String msg) {
					// A cached reply goes back through success and onSuccess, so it is merged and
					// stored again like a live one.
					if (isGetACache()) {
						ACache aCache = app.initaCache();
						JSONObject response = aCache.getAsJSONObject(key);
						if (response != null) {
							success(response);
							return;
						}
					}
					// With no cache entry, the animation and dialog end, and resetPageNum
					// re-derives the page from the rows held, undoing onLoadMore's advance.
					listView.onRefreshComplete();
					cancelDialog();
					showToast(getNoDataMsg());
					resetPageNum();
				}

			}, app);
		else
			Utils.post(url, urlmap, JSON.toJSONString(object),
					new ICallBack() {

						@Override
						public void success(JSONObject response) {
							onSuccess(key, response);
						}

						@Override
						public void failed(String msg) {
							if (isGetACache()) {
								ACache aCache = app.initaCache();
								JSONObject response = aCache
										.getAsJSONObject(key);
								if (response != null) {
									success(response);
									return;
								}
							}
							listView.onRefreshComplete();
							cancelDialog();
							showToast(getNoDataMsg());
							resetPageNum();
						}

					}, app);
	}

	protected void onSuccess(String key, JSONObject response) {
		// There is no state or result-code check on the merge, so an error reply's child list is
		// merged too; only a reply with a true state is cached.
		Result r = new Result(response);
		List<T> list = r.getChildList(getKey(), getActualTypeClass());

		// Stores the raw reply, so a replay is parsed again with getKey and the entity class.
		if (r.getState() && (isFromACacheFirst() || isPutACache())) {
			ACache aCache = app.initaCache();
			aCache.put(key, response, getACacheTime());
		}
		onSuccess(response, r, list);
	}

	protected void onSuccess(JSONObject response, Result r,
			List<T> result) {
		// An empty list after merging shows the no-data message. Otherwise, a zero from addToList
		// shows the no-more-data message.
		int ch = Utils.addToList(list, result);
		if (Utils.isEmpty(list))
			showToast(getNoDataMsg());
		else if (ch == 0)
			showToast(getNoMoreDataMsg());
		// Runs before notifyDataSetChanged, so changes an override makes to the merged list are
		// drawn at once.
		onInitData(list);
		adapter.notifyDataSetChanged();
		listView.onRefreshComplete();
		cancelDialog();
		resetPageNum();
		// Only a pull-down updates the header's last-updated label, using the current date and
		// time.
		if (isRefresh) {
			String label = "上次更新时间 : "
					+ DateUtils.formatDateTime(getApplicationContext(),
							System.currentTimeMillis(), DateUtils.FORMAT_ABBREV_ALL
									| DateUtils.FORMAT_SHOW_DATE
									| DateUtils.FORMAT_SHOW_TIME);
			listView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		}
	}

	protected String getKey() {
		return "data";
	}

	protected void onInitData(List<T> result) {
	}

	protected String getNoMoreDataMsg() {
		return "暂无更多数据";
	}

	protected String getNoDataMsg() {
		return "暂无数据";
	}

	protected Map<String, Object> getUrlMap() {
		Map<String, Object> map = Utils.emptyHashMap();
		map.put("per_page", Constant.DEFAULT_SIZE);
		map.put("page", pageNum);
		return map;
	}

	/**
	 * The default body is null. Override it to send a POST body, which also becomes part of the
	 * cache key.
	 */
	protected Object getObject() {
		return null;
	}

	protected void resetPageNum() {
		// The +1 keeps pageNum one-based, matching onRefresh starting at 1.
		pageNum = Utils.getPageCount(Utils.size(list), Constant.DEFAULT_SIZE) + 1;
	}

	private Context getApplicationContext() {
		return activity.getApplicationContext();
	}

	private void showToast(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}

	private void showDialog(int msg) {
		if (dialog == null)
			dialog = new ProgressDialog(activity);
		dialog.setMessage(activity.getString(msg));
		dialog.show();
	}

	private void showDialog(String msg) {
		if (dialog == null)
			dialog = new ProgressDialog(activity);
		dialog.setMessage(msg);
		dialog.show();
	}

	private void cancelDialog() {
		if (dialog != null)
			dialog.cancel();
	}

}
