/*
 * Holds the list-level view of one VIP order: CommodityName, status code and text, OrderTime,
 * Total, out_trade_no and IsOpera, all with plain accessors.
 */
package com.brilezo.nmgairport.entity;

/**
 * VIP订单简要
 * 
 */
public class VipOrderSummary {

	private String CommodityName;

	/**
	 * IsOpera is a string flag; no meaning is given to its values here.
	 */
	private String IsOpera;

	/**
	 * OrderStatus reads 0 when unset and is kept apart from OrderStatusText; nothing keeps the two
	 * in step.
	 */
	private int OrderStatus;

	private String OrderStatusText;

	private String OrderTime;

	private String Total;

	private String out_trade_no;

	public String getCommodityName() {
		return CommodityName;
	}

	public String getIsOpera() {
		return IsOpera;
	}

	public int getOrderStatus() {
		return OrderStatus;
	}

	public String getOrderStatusText() {
		return OrderStatusText;
	}

	public String getOrderTime() {
		return OrderTime;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public String getTotal() {
		return Total;
	}

	public void setCommodityName(String commodityName) {
		CommodityName = commodityName;
	}

	public void setIsOpera(String isOpera) {
		IsOpera = isOpera;
	}

	public void setOrderStatus(int orderStatus) {
		OrderStatus = orderStatus;
	}

	public void setOrderStatusText(String orderStatusText) {
		OrderStatusText = orderStatusText;
	}

	public void setOrderTime(String orderTime) {
		OrderTime = orderTime;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public void setTotal(String total) {
		Total = total;
	}

}
