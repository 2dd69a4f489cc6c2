/*
 * Shows one appointment's details, read from the launching intent's "appointment" extra, with its
 * "appType" extra choosing the title. Each field becomes one labelled line built by setInfoText,
 * and the guest list fills a recycler view or is swapped for an empty notice. If the appointment
 * extra is missing, only the title is set.
 */
package com.brilezo.nmgairport.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.d.a.b;
import com.brilezo.nmgairport.MyApp;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.adapter.ZkInfoAdapter;
import com.brilezo.nmgairport.base.BaseActivity;
import com.brilezo.nmgairport.databinding.OrderDetailBinding;
import com.brilezo.nmgairport.entity.Appointment;
import com.brilezo.nmgairport.utils.StringUtils;

import app.baseandroid.common.utils.CollectionUtils;
import zp.baseandroid.view.DividerDecoration;

public class AppointmentDetailActivity extends BaseActivity<OrderDetailBinding> {

	private ZkInfoAdapter adapter;
	private MyApp.AppType appType;
	private Appointment appointment;

	/** 设置详情条目文字*/
	private void setInfoText(TextView textView, String label, String text){
		// Uses an empty default, so a missing value leaves just the label.
		setInfoText(textView, label, text,"");
	}

	/** 设置详情条目文字*/
	private void setInfoText(TextView textView, String label, String text, String defaultValue){
		// An empty value falls back to defaultValue, which is "" unless a caller passes one.
		text = StringUtils.defaultIfEmpty(text, defaultValue);
		StringBuilder builder = new StringBuilder();
		// Labels shorter than four characters get full-width spaces in front to line up with
		// four-character labels; "订单号" (3 chars) gets one. Only these short labels are rendered
		// through Html.fromHtml. That includes the empty remark label, which gets no padding and
		// no "：". The text is escaped for it, so its brackets and line breaks show as typed.
		boolean isHtml = label.length() < 4;
		if(isHtml && label.length() != 0){
			for (int i = 0; i < 4 - label.length(); i++){
				builder.append("　");
			}
		}
		if(!app.baseandroid.common.utils.StringUtils.isEmpty(label)){
			builder.append(label).append("：");
		}
		builder.append(isHtml ? TextUtils.htmlEncode(text).replace("\n", "<br>") : text);
		// Labels of four or more characters take the plain path, so their values appear exactly as
		// stored, without escaping.
		textView.setText(isHtml ? Html.fromHtml(builder.toString()) : builder.toString());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_appointment_detail;
	}

	@Override
	protected void initView() {
		b.a(this);
		b.a(this, Color.WHITE);
	}

	@Override
	protected void initData() {
		appType = (MyApp.AppType) getIntent().getSerializableExtra("appType");
		appointment = (Appointment) getIntent().getSerializableExtra("appointment");
		// Any type other than OWER, including null when the extra is absent, gets the order-detail
		// title.
		if(MyApp.AppType.OWER == appType){
			titleBar.configure(Color.WHITE,false,"预约详情",Color.BLACK);
		} else {
			titleBar.configure(Color.WHITE,false,"订单详情",Color.BLACK);
		}
		if(appointment != null){
			setInfoText(binding.tvName,"会员姓名", appointment.getAuthorName());
			setInfoText(binding.tvType,"会员分类", appointment.getMemberClass());
			setInfoText(binding.tvIdcard,"身份证号", appointment.getIdCard());
			setInfoText(binding.tvContact,"联系方式", appointment.getContactNum());
			setInfoText(binding.tvLevel,"会员等级", appointment.getGradeName());
			setInfoText(binding.tvCompany,"所属单位", appointment.getCompName());

			setInfoText(binding.tvOrderNo,"订单号", appointment.getOrderNum());
			setInfoText(binding.tvHarbor,"进出港", appointment.getHarbor());
			setInfoText(binding.tvFlightNo,"航班", appointment.getFlightNum());
			setInfoText(binding.tvFlightTime,"航班时间", appointment.getFlightDate() +" "+ appointment.getFlightTime());
			setInfoText(binding.tvOrderTime,"预约时间", appointment.getAppDate());
			setInfoText(binding.tvPeopleCount,"接送人数", appointment.getJoin());
			setInfoText(binding.tvOrderTel,"联系电话", appointment.getTelephone());
			setInfoText(binding.tvCarNumber,"车牌号", appointment.getNumberPlates());
			setInfoText(binding.tvRemark,"", appointment.getRemarks());
			// Only room, service staff and protocol staff fall back to "订单未分配" when empty; every
			// other field is left blank.
			setInfoText(binding.tvRoom,"房间", appointment.getRoomName(), "订单未分配");
			setInfoText(binding.tvWaiter,"服务人员", appointment.getFuWuName(), "订单未分配");
			setInfoText(binding.tvProtocol,"礼宾人员", appointment.getLiBingName(), "订单未分配");

			// The adapter is built from the guest list, and emptiness is then read back through
			// the adapter's items.
			adapter = new ZkInfoAdapter(this, appointment.getZkInfo());
			binding.rvGuest.setLayoutManager(new LinearLayoutManager(this));
			binding.rvGuest.setAdapter(adapter);
			DividerDecoration dividerDecoration = new DividerDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.dash_line);
			binding.rvGuest.addItemDecoration(dividerDecoration);

			//列表为空
			if (CollectionUtils.isEmpty(adapter.getItems())) {
				binding.rvGuest.setVisibility(View.GONE);
				binding.tvGuestEmpty.setVisibility(View.VISIBLE);
			}
		}
	}
}
