/*
 * Shows one VIP order from the "vipOrderDetail" extra and offers actions that depend on its state.
 * showOrderDetail runs from initData, and again from onNewIntent after setIntent, so a reused
 * activity rebinds to the new order. It fills the texts and image, resets both buttons, then picks
 * one branch. If isOpera is not "true", or the status is CLOSE, it shows a disabled status button.
 * NONE offers pay again and cancel, SUCCESS offers a refund, and the refund statuses show their
 * text. A successful cancel or refund broadcasts ACTION_ORDER_STATUS_CHANGED so the order list
 * reloads, then finishes.
 */
package com.brilezo.nmgairport.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.d.a.b;
import com.brilezo.nmgairport.MyApp;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.databinding.OrderDetailBinding2;
import com.brilezo.nmgairport.base.BaseActivity;
import com.brilezo.nmgairport.config.ServiceParameters;
import com.brilezo.nmgairport.config.SystemConfig;
import com.brilezo.nmgairport.entity.VipOrderDetail;
import com.brilezo.nmgairport.utils.PayUtils;
import com.brilezo.nmgairport.widget.InfoDialog;

import zp.baseandroid.common.http.ResponseBody2;
import zp.baseandroid.common.http.ResultListener;

public class VipOrderDetailActivity extends BaseActivity<OrderDetailBinding2> {

    /**
     * This is the order currently bound. Each showOrderDetail call replaces it, and the cancel and
     * refund requests read its out_trade_no only when the user confirms.
     */
    private VipOrderDetail orderDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_order_detail;
    }

    @Override
    protected void initView() {
        titleBar.configure(Color.WHITE,
                Boolean.FALSE, "", Color.BLACK);

        b.a(this);
        b.a(this, Color.WHITE);
    }

    @Override
    protected void initData() {
        showOrderDetail();

        // 注销事件
        registerLogoutReceiver();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because showOrderDetail reads getIntent(); otherwise the old
        // order would be bound again.
        setIntent(intent);
        showOrderDetail();
    }

    private void showOrderDetail() {
        orderDetail = (VipOrderDetail) getIntent().getSerializableExtra("vipOrderDetail");
        // If the extra is missing, the views and buttons keep whatever they showed before.
        if (orderDetail == null) return;

        binding.tvName.setText(orderDetail.getCommodityName());
        binding.tvDescr.setText(orderDetail.getDescription());
        binding.tvCost.setText(orderDetail.getTotal());

        RequestOptions options = new RequestOptions();
        // CenterCrop runs before RoundedCorners(10), so the corners are cut on the cropped image;
        // Glide takes the radius in pixels.
        options.transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(10)});
        options.placeholder(R.drawable.icon_vip_w_default);
        Glide.with(this).load(orderDetail.getH_PicPath()).apply(options)
                .into(binding.ivVip);

        binding.tvOrderId.setText(orderDetail.getOut_trade_no());
        binding.tvOrderTime.setText(orderDetail.getOrderTime());
        binding.tvOrderWay.setText(orderDetail.getTradPlatform());
        binding.tvOrderCost.setText(orderDetail.getTotal());

        // A new intent binds another order, so the buttons start again as the layout has them.
        binding.btnDark.setVisibility(View.VISIBLE);
        // This undoes showDisabledButton from a previously bound order. Clearing the listener
        // keeps an old cancel or refund handler from firing on the new order.
        binding.btnLight.setEnabled(true);
        binding.btnLight.setTextColor(Color.WHITE);
        binding.btnLight.setOnClickListener(null);

        // When isOpera is not "true", no action is offered whatever the status; only the status
        // text shows, in a disabled button.
        if (!"true".equals(orderDetail.getIsOpera())) {
            // 显示订单状态
            showDisabledButton(orderDetail.getOrderStatusText());
        } else {
            // A status that matches none of the branches leaves both buttons in the reset state
            // above.
            int orderStatus = orderDetail.getOrderStatus();
            if (orderStatus == PayUtils.OrderStatus.CLOSE.status) {
                // 显示订单状态
                showDisabledButton(orderDetail.getOrderStatusText());
            } else if (orderStatus == PayUtils.OrderStatus.NONE.status) { // 未支付
                binding.btnDark.setText("");
                // Paying again reuses the existing out_trade_no with an empty commodity id.
                // VipPaymentActivity does the opposite and passes a commodity id with an empty
                // trade number.
                binding.btnDark.setOnClickListener(v -> {
                    // 重新支付，记住第一次的支付方式
                    PayUtils payUtils = MyApp.getPayUtils(this, apiClient);
                    payUtils.pay("".equals(orderDetail.getTradPlatform()) ?
                            PayUtils.PayWay.WXPAY :
                            PayUtils.PayWay.ALIPAY, "", orderDetail.getOut_trade_no());
                });

                binding.btnLight.setText("");
                // The light button opens the cancel confirmation.
                binding.btnLight.setOnClickListener(v -> {
                    showCancelDialog();
                });
            } else if (orderStatus == PayUtils.OrderStatus.SUCCESS.status) { // 只对支付成功的订单可以退款
                // 可以申请退款
                binding.btnDark.setVisibility(View.GONE);
                binding.btnLight.setText("");
                binding.btnLight.setOnClickListener(v -> {
                    showRefundDialog();
                });
            } else if (orderStatus == PayUtils.OrderStatus.TO_REFUND.status) {
                // 已申请退款
                binding.btnDark.setVisibility(View.GONE);
                // In the refund statuses the light button stays enabled but has no listener, since
                // the reset cleared it; it shows the status text from OrderStatus.
                binding.btnLight.setText(PayUtils.OrderStatus.TO_REFUND.text);
            } else if (orderStatus == PayUtils.OrderStatus.REFUNDING.status) {
                // 正在退款
                binding.btnDark.setVisibility(View.GONE);
                binding.btnLight.setText(PayUtils.OrderStatus.REFUNDING.text);
            } else if (orderStatus == PayUtils.OrderStatus.REFUND_SUCCESS.status) {
                // 退款成功
                binding.btnDark.setVisibility(View.GONE);
                binding.btnLight.setText(PayUtils.OrderStatus.REFUND_SUCCESS.text);
            }
        }
    }

    private void showCancelDialog() {
        // Only the left button is set here; pressing it is the confirmation that starts the cancel
        // request.
        InfoDialog infoDialog = new InfoDialog(getActivityContext(), "", "");

        infoDialog.setLeftButton("", v -> {
            infoDialog.dismiss();
            showLoading("\u6b63\u5728\u53d6\u6d88\u8ba2\u5355\u4e2d");
            // The cancel request and the refund request both build their parameters from the
            // order's out_trade_no with paymentCloseParams.
            apiClient.request(ServiceParameters.VIP_CANCEL_ORDER,
                    SystemConfig.paymentCloseParams(orderDetail.getOut_trade_no()), new ResultListener() {
                        @Override
                        public void onResult(ResponseBody2 resp) {
                            // dismissLoading runs before the result check, so the loading view
                            // closes on both outcomes.
                            dismissLoading();
                            if (resp.getSuccess()) {
                                showToast("");
                                // The broadcast goes out before finish, so VipOrderActivity goes
                                // back to page 1 and reloads. On failure the screen stays open
                                // with the server's message.
                                broadcastActions(new String[]{"com.brilezo.nmgairport.ACTION_ORDER_STATUS_CHANGED"});
                                finish();
                            } else {
                                showToast(resp.getMsg());
                            }
                        }

                        @Override
                        public boolean isDebug() {
                            return false;
                        }
                    });
        });
    }

    private void showRefundDialog() {
        InfoDialog infoDialog = new InfoDialog(getActivityContext(), "",
                "\u5c06\u5931\u53bb\u8bf8\u591a\u4f18\u8d28\u670d\u52a1\uff0c\u786e\u5b9a\u8981\u7533\u8bf7\u9000\u6b3e\u5417?");

        // The left button confirms the refund and uses gray text; the right button only dismisses
        // the dialog.
        infoDialog.setLeftButton(R.color.color_text_gray, "", v -> {
            infoDialog.dismiss();
            showLoading("\u6b63\u5728\u7533\u8bf7\u9000\u6b3e\u4e2d");
            apiClient.request(ServiceParameters.VIP_REFUND,
                    SystemConfig.paymentCloseParams(orderDetail.getOut_trade_no()), new ResultListener() {
                        @Override
                        public void onResult(ResponseBody2 resp) {
                            dismissLoading();
                            if (resp.getSuccess()) {
                                showToast("");
                                broadcastActions(new String[]{"com.brilezo.nmgairport.ACTION_ORDER_STATUS_CHANGED"});
                                finish();
                            } else {
                                showToast(resp.getMsg());
                            }
                        }

                        @Override
                        public boolean isDebug() {
                            return false;
                        }
                    });
        });

        infoDialog.setRightButton("", v -> infoDialog.dismiss());
    }

    /**
     * This hides the dark button and disables and greys the light one. The reset in
     * showOrderDetail undoes it when the next order is bound.
     */
    private void showDisabledButton(String text) {
        binding.btnDark.setVisibility(View.GONE);
        binding.btnLight.setEnabled(false);
        binding.btnLight.setTextColor(getResources().getColor(R.color.color_text_gray));
        binding.btnLight.setText(text);
    }
}
