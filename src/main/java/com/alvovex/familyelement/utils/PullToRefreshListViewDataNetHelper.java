/*
 * Loads a paged list from the network into a pull-to-refresh list view, with zero-based pages:
 * pull-down reloads page 0 and pull-up fetches the next page. Each pull goes through checkAndInit
 * and initDataFormNet, which send a GET with query parameters or a POST with a JSON body,
 * depending on the type flag. The two onSuccess overloads then check, cache and merge the reply
 * into the caller's list. When a request fails, the reply cached under a key built from url, query
 * and body is replayed instead. Subclasses supply getUrl and may override the paging maps, cache
 * switches, messages and JSON key.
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

public abstract class PullToRefreshListViewDataNetHelper<T> implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	private ProgressDialog dialog;
	private final PullToRefreshListView listView;
	private final BaseAdapter adapter;
	private final List<T> list;
	/**
	 * True sends a GET with getUrlMap as query parameters. False sends a POST with getObject's
	 * JSON as the body and no query map. Only the third constructor can set it false.
	 */
	private final boolean type;
	private final App app;
	private final Activity activity;

	public PullToRefreshListViewDataNetHelper(Activity activity,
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

	public PullToRefreshListViewDataNetHelper(Activity activity,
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

	public PullToRefreshListViewDataNetHelper(Activity activity,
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
		// BOTH enables pull-down and pull-up, which the listener methods route to onRefresh and
		// onLoadMore.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
	}

	/**
	 * Empties the caller's list in place and redraws. onRefresh calls it before the request, so
	 * the view stays empty while page 0 loads.
	 */
	public void clear() {
		list.clear();
		adapter.notifyDataSetChanged();
	}

	protected abstract String getUrl();

	/**
	 * Only read when storing a reply, as an alternative to isPutACache; nothing here reads the
	 * cache before a request.
	 */
	protected boolean isFromACacheFirst() {
		return false;
	}

	protected boolean isPutACache() {
		return true;
	}

	/**
	 * When true, a failed request replays the reply last stored under the same cache key.
	 */
	protected boolean isGetACache() {
		return true;
	}

	protected int getACacheTime() {
		return Constant.CACHE_DATA_TIME;
	}

	/**
	 * T is read from the concrete class's generic superclass, so a subclass must extend this
	 * helper directly with a concrete type argument, such as an anonymous subclass of the helper
	 * for some Foo. Otherwise the cast to ParameterizedType or Class fails.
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
	 * Zero-based page index sent as "page" and "pageNum". onRefresh resets it, onLoadMore may
	 * advance it, and resetPageNum re-derives it from the list size after each load.
	 */
	private int pageNum = 0;
	private boolean isRefresh;

	public void onRefresh() {
		isRefresh = true;
		pageNum = 0;
		clear();
		checkAndInit();
	}

	public void onLoadMore() {
		isRefresh = false;
		// The page advances only when the shown count is a multiple of DEFAULT_SIZE, meaning the last page
		// came back full. Otherwise the pageNum set by resetPageNum after the last load is asked
		// for again.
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
		Map<String, Object> object = getObject();

		// the token is left out of the cache key
		String mapJson = JSON.toJSONString(urlmap);
		if (urlmap.containsKey("token")) {
			String token = (String) urlmap.get("token");
			mapJson = mapJson.replace(token, "");
		}
		// Example: url u, query {"page":0,"token":"abc"} and body {"pageNum":0} give a key like
		// url=u,map={"page":0,"token":""},body={"pageNum":0}. The same page fetched with another
		// token therefore hits the same entry.
		final String key = String.format("url=%s,map=%s,body=%s", url, mapJson, JSON.toJSONString(object));

		if (type)
			Utils.get(url, urlmap, new ICallBack() {

				@Override
				public void success(JSONObject response) {
					onSuccess(key, response);
				}

				@Override
				public void failed(String msg) {
					// A cached reply is fed back through success, so it takes the same onSuccess
					// path, including being stored again under the same key.
					if (isGetACache()) {
						ACache aCache = app.initaCache();
						JSONObject response = aCache.getAsJSONObject(key);
						if (response != null) {
							success(response);
							return;
						}
					}
					// With no cached reply, the animation and dialog end, and resetPageNum
					// re-derives the page from the rows already held, undoing any advance made by
					// onLoadMore.
					listView.onRefreshComplete();
					cancelDialog();
					showToast(getNoDataMsg());
					resetPageNum();
				}

			}, app);
		else
			Utils.post(url, null, JSON.toJSONString(object), new ICallBack() {

				@Override
				public void success(JSONObject response) {
					onSuccess(key, response);
				}

				@Override
				public void failed(String msg) {
					if (isGetACache()) {
						ACache aCache = app.initaCache();
						JSONObject response = aCache.getAsJSONObject(key);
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
		Result r = new Result(response);
		// Only a true state with code RESCODEGET is parsed and cached. Anything else shows the server's
		// message and leaves the list as it is, so a list cleared by onRefresh is redrawn empty,
		// and re-derives the page so that a failed load-more asks for the same page again.
		if (r.getState() && r.getResCode() == Constant.RESCODEGET) {
			List<T> list = r.getChildList(getKey(), getActualTypeClass());
			
			// Stores the raw reply, not the parsed list, so a later replay is parsed again with
			// getKey and the entity class.
			if (isFromACacheFirst() || isPutACache()) {
				ACache aCache = app.initaCache();
				aCache.put(key, response, getACacheTime());
			}
			onSuccess(response, r, list);
		} else {
			showToast(r.getResMsg());
			adapter.notifyDataSetChanged();
			listView.onRefreshComplete();
			cancelDialog();
			resetPageNum();
		}
	}

	protected void onSuccess(JSONObject response, Result r,
			List<T> result) {
		// An empty list after merging shows the no-data message. A non-empty list where addToList
		// returned 0 shows the no-more-data message instead.
		int ch = Utils.addToList(list, result);
		if (Utils.isEmpty(list))
			showToast(getNoDataMsg());
		else if (ch == 0)
			showToast(getNoMoreDataMsg());
		// Runs before notifyDataSetChanged, so changes an override makes to the whole merged list
		// are drawn in the same pass.
		onInitData(list);
		adapter.notifyDataSetChanged();
		listView.onRefreshComplete();
		cancelDialog();
		resetPageNum();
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

	/**
	 * Query map for a GET. If an override adds a "token" entry, its value is stripped from the
	 * cache key.
	 */
	protected Map<String, Object> getUrlMap() {
		Map<String, Object> map = Utils.emptyHashMap();
		map.put("per_page", Constant.DEFAULT_SIZE);
		map.put("page", pageNum);
		return map;
	}

	protected Map<String, Object> getObject() {
		Map<String, Object> map = Utils.emptyHashMap();
		map.put("pageSize", Constant.DEFAULT_SIZE);
		map.put("pageNum", pageNum);
		return map;
	}

	protected void resetPageNum() {
		pageNum = Utils.getPageCount(Utils.size(list), Constant.DEFAULT_SIZE);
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
