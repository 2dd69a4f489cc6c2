/*
 * Binds a flight status row: flight number, type with time, and a route strip drawn with one of
 * three layouts that hold two, three or four airport labels. bindView picks the layout index from
 * the airport count, fills that layout's labels, shows it and hides the other two. Card background
 * and border colours are applied on every bind through CardUtils.
 */
package com.brilezo.nmgairport.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.entity.FlightInfo;
import com.brilezo.nmgairport.utils.CardUtils;

import java.util.List;

import zp.baseandroid.common.adpapter.RecyclerAdapter;
import zp.baseandroid.common.adpapter.ViewHolders;

/**
 * 航班动态
 */
public class FlightInquiryAdapter extends RecyclerAdapter<FlightInfo> {

    /**
     * Color.parseColor reads eight hex digits as #AARRGGBB, so both colours are partly
     * transparent: alpha 0x30 for the background and 0x11 for the border.
     */
    private int cardBackgroundColor = Color.parseColor("#30C5C5C5");
    private int cardBorderColor = Color.parseColor("#11E0E0E0");

    public FlightInquiryAdapter(Context context, List<FlightInfo> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_flight_inquiry;
    }

    @Override
    public void bindView(View view, int position) {
        CardView cardView = ViewHolders.findView(view, R.id.cv_item);

        TextView tv_name = ViewHolders.findView(view, R.id.tv_name);
        TextView tv_direct_time = ViewHolders.findView(view, R.id.tv_direct_time);

        TextView tv_place2_1 = ViewHolders.findView(view, R.id.tv_place2_1);
        TextView tv_place2_2 = ViewHolders.findView(view, R.id.tv_place2_2);
        LinearLayout lyt_place2 = ViewHolders.findView(view, R.id.lyt_place2);

        TextView tv_place3_1 = ViewHolders.findView(view, R.id.tv_place3_1);
        TextView tv_place3_2 = ViewHolders.findView(view, R.id.tv_place3_2);
        TextView tv_place3_3 = ViewHolders.findView(view, R.id.tv_place3_3);
        LinearLayout lyt_place3 = ViewHolders.findView(view, R.id.lyt_place3);

        TextView tv_place4_1 = ViewHolders.findView(view, R.id.tv_place4_1);
        TextView tv_place4_2 = ViewHolders.findView(view, R.id.tv_place4_2);
        TextView tv_place4_3 = ViewHolders.findView(view, R.id.tv_place4_3);
        TextView tv_place4_4 = ViewHolders.findView(view, R.id.tv_place4_4);
        LinearLayout lyt_place4 = ViewHolders.findView(view, R.id.lyt_place4);

        CardUtils.applyColors(cardView, cardBackgroundColor, cardBorderColor);

        // These arrays are index-parallel with hideArray: entry k holds the labels of the layout
        // that has k + 2 airports.
        TextView[] place2View = new TextView[]{tv_place2_1, tv_place2_2};
        TextView[] place3View = new TextView[]{tv_place3_1, tv_place3_2, tv_place3_3};
        TextView[] place4View = new TextView[]{tv_place4_1, tv_place4_2, tv_place4_3, tv_place4_4};

        final LinearLayout[]
                hideArray = new LinearLayout[]{lyt_place2, lyt_place3, lyt_place4};
        final TextView[][] placeView = {place2View, place3View, place4View};

        final FlightInfo item = getItems().get(position);
        tv_name.setText(item.getFlightNumber());
        tv_direct_time.setText(item.getType() + " " + item.getTime());

        int placeCount = 0;
        List<String> airportList = item.getAirport();
        final int size = airportList.size();

        // The number of stops picks the layout, capped at the last one. For example, 3 airports
        // gives min(1, 2) = 1, the three-label layout; 5 airports gives min(3, 2) = 2, the
        // four-label layout.
        if (size >= 2) {
            //起降地加经停地，按经停数选布局
            placeCount = Math.min(size - 2, hideArray.length - 1);
        } else {
            //缺省，默认为无
            airportList.clear();
            // With fewer than two airports, placeCount stays 0 and the list is refilled with two
            // placeholder entries so the two-label layout has something to read.
            airportList.add("无");
            airportList.add("无");
        }

        hideArray[placeCount].setVisibility(View.VISIBLE);
        TextView[] textViews = placeView[placeCount];
        // The label count is placeCount + 2, one label per airport. With more than two stops the
        // last label still shows the destination.
        for (int i = 0; i < textViews.length; i++) {
            TextView tv = textViews[i];
            // For example, with airports A to F the four-label layout is used: i = 0, 1 and 2 show
            // A, B and C, and i = 3 reads index 5, showing F. D and E are not shown.
            tv.setText(airportList.get(i == textViews.length - 1 ? airportList.size() - 1 : i));
        }

        // Hides every layout except the chosen one. A row view reused from a flight with another
        // stop count therefore shows a single strip.
        for (int i = 0; i < hideArray.length; i++) {
            if (i != placeCount) {
                hideArray[i].setVisibility(View.GONE);
            }
        }


    }
}
