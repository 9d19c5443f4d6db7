/*
 * Holds the process-wide session for the logged-in user: the static app reference set in onCreate,
 * the chosen role, the user record and the cached skill list. The role-dependent getters pick
 * which id or flag of the user record applies, so setUserRole and setTuser must be called before
 * them. initTskillListFromNet posts to the skill-list endpoint, stores the parsed list in
 * tskillList and only then reports to the caller's callback.
 */
package com.alvovex.familyelement;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.alvovex.familyelement.enums.AreaContainer;
import com.alvovex.familyelement.enums.UserRole;
import com.alvovex.familyelement.model.Tskill;
import com.alvovex.familyelement.model.Tuser;
import com.alvovex.familyelement.net.ICallBack;
import com.alvovex.familyelement.net.PrefixUrl;
import com.alvovex.familyelement.net.Result;
import com.alvovex.familyelement.utils.ACache;
import com.alvovex.familyelement.utils.Utils;

import java.util.List;

import org.json.JSONObject;

public class App extends Application {
	/**
	 * Set in onCreate, so getApp returns null until the application object has been created.
	 */
	private static App app;
	private UserRole userRole;
	private Tuser tuser;
	private List<Tskill> tskillList;

	public static App getApp() {
		return app;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before the init calls that follow, so getApp already works for the rest of
		// onCreate.
		app = this;
		Utils.initNetStatus(this);
		// 清单里的CONNECTIVITY_CHANGE接收器在Android 7.0以后收不到，运行时注册
		registerReceiver(new SyncReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		AreaContainer.INSTANCE.init(this);
	}

	public UserRole getUserRole() {
		return userRole;
	}

	public void setUserRole(UserRole userRole) {
		this.userRole = userRole;
	}

	public Tuser getTuser() {
		return tuser;
	}

	public void setTuser(Tuser tuser) {
		this.tuser = tuser;
	}

	/** 当前角色的用户id */
	public int getTuserId() {
		// With no logged-in user returns 0. Otherwise AUNT maps to the employed id, EMPLOYER to
		// the hirer id, and any other role, including a null role, falls back to the salesman id.
		if (tuser == null)
			return 0;
		if (userRole == UserRole.AUNT)
			return tuser.getTbeemployed_id();
		if (userRole == UserRole.EMPLOYER)
			return tuser.getThirer_id();
		return tuser.getTsalesman_id();
	}

	/** 用户所属推广员的id */
	public int getTSalesmanId() {
		// Requires tuser to be set. For AUNT and EMPLOYER the owning salesman's id is read; a
		// salesman or any other role gets its own salesman id.
		if (userRole == UserRole.AUNT)
			return tuser.getTbeemployed_sid();
		if (userRole == UserRole.EMPLOYER)
			return tuser.getThirer_sid();
		return tuser.getTsalesman_id();
	}

	/** 是否已实名认证 */
	public boolean ISRZ() {
		// Only AUNT and EMPLOYER read a flag from the user record. Because of the short-circuit,
		// any other role returns false without touching tuser.
		if (userRole == UserRole.AUNT)
			return tuser.isTbeemployed_isrz();
		return userRole == UserRole.EMPLOYER && tuser.isThirer_isrz();
	}

	public void exitLogin() {
		// Only the user is cleared; userRole and tskillList keep their values.
		tuser = null;
	}

	public ACache initaCache() {
		return ACache.get(this);
	}

	public List<Tskill> getTskillList() {
		return tskillList;
	}

	public void initTskillListFromNet(Activity activity, final ICallBack callBack) {
		Utils.post(PrefixUrl.SKILLLIST, Utils.<String, Object>emptyHashMap(), new ICallBack() {
			@Override
			public void success(JSONObject ret) {
				Result result = new Result(ret);
				// Assigned before the state check, so a failed or empty reply still replaces the
				// previously cached list.
				tskillList = result.getDataList(Tskill.class);
				// Success needs both a true server state and a non-empty list; otherwise the
				// caller gets the server's message.
				if (result.getState() && !Utils.isEmpty(tskillList))
					callBack.success(ret);
				else
					callBack.failed(result.getResMsg());
			}

			@Override
			public void failed(String msg) {
				callBack.failed(msg);
			}
		}, activity.getApplicationContext());
	}
}
