/*
 * Search form for flights with two tabs, one taking a departure or arrival place and one taking a
 * flight number. isPlaceMode records the active tab, and the query buttons read only that tab's
 * field and pass it to FlightInquiryResultActivity under the extra key place or flightNum.
 */
package com.brilezo.nmgairport.activity;

import android.graphics.Color;
import android.view.View;

import com.d.a.b;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.base.BaseActivity;
import com.brilezo.nmgairport.databinding.FlightPlaceQueryBinding;

import app.baseandroid.common.utils.StringUtils;
import app.baseandroid.common.utils.XIntent;

/**
 * 航班查询
 */

public class FlightInquiryActivity extends BaseActivity<FlightPlaceQueryBinding> implements View.OnClickListener {

    private String placeName = "";
    private String flightNum = "";
    /**
     * True selects the place tab; updateTabs and the query branch both read it.
     */
    private boolean isPlaceMode = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flight_inquiry;
    }

    @Override
    protected void initView() {
        titleBar.setupTitle(false, "");
        b.a(this, Color.TRANSPARENT, null);
        b.a(this);
    }

    @Override
    protected void initData() {

        binding.btnTabPlace.setOnClickListener(this);
        binding.btnTabFlight.setOnClickListener(this);
        binding.btnPlaceQuery.setOnClickListener(this);
        binding.btnFlightQuery.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tab_place:
                isPlaceMode = true;
                // Switching tabs clears the value of the other tab.
                flightNum = "";
                updateTabs();
                break;
            case R.id.btn_tab_flight:
                isPlaceMode = false;
                placeName = "";
                updateTabs();
                break;
            case R.id.btn_place_query:
            // Both query buttons share this branch, so the tab mode, not the button pressed,
            // decides which field is read.
            case R.id.btn_flight_query: {
                // 按当前选中的标签查询
                XIntent intent = XIntent.create();
                if (isPlaceMode) {
                    placeName = textOf(binding.edtPlace);
                    if (StringUtils.isEmpty(placeName)) {
                        showToast("请输入起降地");
                        return;
                    }
                    intent.putString("place", placeName);
                } else {
                    flightNum = textOf(binding.edtFlightNum);
                    if (StringUtils.isEmpty(flightNum)) {
                        showToast("请输入航班号");
                        return;
                    }
                    intent.putString("flightNum", flightNum);
                }
                // Only one of the two extras is set, so the result screen receives null for the
                // other.
                intent.launch(this, FlightInquiryResultActivity.class);
            }
            break;
        }
    }

    /**
     * The active tab's button is disabled and the other is enabled, and only the active tab's
     * content is visible.
     */
    private void updateTabs() {
        binding.btnTabPlace.setEnabled(!isPlaceMode);
        binding.btnTabFlight.setEnabled(isPlaceMode);
        binding.lytTab.setBackgroundResource(isPlaceMode ? R.mipmap.icon_tab_left : R.mipmap.icon_tab_right);
        binding.lytTabPlaceContent.setVisibility(isPlaceMode ? View.VISIBLE : View.GONE);
        binding.lytTabFlightContent.setVisibility(isPlaceMode ? View.GONE : View.VISIBLE);
    }
}
