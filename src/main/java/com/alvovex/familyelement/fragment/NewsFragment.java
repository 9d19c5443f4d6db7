/*
 * Shows news articles grouped by category. View setup asks the server for the category list, then
 * builds one tab per category and loads the first category's articles into a pull-to-refresh list.
 * Tapping a tab builds a new list helper for that category, reloads, and moves the highlight. The
 * article list is shared by the adapter and every helper, and tapping an article opens its detail
 * screen with that article.
 */
package com.alvovex.familyelement.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovex.familyelement.BaseFragment;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.activity.NewsDetailActivity;
import com.alvovex.familyelement.adapter.ArrayAdapter;
import com.alvovex.familyelement.model.Tnewscategory;
import com.alvovex.familyelement.model.Tnewsinfo;
import com.alvovex.familyelement.net.ICallBack;
import com.alvovex.familyelement.net.Result;
import com.alvovex.familyelement.utils.Constant;
import com.alvovex.familyelement.utils.L;
import com.alvovex.familyelement.utils.PullToRefreshListViewDataNetHelper;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.net.PrefixUrl;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.soundcloud.android.crop.SelfImageLoader;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NewsFragment extends BaseFragment {
    /**
     * Renders Tnewsinfolist; it is handed to each helper so refreshed data shows up here.
     */
    ArrayAdapter<Tnewsinfo> adapter;
    PullToRefreshListView pullToRefreshListView;
    /**
     * The backing list of articles, shared by the adapter and the helper, which fills it.
     */
    List<Tnewsinfo> Tnewsinfolist = Utils.emptyList();
    /**
     * Filled once by gettypedata; settabview builds a tab for each entry.
     */
    List<Tnewscategory> Tnewscategorylist = Utils.emptyList();
    /**
     * Replaced on every category switch, so only the latest category's helper is kept.
     */
    private PullToRefreshListViewDataNetHelper<Tnewsinfo> helper;
    private LinearLayout news_category_tab_container;
    /**
     * The category whose tab starts highlighted, always the first one received.
     */
    private Tnewscategory tnewscategory;
    /**
     * The highlighted tab, so the next click can reset its colour before highlighting the new one.
     */
    private RelativeLayout lastSelectView;
    private LayoutInflater inflater;

    @Override
    protected int onCreateGetLayoutId() {
        // The inflater is kept here because createTabView needs it later, after the server
        // replies.
        inflater = LayoutInflater.from(getActivity());
        return R.layout.fragment_news;
    }

    @Override
    protected void onCreateInitViews() {
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.news_list);
        news_category_tab_container = (LinearLayout) findViewById(R.id.news_category_tab_container);
        // The -1 argument is passed through to the adapter as is; rows are filled only in
        // loadViewData.
        adapter = new ArrayAdapter<Tnewsinfo>(getActivity(), R.layout.item_pull_news,
                -1, Tnewsinfolist) {
            @Override
            protected void loadViewData(View view, int position, Tnewsinfo item) {
                ImageView item_image = (ImageView) view.findViewById(R.id.item_image);
                // R.drawable.image_user is passed as the image to use in place of the article's
                // picture.
                SelfImageLoader.displayImage(Utils.getImageUrl(item.getTnewsinfo_showimg()), item_image, R.drawable.image_user);
                TextView title = (TextView) view.findViewById(R.id.item_title);
                title.setText(item.getTnewsinfo_title());
                TextView author = (TextView) view.findViewById(R.id.item_author);
                author.setText(item.getTnewsinfo_author());
                TextView time = (TextView) view.findViewById(R.id.item_time);
                time.setText(Utils.getTimeByLong(item.getTnewsinfo_time(), "yyyy-MM-dd"));
            }
        };
        pullToRefreshListView.setAdapter(adapter);
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has a header row, so positions are shifted by one
                Utils.startActivity(getActivity(), NewsDetailActivity.class, Tnewsinfolist.get(position - 1));
            }
        });
        // Articles are not fetched here; they load only after the categories arrive and the tabs
        // are built.
        gettypedata();

    }

    /**
     * Sends cate_id as "Tnewscategory_id" with the request, so the list holds that category's
     * articles only.
     */
    private void getdata(final int cate_id) {
        helper = new PullToRefreshListViewDataNetHelper<Tnewsinfo>(getActivity(), pullToRefreshListView,
                Tnewsinfolist, adapter, false) {
            @Override
            protected String getUrl() {
                return PrefixUrl.GETNEWSLIST;
            }

            @Override
            protected Map<String, Object> getObject() {
                // Keeps whatever parameters the helper adds by default and adds the category id to
                // them.
                Map<String, Object> map = super.getObject();
                map.put("Tnewscategory_id",cate_id);
                return map;
            }
        };
        // Starts loading the first page right away, without waiting for a pull gesture.
        helper.onRefresh();
    }

    private RelativeLayout createTabView(String text) {
        // Inflated without a parent; the caller adds it to the tab container.
        RelativeLayout tabView = (RelativeLayout) inflater.inflate(R.layout.view_category_tab, null);
        ((TextView) tabView.findViewById(R.id.category_tab_tv)).setText(text);
        return tabView;
    }

    /**
     * Marks the selected tab by text colour only: blue when selected, black otherwise.
     */
    protected void setTabBottomVisible(RelativeLayout tab, boolean isVisible) {
        if (isVisible) {
            TextView textView = (TextView) tab.findViewById(R.id.category_tab_tv);
            textView.setTextColor(getResources().getColor(R.color.text_blue));
        } else {
            TextView textView = (TextView) tab.findViewById(R.id.category_tab_tv);
            textView.setTextColor(getResources().getColor(R.color.black));
        }
    }
    private void settabview(){
        // Requires a non-empty category list; gettypedata calls this only after that check.
        tnewscategory=Tnewscategorylist.get(0);
        for (final Tnewscategory category : Tnewscategorylist) {
            final RelativeLayout tabview = createTabView(category.getTnewscategory_name());
            tabview.setTag(category);
            // Only the tab whose category equals the first one starts highlighted and is
            // remembered in lastSelectView.
            if (category.equals(tnewscategory)) {
                lastSelectView = tabview;
                setTabBottomVisible(tabview, true);
            } else {
                setTabBottomVisible(tabview, false);
            }
            tabview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The category comes from the tab's tag, so each tab reloads its own articles,
                    // even the one already selected.
                    getdata(((Tnewscategory) tabview.getTag()).getTnewscategory_id());
                    setTabBottomVisible(lastSelectView,false);
                    lastSelectView=(RelativeLayout)v;
                    setTabBottomVisible(lastSelectView,true);
                }
            });
            news_category_tab_container.addView(tabview);
        }
        // Loads the default category once all tabs are added.
        getdata(tnewscategory.getTnewscategory_id());
    }
    private void gettypedata(){
        String url= PrefixUrl.GETNEWSTYPE;
        Utils.get(url, null, new ICallBack() {
            @Override
            public void success(JSONObject response) {
                Result result=new Result(response);
                // Tabs are built only when the call succeeds with the expected result code.
                if(result.getState()&&result.getResCode()==Constant.RESCODEGET){
                    List<Tnewscategory> list=result.getDataList(Tnewscategory.class);
                    // An empty list makes no tabs and loads no articles, which also keeps
                    // settabview from failing on get(0).
                    if(!Utils.isEmpty(list)){
                        Utils.addToList(Tnewscategorylist, list);
                        settabview();
                    }
                }
            }

            @Override
            public void failed(String msg) {
                // A failed request is only logged, so no tabs and no articles appear.
                L.e(msg);
            }
        }, getActivity());
    }
    @Override
    public void onResume() {
        super.onResume();
    }

}
