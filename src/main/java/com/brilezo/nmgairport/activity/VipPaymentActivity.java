/*
 * Lets the user choose a payment way for the VipDetail passed in "vipDetail", then starts payment
 * through PayUtils. initData fills the views and makes this activity the click listener for the
 * two payment rows and the pay button. onClick switches on the view id: a row updates payWay and
 * the two selection markers, and the pay button calls startPayment. payWay starts as WXPAY and
 * keeps the last choice until pay is pressed.
 */
package com.brilezo.nmgairport.activity;

import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.Glide;
import com.d.a.b;
import com.brilezo.nmgairport.MyApp;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.databinding.PayMethodBinding;
import com.brilezo.nmgairport.base.BaseActivity;
import com.brilezo.nmgairport.entity.VipDetail;
import com.brilezo.nmgairport.utils.PayUtils;

public class VipPaymentActivity extends BaseActivity<PayMethodBinding> implements View.OnClickListener {

    private VipDetail vipDetail;

    /** 缓存支付方式选择 */
    private PayUtils.PayWay payWay = PayUtils.PayWay.WXPAY;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_payment;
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
        vipDetail = (VipDetail) getIntent().getSerializableExtra("vipDetail");

        // intValue drops any fraction, so an amount of 99.9 gives 99 for the total text.
        int amount = Double.valueOf(vipDetail.getAmount()).intValue();

        Glide.with(this).load(vipDetail.getW_PicPath()).into(binding.ivImage);
        binding.tvName.setText(vipDetail.getTitle());
        binding.tvDescr.setText(vipDetail.getDescribe());
        binding.tvAmount.setText(vipDetail.getAmountText());
        binding.tvAmountTotal.setText(String.format("", amount));

        binding.lytWxpay.setOnClickListener(this);
        binding.lytAlipay.setOnClickListener(this);
        binding.btnPay.setOnClickListener(this);

        // 注销事件
        registerLogoutReceiver();
    }

    private void startPayment() {
        PayUtils payUtils = MyApp.getPayUtils(this, apiClient);
        // A new purchase passes the commodity id with an empty trade number, unlike paying again
        // from the order detail screen.
        payUtils.pay(payWay, vipDetail.getCommodityId(), "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lyt_wxpay: // 设置付款方式
                payWay = PayUtils.PayWay.WXPAY;
                // The unselected marker is made INVISIBLE rather than GONE, so it keeps its space
                // and the rows do not shift.
                binding.vStateWxpay.setVisibility(View.VISIBLE);
                binding.vStateAlipay.setVisibility(View.INVISIBLE);
                break;
            case R.id.lyt_alipay:
                payWay = PayUtils.PayWay.ALIPAY;
                binding.vStateWxpay.setVisibility(View.INVISIBLE);
                binding.vStateAlipay.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_pay: // 付款
                startPayment();
                break;
        }
    }

}
