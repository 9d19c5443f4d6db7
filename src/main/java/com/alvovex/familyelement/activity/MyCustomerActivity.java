/*
 * Shows the contact card of the salesman assigned to the current user and offers three actions on
 * it. onCreate starts the network fetch, and the response callback stores the Tsalesman in a
 * shared field and fills the name, phone and image views through setdata. The leave-a-message and
 * text-message buttons read that same field and do nothing until the fetch has succeeded. The call
 * button opens a confirmation dialog that dials a fixed number rather than the salesman's phone.
 */
package com.alvovex.familyelement.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovex.familyelement.App;
import com.alvovex.familyelement.BaseActivity;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.model.Tsalesman;
import com.alvovex.familyelement.net.ICallBack;
import com.alvovex.familyelement.net.Result;
import com.alvovex.familyelement.pop.MyDialog;
import com.alvovex.familyelement.utils.Constant;
import com.alvovex.familyelement.utils.Utils;
import com.alvovex.familyelement.net.PrefixUrl;
import com.soundcloud.android.crop.SelfImageLoader;

import org.json.JSONObject;

public class MyCustomerActivity extends BaseActivity {

    private ImageView user_img;
    private TextView user_name;
    private TextView user_phone;
    private TextView save_msg;
    private TextView phone_comp;
    private TextView send_msg;
    private TextView customer_msg;

    /**
     * Null until getdata's callback succeeds. Every click handler that uses it checks for null
     * first, so taps made before the response arrives are ignored.
     */
    Tsalesman tsalesman;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("我的客服");
        // Only starts the request here. Its callback later calls setdata, which writes to the
        // views that initview binds below.
        getdata();
        initMyTitleBar();

        setContentView(R.layout.activity_mycustomer);

        initview();
    }

    private void initview() {

        user_img = (ImageView) findViewById(R.id.user_img);

        user_name = (TextView) findViewById(R.id.user_name);

        user_phone = (TextView) findViewById(R.id.user_phone);

        save_msg = (TextView) findViewById(R.id.save_msg);

        phone_comp = (TextView) findViewById(R.id.phone_comp);
        phone_comp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dialing goes through a confirmation dialog, not straight to the phone app.
                dialog();
            }

        });

        save_msg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tsalesman != null) {
                    // Passes the loaded salesman to the message screen, which reads it back as an
                    // extra and needs its id to post a message.
                    Utils.startActivity(getActivity(), MyCustomermsgActivity.class, tsalesman);
                }
            }
        });

        send_msg = (TextView) findViewById(R.id.send_msg);

        send_msg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (tsalesman != null) {
                    // Opens a text message to the salesman's phone with an empty body.
                    Utils.sendMsg(getActivity(), tsalesman.getTsalesman_phone(), "");
                }

            }
        });
        customer_msg = (TextView) findViewById(R.id.customer_msg);

    }

    private void getdata() {
        // Builds a path of the form TSALESMAN/<id>, with the id taken from the app-wide session.
        String url = PrefixUrl.TSALESMAN + "/" + App.getApp().getTSalesmanId();
        Utils.get(url, null, new ICallBack() {

            @Override
            public void success(JSONObject response) {
                Result result = new Result(response);
                // Only a successful state with the expected result code is accepted. Any other
                // reply is dropped silently and the card stays empty, while transport failures
                // show a toast instead.
                if (result.getState() && result.getResCode() == Constant.RESCODEGET) {
                    Tsalesman tman = result.getData(Tsalesman.class);
                    // A null parse result keeps the earlier value and skips rendering.
                    if (tman != null) {
                        tsalesman = tman;
                        setdata();
                    }
                }

            }

            @Override
            public void failed(String msg) {
                showToast(msg);
            }
        }, getApplicationContext());

    }

    /**
     * Requires tsalesman to be non-null; it is only called from the success callback right after
     * the field is assigned.
     */
    protected void setdata() {
        user_name.setText(tsalesman.getTsalesman_name());

        // Concatenating with an empty string turns the phone value into a String before it is
        // shown.
        user_phone.setText(tsalesman.getTsalesman_phone() + "");

        // Passes R.drawable.image_user as the default image for this view alongside the resolved
        // image URL.
        SelfImageLoader.displayImage(Utils.getImageUrl(tsalesman.getTsalesman_img()), user_img,
                R.drawable.image_user);
    }

    protected void dialog() {
        // Declared final so the two button listeners below can close it.
        final MyDialog dialog = new MyDialog(getActivity(), R.layout.dialog_phone_call);
        TextView cancle = (TextView) dialog.findViewById(R.id.cancle);

        TextView upload = (TextView) dialog.findViewById(R.id.upload);
        upload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Closes the dialog before dialing so it is not left showing over the activity.
                Utils.callPhone(getActivity(), "4000000000");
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
}
