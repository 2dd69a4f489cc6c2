/*
 * Holds the full record of one VIP order: CommodityName, Description, H_PicPath, status code and
 * text, OrderTime, Total, TradPlatform, IsOpera and out_trade_no. It carries every field of
 * VipOrderSummary plus Description, H_PicPath and TradPlatform, though the two classes share no
 * type, so converting between them means copying field by field.
 */
package com.brilezo.nmgairport.entity;

import java.io.Serializable;

/**
 * VIP订单详情
 * 
 */
public class VipOrderDetail implements Serializable {

	private String CommodityName;

	private String Description;

	private String H_PicPath;

	private String IsOpera;

	/**
	 * OrderStatus is an int that reads 0 when unset; OrderStatusText is its display form and is
	 * set independently.
	 */
	private int OrderStatus;

	private String OrderStatusText;

	private String OrderTime;

	/**
	 * Total stays a string, so it must be parsed before any arithmetic.
	 */
	private String Total;

	private String TradPlatform;

	private String out_trade_no;

	public String getCommodityName() {
		return CommodityName;
	}

	public String getDescription() {
		return Description;
	}

	public String getH_PicPath() {
		return H_PicPath;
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

	public String getTradPlatform() {
		return TradPlatform;
	}

	public void setCommodityName(String commodityName) {
		CommodityName = commodityName;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setH_PicPath(String hPicPath) {
		H_PicPath = hPicPath;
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

	public void setTradPlatform(String tradPlatform) {
		TradPlatform = tradPlatform;
	}

}
