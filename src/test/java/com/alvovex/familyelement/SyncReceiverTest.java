/*
 * Checks that the app follows connectivity broadcasts and that list screens fall back to the reply
 * cache when the server cannot be reached. Network state is switched by faking the active network
 * and sending the connectivity broadcast, and the server is stopped and later restarted on the
 * same port so the shared URL stays valid for later tests.
 */
package com.alvovex.familyelement;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alvovex.familyelement.activity.aunt.MyorderActivity;
import com.alvovex.familyelement.activity.aunt.MyorderActivityTest;
import com.alvovex.familyelement.activity.salesmen.MyAuntList;
import com.alvovex.familyelement.model.Torder;
import com.alvovex.familyelement.net.NetSatus;
import com.alvovex.stubserver.ApiServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class SyncReceiverTest extends AppTestCase {

	/**
	 * Sets a Wi-Fi network as connected or disconnected in the shadow ConnectivityManager, then
	 * sends the broadcast the app listens for.
	 */
	static void network(boolean on) {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				on ? DetailedState.CONNECTED : DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, on ? State.CONNECTED : State.DISCONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Idling the main looper delivers the broadcast, so the network flag is updated when this
		// method returns.
		shadowOf(app.getMainLooper()).idle();
	}

	/** Opens the salesman's aunt list, waits for more than the given rows (header and footer count). */
	static int aunts(int more) throws Exception {
		MyAuntList a = Robolectric.buildActivity(MyAuntList.class).setup().get();
		ListAdapter rows = ((PullToRefreshListView) a.findViewById(R.id.pull_listview)).getRefreshableView().getAdapter();
		// With a 10 s cap, the count returned can still be at or below the given number; callers
		// assert on it.
		idle(() -> rows.getCount() > more);
		return rows.getCount();
	}

	@Test
	public void networkFlagFollowsBroadcastsAndListsReplayTheCache() throws Exception {
		signIn(R.id.ywy, "13900000001", "123456");
		// The sign-in happens before going offline, so the list below needs no login request.
		network(false);
		assertFalse(NetSatus.isNetConnect);
		// Offline, the list gets no rows and shows only its header and footer.
		assertEquals(2, aunts(1));
		assertEquals("亲,您的网络好像有问题!", ShadowToast.getTextOfLatestToast());
		network(true);
		assertTrue(NetSatus.isNetConnect);
		int rows = aunts(2);
		assertTrue(rows > 2);
		// The port is kept so the restarted server answers at the same address the app and the
		// system property already use.
		int port = server.getPort();
		server.stop();
		try {
			assertEquals(rows, aunts(2)); // the server is down: the last reply comes from ACache
		} finally {
			// Restarted in finally so later tests still find a server even when the assertion
			// fails.
			server = ApiServer.start(port);
		}
	}

	static String firstOrder(ListView lv) {
		// Position 1 is the first real order, since position 0 of the adapter is the header.
		return ((Torder) lv.getAdapter().getItem(1)).getTorder_num();
	}

	@Test
	public void eachStateTabReplaysItsOwnReply() throws Exception {
		// The first state tab is open after this call; its first order is remembered before the
		// tab changes.
		MyorderActivity orders = MyorderActivityTest.my("13600000001", 0);
		ListView lv = list(orders, R.id.order_listview);
		String inService = firstOrder(lv);
		orders.findViewById(R.id.order_cancel).performClick();
		// Waits until the other tab's rows have replaced the first tab's rows, so the reply for
		// the first tab is already cached under its own request.
		idle(() -> lv.getAdapter().getCount() > 2 && !inService.equals(firstOrder(lv)));
		int port = server.getPort();
		server.stop();
		try {
			// Going back to the in-service tab with the server down must show that tab's cached
			// reply, not the most recent reply of the other tab.
			orders.findViewById(R.id.order_ing).performClick();
			idle(() -> lv.getAdapter().getCount() > 2);
			assertEquals(inService, firstOrder(lv));
		} finally {
			// The server restarts on the old port even if an assertion failed.
			server = ApiServer.start(port);
		}
	}
}
