/*
 * A salesman-side screen fragment that turns taps on its entries into navigation to customer list
 * activities. It overrides the BaseFragment hooks for the layout id and view setup. Setup looks up
 * three text views, hides the income one and registers this fragment as their shared click
 * listener. onClick then routes each tap by view id.
 */
package com.alvovex.familyelement.fragment.salesman;

import android.view.View;
import android.widget.TextView;

import com.alvovex.familyelement.BaseFragment;
import com.alvovex.familyelement.R;
import com.alvovex.familyelement.activity.salesmen.MyAuntList;
import com.alvovex.familyelement.activity.salesmen.MyThirerList;
import com.alvovex.familyelement.utils.Utils;

public class CustomerFragment extends BaseFragment implements View.OnClickListener {

    private TextView my_thier,my_aunt,my_income;
    @Override
    protected int onCreateGetLayoutId() {
        return R.layout.fragment_customer;
    }

    @Override
    protected void onCreateInitViews() {
        my_thier = (TextView) findViewById(R.id.my_thier);
        my_aunt = (TextView) findViewById(R.id.my_aunt);
        my_income=(TextView)findViewById(R.id.my_income);
        // Hidden during setup, so the income branch in onClick runs only if something makes this
        // view visible again.
        my_income.setVisibility(View.GONE);
        // Must run after the findViewById calls above, because it dereferences all three fields.
        initlister();

    }

    private void initlister(){
        my_thier.setOnClickListener(this);
        my_aunt.setOnClickListener(this);
        my_income.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.my_thier:
                Utils.startActivity(getActivity(), MyThirerList.class);
                break;
            case R.id.my_aunt:
                Utils.startActivity(getActivity(), MyAuntList.class);
                break;
            case R.id.my_income:
                // Shows a fixed notice instead of opening a screen.
                showToast("该模块正在建设中");
                break;
        }
    }
}
