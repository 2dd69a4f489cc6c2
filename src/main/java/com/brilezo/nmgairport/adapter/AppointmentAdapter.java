/*
 * Binds each flight appointment to one list row, writing labelled text for remarks, guest, duty,
 * company, flight and order details. Remarks, guest name, duty and company go through
 * StringUtils.getOrNone; the other fields are joined to their labels as they are. Edit and cancel
 * buttons appear only when the app type given to setAppType is OWER and the appointment status is
 * 0. Row, edit and cancel taps go to the ActionListener from setListener, which is read at tap
 * time, so it may be set after construction.
 */
package com.brilezo.nmgairport.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.brilezo.nmgairport.MyApp;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.entity.FlightAppointment;
import com.brilezo.nmgairport.utils.StringUtils;

import java.util.List;

import zp.baseandroid.common.adpapter.RecyclerAdapter;
import zp.baseandroid.common.adpapter.ViewHolders;

/**
 * 预约信息列表
 */
public class AppointmentAdapter extends RecyclerAdapter<FlightAppointment> {

    /**
     * Stays null until setAppType is called, and null never equals OWER, so rows show no buttons
     * before then. setAppType only stores the value and does not rebind rows already on screen.
     */
    private MyApp.AppType appType;
    private ActionListener listener;

    public AppointmentAdapter(Context context, List<FlightAppointment> data) {
        super(context, data);
        // The listener is looked up when the row is tapped, not when the click handler is
        // registered; while it is null, taps do nothing.
        setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemClick(getItem(position));
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appointment_list;
    }

    @Override
    public void bindView(View view, int position) {
        TextView tv_remark = ViewHolders.findView(view, R.id.tv_remark);
        TextView tv_order_status = ViewHolders.findView(view, R.id.tv_order_status);
        TextView tv_guest = ViewHolders.findView(view, R.id.tv_guest);
        TextView tv_duty = ViewHolders.findView(view, R.id.tv_duty);
        TextView tv_company = ViewHolders.findView(view, R.id.tv_company);
        TextView tv_num = ViewHolders.findView(view, R.id.tv_num);
        TextView tv_route = ViewHolders.findView(view, R.id.tv_route);
        TextView tv_time = ViewHolders.findView(view, R.id.tv_time);
        TextView tv_area = ViewHolders.findView(view, R.id.tv_area);
        TextView tv_harbor = ViewHolders.findView(view, R.id.tv_harbor);
        TextView tv_order_time = ViewHolders.findView(view, R.id.tv_order_time);
        TextView btn_order_edt = ViewHolders.findView(view, R.id.btn_order_edt);
        TextView btn_order_cancel = ViewHolders.findView(view, R.id.btn_order_cancel);

        final FlightAppointment item = getItems().get(position);

        tv_remark.setText("备注：" + StringUtils.getOrNone(item.getRemarks()));
        tv_order_status.setText(item.getAppStatusText());
        tv_guest.setText("主客姓名：" + StringUtils.getOrNone(item.getOrder_xingming()));
        // Only the duty line passes through Html.fromHtml, so markup in that value is rendered
        // rather than shown as text. The label is padded with full-width spaces so it lines up
        // with the four-character labels.
        tv_duty.setText(Html.fromHtml("职　　位：" + StringUtils.getOrNone(item.getOrder_zw())));
        tv_company.setText("所属单位：" + StringUtils.getOrNone(item.getCompName()));
        // These values are joined without getOrNone, so a null value is shown as the text "null"
        // by Java string concatenation.
        tv_num.setText("航班编号：" + item.getFlightNum());
        tv_route.setText("航班线路：" + item.getFlightRoute());
        tv_time.setText("航班时间：" + item.getFlightTime());
        tv_area.setText("所在地区：" + item.getOrgName());
        tv_harbor.setText(item.getHarbor());
        tv_order_time.setText("订单时间：" + item.getOrderTime());

        // Both branches set visibility, so a row view last bound to an editable appointment does
        // not keep its buttons when it is bound to another appointment.
        if (appType == MyApp.AppType.OWER && item.getAppStatus() == 0) {
            btn_order_edt.setVisibility(View.VISIBLE);
            // The lambda captures this bind's item, so the edit tap reports the appointment shown
            // when the row was bound.
            btn_order_edt.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onEditClick(item);
                }
            });

            btn_order_cancel.setVisibility(View.VISIBLE);
            btn_order_cancel.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCancelClick(item);
                }
            });
        } else {
            btn_order_edt.setVisibility(View.GONE);
            btn_order_cancel.setVisibility(View.GONE);
        }
    }

    public void setAppType(MyApp.AppType appType) {
        this.appType = appType;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public interface ActionListener {
        void onItemClick(FlightAppointment item);

        void onEditClick(FlightAppointment item);

        void onCancelClick(FlightAppointment item);
    }
}
