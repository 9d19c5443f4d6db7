/*
 * Lists the current user's earlier messages to the salesman and lets the user post a new one. A
 * pull-to-refresh helper is handed both the shared tcomplaintslist and the adapter, so its loads
 * update what the list view shows. The adapter draws each message with its status and, when
 * present, the reply. The salesman arrives as an intent extra from the contact screen and supplies
 * the target id for posting. After a successful post the helper reloads the list so the new entry
 * appears.
 */
package com.alvovex.familyelement.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.BaseActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.adapter.ArrayAdapter;
import com.alvovex.familyelement.model.Tcomplaint;
import com.alvovex.familyelement.model.Tsalesman;
import com.alvovex.familyelement.net.ICallBack;
import com.alvovex.familyelement.net.Result;
import com.alvovex.familyelement.utils.Constant;
import com.alvovex.familyelement.utils.PullToRefreshListViewDataNetHelper;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.net.PrefixUrl;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyCustomermsgActivity extends BaseActivity {

    private PullToRefreshListView send_msg_listview;
    private EditText send_msg_edit;
    /**
     * The same list instance is shared by the adapter and the helper, so it must not be reassigned
     * or they would stop seeing the same data.
     */
    private List<Tcomplaint> tcomplaintslist = Utils.emptyList();
    private Button send_msg_btn;
    private ArrayAdapter<Tcomplaint> adapter;
    private PullToRefreshListViewDataNetHelper<Tcomplaint> helper;
    private Tsalesman saleman;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("留言反馈");
        initMyTitleBar();
        // savedata needs this extra to be present, because it reads the salesman id from it.
        saleman = Utils.getSerExtra(getIntent(), Tsalesman.class);
        setContentView(R.layout.activity_send_msg);

        initview();
    }

    private void initview() {
        send_msg_btn = (Button) findViewById(R.id.send_msg_btn);

        send_msg_listview = (PullToRefreshListView) findViewById(R.id.send_msg_listview);

        send_msg_edit = (EditText) findViewById(R.id.send_msg_edit);

        send_msg_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty and is rejected with a prompt. The trimmed
                // text is what gets posted.
                if (Utils.isEmpty(send_msg_edit.getText().toString().trim())) {
                    showToast("请输入留言内容");
                } else {
                    savedata(send_msg_edit.getText().toString().trim());

                }
            }
        });

        adapter = new ArrayAdapter<Tcomplaint>(getActivity(), R.layout.item_pull_send_msg, -1,
                tcomplaintslist) {
            @Override
            protected void loadViewData(View view, int position, Tcomplaint item) {
                TextView send_msg_time = (TextView) view.findViewById(R.id.send_msg_time);
                send_msg_time.setText(Utils.getTimeStrByLong(item.getTcomplaint_time()));
                TextView send_msg_content = (TextView) view.findViewById(R.id.send_msg_content);
                send_msg_content.setText("留言：" + item.getTcomplaint_content());
                TextView msg_is_send = (TextView) view.findViewById(R.id.msg_is_send);
                // The status label is derived from both the handled flag and the read flag.
                msg_is_send.setText(Utils.getreplystate(item.isTcomplaint_ishandle(), item.isTcomplaint_isread()));
                
                LinearLayout send_msg_reply_layout = (LinearLayout) view.findViewById(R.id.send_msg_reply_layout);
                TextView send_msg_reply = (TextView) view.findViewById(R.id.send_msg_reply);
                TextView reply_msg_time = (TextView) view.findViewById(R.id.reply_msg_time);

                // The reply block is set visible or gone on every bind, because ListView reuses
                // row views that may still carry the visibility of a previous item.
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
        // The anonymous subclass only supplies the endpoint and the query parameters; loading and
        // paging are left to the helper.
        helper = new PullToRefreshListViewDataNetHelper<Tcomplaint>(getActivity(), send_msg_listview,
                tcomplaintslist, adapter, false) {

            @Override
            protected String getUrl() {
                return PrefixUrl.TSALESMANLISTCOMPLAI;
            }

            @Override
            protected Map<String, Object> getObject() {
                // Extends the base class's parameters rather than replacing them, then adds the
                // user identity and Is_salesman set to 0.
                Map<String, Object> map = super.getObject();
                map.put("User_id", App.getApp().getTuserId());
                map.put("User_type", App.getApp().getUserRole().getId());
                map.put("Is_salesman", 0);
                return map;
            }

        };
        // Loads the first page as soon as the screen is built.
        helper.onRefresh();

    }

    private void savedata(String content) {
        String url = PrefixUrl.TCOMPLAINTCOMPLAINT;
        Map<String, Object> map = Utils.emptyHashMap();
        map.put("User_id", App.getApp().getTuserId());
        map.put("User_type", App.getApp().getUserRole().getId());
        // Requires saleman to have been passed in the intent.
        map.put("Tsalesman_id", saleman.getTsalesman_id());
        map.put("Tcomplaint_content", content);
        Utils.post(url, map, new ICallBack() {

            @Override
            public void success(JSONObject response) {
                Result result = new Result(response);
                if (result.getState() && result.getResCode() == Constant.RESCODEGET) {
                    showToast("留言成功");
                    // Reloads the list so the new message is listed. The input field is not
                    // cleared.
                    helper.onRefresh();

                } else {
                    // Server-side rejections show the server's own message.
                    showToast(result.getResMsg());

                }
            }

            @Override
            public void failed(String msg) {
                showToast(msg);

            }
        }, getApplicationContext());
    }
}
