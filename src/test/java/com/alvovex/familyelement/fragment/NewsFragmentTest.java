/*
 * Robolectric test of the news tab. The categories become tabs and each tab loads its own pages.
 * Pulling up loads the next page without repeating rows, and a row opens its detail. With the test
 * server stopped, a tab that was never loaded shows no data. The server then starts again on the
 * same port so later tests can still reach it.
 */
package com.alvovex.familyelement.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovex.familyelement.AppTestCase;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.activity.MainActivity;
import com.alvovex.familyelement.activity.NewsDetailActivity;
import com.alvovex.stubserver.ApiServer;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NewsFragmentTest extends AppTestCase {

	@Test
	public void categoriesPagesAndDetail() throws Exception {
		MainActivity main = signIn(R.id.ay, "13600000002", "123456");
		main.findViewById(R.id.tab_news).performClick();
		// One idle pass lets the tab's first work run before its views are looked up.
		idle(() -> true);
		ViewGroup tabs = (ViewGroup) main.findViewById(R.id.news_category_tab_container);
		PullToRefreshListView ptr = (PullToRefreshListView) main.findViewById(R.id.news_list);
		ListView list = ptr.getRefreshableView();
		idle(() -> list.getCount() > 2);
		assertEquals(3, tabs.getChildCount());
		assertEquals(4, list.getCount()); // header, the 2 news of 行业资讯, footer
		tabs.getChildAt(2).performClick();
		// 12 rows are the header, ten news and the footer.
		idle(() -> list.getCount() == 12);
		PullToRefreshBase.OnRefreshListener2<?> pull = pull(main, R.id.news_list);
		pull.onPullUpToRefresh(null);
		// One more row means the next page held a single news item: the header, 11 news and the
		// footer make 13.
		idle(() -> list.getCount() == 13);
		pull.onPullUpToRefresh(null); // the short last page is asked again: no row twice
		idle(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(13, list.getCount());
		// With the header at 0, position 11 is the eleventh news item, the one that came with the
		// second page.
		list.performItemClick(null, 11, 0);
		NewsDetailActivity d = next(main);
		assertEquals("员工培训第10期", ((TextView) d.findViewById(R.id.title)).getText().toString());
		assertEquals("公司", ((TextView) d.findViewById(R.id.author)).getText().toString());
		assertEquals("<p>第10期阿姨培训结业。</p>", shadowOf((WebView) d.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data);
		// The port is kept so the restarted server is found at the same address the app was given.
		int port = server.getPort();
		server.stop();
		try {
			tabs.getChildAt(1).performClick(); // never loaded, so nothing cached: the old rows go
			idle(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
			assertEquals(2, list.getCount());
		} finally {
			// Restarting in finally keeps a server up for later tests even when a check fails, and
			// the new server starts from its seed again.
			server = ApiServer.start(port);
		}
	}
}
