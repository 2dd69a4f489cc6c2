/*
 * Lists appointments, either the owner's own ("我的预约") or an admin order query, chosen by the
 * "appType" extra. The status, date, area and keyword filters live in fields. Each filter change
 * sets pageIndex back to 1 and calls loadAppointments, which sends every filter plus the page to
 * an endpoint picked by appType and hands the results to the pull-refresh base through
 * onDataLoaded. Admins get status tabs from a dictionary, owners none. Row and edit taps fetch the
 * full appointment and open the detail or edit screen, and a change broadcast reloads from page
 * one.
 */
package com.brilezo.nmgairport.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.view.View;

import com.d.a.b;
import com.brilezo.nmgairport.MyApp;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.adapter.AppointmentAdapter;
import com.brilezo.nmgairport.config.ServiceParameters;
import com.brilezo.nmgairport.config.SystemConfig;
import com.brilezo.nmgairport.databinding.OrderListBinding;
import com.brilezo.nmgairport.entity.Appointment;
import com.brilezo.nmgairport.entity.DictArea;
import com.brilezo.nmgairport.entity.Dictionary;
import com.brilezo.nmgairport.entity.FlightAppointment;
import com.brilezo.nmgairport.entity.PageResult;
import com.brilezo.nmgairport.pullrefresh.BasePullRefreshListViewActivity;
import com.brilezo.nmgairport.pullrefresh.ITipsView;
import com.brilezo.nmgairport.pullrefresh.SimplePullRecyclerViewActivity;
import com.brilezo.nmgairport.utils.DataEntityUtils;
import com.brilezo.nmgairport.utils.DictionaryUtils;
import com.brilezo.nmgairport.utils.TabHelper;
import com.brilezo.nmgairport.widget.CallAdminDialog;
import com.brilezo.nmgairport.widget.CalendarPickerPopup;

import java.io.Serializable;
import java.util.List;

import zp.baseandroid.common.http.ResponseBody2;
import zp.baseandroid.common.http.ResultListener;
import app.baseandroid.common.utils.CollectionUtils;
import app.baseandroid.common.utils.DateUtils;
import app.baseandroid.common.utils.JsonUtils;
import app.baseandroid.common.utils.TextWatcherAdapter;
import app.baseandroid.common.utils.StringUtils;
import app.baseandroid.common.utils.XIntent;

/** 我的预约与账户管理订单列表*/
public class AppointmentListActivity extends SimplePullRecyclerViewActivity<FlightAppointment,
		AppointmentAdapter, OrderListBinding> implements View.OnClickListener {

	/**
	 * All filters start empty; date is replaced by today's date in initData.
	 */
	private String status = "";
	private String date = "";
	private String areaCode = "";
	private String keyword = "";
	/**
	 * Only the first request passes true to showLoading; later refreshes and filter changes pass
	 * false.
	 */
	private boolean firstLoad = true;
	private MyApp.AppType appType;
	private TabHelper<Dictionary> statusSelector;
	private DictionaryUtils dictionaryUtils;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_select_date:
				CalendarPickerPopup picker = new CalendarPickerPopup(getActivityContext());
				// The picker is shown and then preset to the current filter date.
				picker.showAtAnchor(binding.getRoot());
				picker.setDate(date);
				picker.setOnDateSelectedListener((year, month, day) -> {
					picker.dismiss();
					// Month and day are padded to two digits, so month 3 and day 7 become "03" and
					// "07", matching the "yyyy-MM-dd" default; a four-digit year prints unchanged.
					date = String.format("%02d-%02d-%02d", year, month, day);
					binding.tvSelectDate.setText(date);
					pageIndex = 1;
					loadAppointments();
				});
				break;
			case R.id.tv_select_area:
				dictionaryUtils.loadAreas();
				break;
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result with request code 1 is handled. selType must name a DicSelType
		// constant, and only AREA changes the filter.
		if (resultCode == RESULT_OK && requestCode == 1) {
			DicSelectActivity.DicSelType type = DicSelectActivity.DicSelType.valueOf(data.getStringExtra("selType"));
			Serializable serializable = data.getSerializableExtra("data");
			switch (type) {
				case AREA:
					pageIndex = 1;
					DictArea dictArea = (DictArea) serializable;
					binding.tvSelectArea.setText(dictArea.getItemName());
					// The area value is kept both as the view's tag and in areaCode, which the
					// list request reads.
					binding.tvSelectArea.setTag(dictArea.getItemValue());
					areaCode = dictArea.getItemValue();
					loadAppointments();
					break;
			}
		}
	}

	/** 加载详情*/
	private void loadDetail(boolean isEdit, String appId){
		showLoading("正在加载...");
		apiClient.request(isEdit ? ServiceParameters.APPOINTMENT_ADD_DETAIL
						: ServiceParameters.APPOINTMENT_DETAIL,
				SystemConfig.appIdParams(appId), new ResultListener() {
					@Override
					public void onResult(ResponseBody2 responseBody) {
						dismissLoading();
						if (responseBody.getSuccess()) {
							// The row's appId is copied onto the parsed appointment before it is
							// passed to the next screen.
							Appointment appointment = JsonUtils.fromJson(Appointment.class, responseBody.getDataJson());
							XIntent intent = XIntent.create();
							intent.putSerializable("appointment", appointment);
							intent.putSerializable("appType", appType);
							appointment.setAppId(appId);
							// Edit uses APPOINTMENT_ADD_DETAIL and opens AddAppointmentActivity; a
							// plain tap uses APPOINTMENT_DETAIL and opens
							// AppointmentDetailActivity.
							Class<? extends Activity> cls = isEdit ? AddAppointmentActivity.class : AppointmentDetailActivity.class;
							intent.launch(getActivityContext(), cls);
						} else {
							showToast(responseBody.getMsg());
						}
					}

					@Override
					public boolean isDebug() {
						return false;
					}
				});
	}


	/** 初始化列表*/
	private void initList(){
		initRefreshViews(binding.refreshRecyclerview,
				binding.refreshTipsLayout, AppointmentAdapter.class);
		applyRefresh(MyApp.AppType.OWER == appType, new BasePullRefreshListViewActivity.OnReloadListener() {
			@Override
			public void onReload() {
				// The adapter's type is set again before every reload.
				adapter.setAppType(appType);
				loadAppointments();
			}
		});
		adapter.setListener(new AppointmentAdapter.ActionListener() {
			@Override
			public void onEditClick(FlightAppointment appointment) {
				loadDetail(true, appointment.getAppId());
			}

			@Override
			public void onItemClick(FlightAppointment appointment) {
				loadDetail(false, appointment.getAppId());
			}

			@Override
			public void onCancelClick(FlightAppointment appointment) {
				CallAdminDialog cad = new CallAdminDialog(getActivityContext());
				cad.setServiceIcon(CallAdminDialog.ServiceType.CANCEL);

			}
		});
	}

	/** 加载预约列表*/
	private void loadAppointments(){
		showLoading(firstLoad, "正在加载...");
		firstLoad = false;
		apiClient.request(appType == MyApp.AppType.OWER ? ServiceParameters.MY_APPOINTMENT : ServiceParameters.ADMIN_APPOINTMENT,
				SystemConfig.appointmentListParams(status,date, areaCode, keyword, pageIndex), new ResultListener() {
					@Override
					public void onResult(ResponseBody2 responseBody) {
						// The refresh is completed before the success check, so its indicator
						// stops whether the request succeeds or fails.
						completeRefresh();
						if (responseBody.getSuccess()) {
							PageResult<FlightAppointment> result = DataEntityUtils
									.parseDataEntities(FlightAppointment.class, responseBody.getDataJson());
							List<FlightAppointment> appointmentList = result.getDataEntities();
							// records is parsed as an int total, and a non-numeric value throws
							// NumberFormatException here.
							onDataLoaded(appointmentList, Integer.parseInt(result.getRecords()));
						} else {
							showToast(responseBody.getMsg());
						}

						// The empty tip appears on failure or when no items are loaded. It reads
						// "暂无订单信息" for ADMIN and "暂无预约信息" otherwise.
						if(!responseBody.getSuccess() || adapter.getItems().size() == 0){
							showTips(ITipsView.TipsType.Empty, appType == MyApp.AppType.ADMIN ? "暂无订单信息" : "暂无预约信息");
						}
					}

					@Override
					public boolean isDebug() {
						return false;
					}
				});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_appointment_list;
	}

	@Override
	protected void initView() {
		b.a(this);
        b.a(this, Color.WHITE);
		// Every text change restarts at page 1, so each keystroke sends a new request.
		binding.edtKeyword.addTextChangedListener(new TextWatcherAdapter() {
			@Override
			public void afterTextChanged(Editable s) {
				pageIndex = 1;
				keyword = textOf(binding.edtKeyword);
				loadAppointments();
			}
		});
	}

	@Override
	protected void initData() {
		// Created first because the area click and the status dictionary load both use it.
		dictionaryUtils = DictionaryUtils.newInstance(this, apiClient);
		registerLogoutReceiver();
		appType = (MyApp.AppType) getIntent().getSerializableExtra("appType");
		if(MyApp.AppType.OWER == appType){
			titleBar.configure(Color.WHITE,false,"我的预约",Color.BLACK);
			binding.lytOrderStatus.setVisibility(View.GONE);
		} else {
			titleBar.configure(Color.WHITE,false,"查询订单",Color.BLACK);
			// The extra may be absent, leaving status null; the empty check below then keeps the
			// default tab.
			status = getIntent().getStringExtra("status");
			statusSelector = TabHelper.create(this);
			dictionaryUtils.loadDictionary(DictionaryUtils.DicType.AppointStatusDic, (data) -> {
				if(!CollectionUtils.isEmpty(data)){
					// The tab defaults to 0 when status is empty or matches no entry; a status
					// equal to the third entry's value gives index 2.
					int defaultIndex = 0;
					if(!StringUtils.isEmpty(status)){
						for (int i = 0; i < data.size(); i++){
							Dictionary dic = data.get(i);
							if(dic.getValue().equals(status)){
								defaultIndex = i;
								break;
							}
						}
					}
					statusSelector.setupTabs(defaultIndex, binding.lytOrderStatus, data, new TabHelper.TabAdapter<Dictionary>() {
						@Override
						public String getTitle(Dictionary data) {
							return data.getName();
						}

						@Override
						public void onTabSelected(int position, Dictionary data) {
							pageIndex = 1;
							status = data.getValue();
							loadAppointments();
						}
					});
				}
			});
		}

		// Today's date is set before initList, so any load it triggers already filters by it.
		this.date = DateUtils.formatNow("yyyy-MM-dd");
		binding.tvSelectDate.setText(date);
		binding.tvSelectDate.setOnClickListener(this);
		binding.tvSelectArea.setOnClickListener(this);
		initList();

		/** 注册广播 订单已更改*/
		registerActionReceiver((context, intent) -> {
					pageIndex = 1;
					loadAppointments();
				},
				AddAppointmentActivity.APPOINTMENT_CHANGED_ACTION);
	}
}
