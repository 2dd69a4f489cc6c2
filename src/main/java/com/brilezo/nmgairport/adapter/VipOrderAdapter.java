/*
 * Binds VIP shop orders: number, name, time, a quantity that is always "1件", total, and status
 * text. When getIsOpera is the string "true", the status is shown in the highlight colour with one
 * action button. The button reads "立即开通" and calls onActivateClick when PayUtils maps the status
 * to SUCCESS; otherwise it reads "查看详情" and calls onViewDetailClick. Any other isOpera value uses
 * the normal colour and hides the button.
 */
package com.brilezo.nmgairport.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.entity.VipOrderSummary;
import com.brilezo.nmgairport.utils.PayUtils;
import com.handmark.pulltorefresh.library.swipe.ResourceCompat;

import java.util.List;

import zp.baseandroid.common.adpapter.RecyclerAdapter;
import zp.baseandroid.common.adpapter.ViewHolders;

/**
 * VIP商城订单列表
 */
public class VipOrderAdapter extends RecyclerAdapter<VipOrderSummary> {

    /**
     * Both colours are resolved once in the constructor so bindView only applies them.
     */
    private int normalColor;
    private int highlightColor;
    private OrderActionListener listener;

    public VipOrderAdapter(Context context, List<VipOrderSummary> data) {
        super(context, data);
        normalColor = ResourceCompat.getColor(context, R.color.color_text_black);
        highlightColor = ResourceCompat.getColor(context, R.color.color_cost_light);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_vip_order;
    }

    @Override
    public void bindView(View view, int position) {
        TextView tvOrderNo = ViewHolders.findView(view, R.id.tv_order_no);
        TextView tvStatus = ViewHolders.findView(view, R.id.tv_order_status);
        TextView tvOrderTitle = ViewHolders.findView(view, R.id.tv_order_title);
        TextView tvOrderTime = ViewHolders.findView(view, R.id.tv_order_time);
        TextView tvOrderCount = ViewHolders.findView(view, R.id.tv_order_count);
        TextView tvOrderCost = ViewHolders.findView(view, R.id.tv_order_cost);
        TextView btnOpera = ViewHolders.findView(view, R.id.btn_order_opera);

        VipOrderSummary item = getItems().get(position);
        tvOrderNo.setText(String.format("订单编号：%s", item.getOut_trade_no()));
        tvOrderTitle.setText(String.format("订单名称：%s", item.getCommodityName()));
        tvOrderTime.setText(String.format("订单时间：%s", item.getOrderTime()));
        // The quantity is a fixed string and does not come from the order.
        tvOrderCount.setText(String.format("订单数量：%s", "1件"));
        tvOrderCost.setText(String.format("订单金额：%s", item.getTotal()));

        // The mapped status is used only to choose the button label and its callback; the shown
        // text comes from getOrderStatusText.
        PayUtils.OrderStatus status = PayUtils.fromStatus(item.getOrderStatus());
        tvStatus.setText(item.getOrderStatusText());

        //是否为可操作状态
        if ("true".equals(item.getIsOpera())) {
            tvStatus.setTextColor(highlightColor);
            btnOpera.setVisibility(View.VISIBLE);
            View.OnClickListener clickListener;
            if (status == PayUtils.OrderStatus.SUCCESS) {
                btnOpera.setText("立即开通");
                clickListener = (v) -> {
                    if (listener != null) {
                        // The item is read from the list when the button is tapped, not when the
                        // row is bound, so the callback gets whatever item is at that position
                        // then.
                        listener.onActivateClick(position, getItems().get(position));
                    }
                };
            } else {
                btnOpera.setText("查看详情");
                clickListener = (v) -> {
                    if (listener != null) {
                        listener.onViewDetailClick(position, getItems().get(position));
                    }
                };
            }
            btnOpera.setOnClickListener(clickListener);
        } else {
            // Resets the colour and hides the button so a reused row does not keep the operable
            // look.
            tvStatus.setTextColor(normalColor);
            btnOpera.setVisibility(View.GONE);
        }
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    public interface OrderActionListener {
        void onViewDetailClick(int position, VipOrderSummary item);

        void onActivateClick(int position, VipOrderSummary item);
    }
}
