/*
 * Shows one VIP service item and leads the user on to payment. initData reads the serialized
 * VipDetail and VipType extras, fills the title bar, text views and image from the VipDetail, then
 * wires the pay button. A click passes three checks in order: login, a member role, and for the
 * HYZX type an isVip value of "true". Only then does it launch VipPaymentActivity with the same
 * VipDetail.
 */
package com.brilezo.nmgairport.activity;

import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.d.a.b;
import com.brilezo.nmgairport.MyApp;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.databinding.PayConfirmBinding;
import com.brilezo.nmgairport.base.BaseActivity;
import com.brilezo.nmgairport.entity.VipDetail;
import com.brilezo.nmgairport.fragment.VipFragment;
import com.brilezo.nmgairport.utils.AccountUtils;
import com.brilezo.nmgairport.utils.UserRoles;

import app.baseandroid.common.utils.XIntent;

public class VipDetailActivity extends BaseActivity<PayConfirmBinding> {

    private VipDetail vipDetail;
    private VipFragment.VipType vipType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_detail;
    }

    @Override
    protected void initView() {
        b.a(this);
        b.a(this, Color.WHITE);
    }

    @Override
    protected void initData() {
        // The intent must carry "vipDetail", because the title bar below reads its title straight
        // away.
        vipDetail = (VipDetail) getIntent().getSerializableExtra("vipDetail");
        vipType = (VipFragment.VipType) getIntent().getSerializableExtra("vipType");
        titleBar.configure(Color.WHITE,
                Boolean.FALSE, vipDetail.getTitle(), Color.BLACK);

        binding.btnPay.setOnClickListener(v -> {
            // When checkLogin returns false the click ends here, and nothing after it runs.
            if (!AccountUtils.checkLogin(getActivityContext())) return;

            UserRoles userRoles = new UserRoles(MyApp.loginData.getRoleCode());
            // The role comes from MyApp.loginData. Roles that UserRoles does not count as member
            // get a toast and stop here, before the VIP-only check.
            if (!userRoles.isMember()) {
                showToast("\u975e\u4e2a\u4eba\u7528\u6237\u6682\u65e0\u6cd5\u8d2d\u4e70\u670d\u52a1\uff01");
                return;
            }

            // 会员专享要检查是否会员
            if (vipType == VipFragment.VipType.HYZX && !"true".equals(MyApp.userInfo.getIsVip())) {
                showToast("\u975e\u4f1a\u5458\u65e0\u6cd5\u8d2d\u4e70\uff01");
                return;
            }

            // Only vipDetail is passed on, under the same key the payment screen reads; the type
            // check is not repeated there.
            XIntent intent = XIntent.create();
            intent.putSerializable("vipDetail", vipDetail);
            intent.launch(getActivityContext(), VipPaymentActivity.class);
        });

        binding.tvName.setText(vipDetail.getTitle());
        binding.tvAmount.setText(vipDetail.getAmountText());
        binding.tvNameDescr.setText(vipDetail.getNameDescription());
        binding.tvAmountDescr.setText(vipDetail.getAmountDescription());
        binding.tvDescr.setText(vipDetail.getDescribe());

        // The placeholder drawable is shown while Glide loads W_PicPath.
        Glide.with(this).load(vipDetail.getW_PicPath()).apply(new RequestOptions().placeholder(R.drawable.icon_vip_w_default)).into(binding.ivImage);

        registerLogoutReceiver();
    }
}
