/*
 * Describes one VIP benefit: HLYXId, VipEnjoyId, Title, Describe, Amount with its display text,
 * plus H_PicPath and W_PicPath, all strings.
 */
package com.brilezo.nmgairport.entity;

/**
 * VIP权益
 */
public class VipBenefit {

	/**
	 * Amount and AmountText are separate strings; AmountText is only read here, so changing Amount
	 * never updates it.
	 */
	private String Amount;

	private String AmountText;

	private String Describe;

	/**
	 * HLYXId and VipEnjoyId are two independent ids with no link enforced between them.
	 */
	private String HLYXId;

	private String H_PicPath;

	private String Title;

	private String VipEnjoyId;
	
	private String W_PicPath;

	public String getAmount() {
		return Amount;
	}

	public String getAmountText() {
		return AmountText;
	}

	public String getDescribe() {
		return Describe;
	}

	public String getHLYXId() {
		return HLYXId;
	}

	public String getH_PicPath() {
		return H_PicPath;
	}

	public String getTitle() {
		return Title;
	}

	public String getVipEnjoyId() {
		return VipEnjoyId;
	}

	public String getW_PicPath() {
		return W_PicPath;
	}

	public void setAmount(String amount) {
		Amount = amount;
	}

	public void setDescribe(String describe) {
		Describe = describe;
	}

	public void setHLYXId(String hlyxId) {
		HLYXId = hlyxId;
	}

	public void setH_PicPath(String hPicPath) {
		H_PicPath = hPicPath;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public void setVipEnjoyId(String vipEnjoyId) {
		VipEnjoyId = vipEnjoyId;
	}

	public void setW_PicPath(String wPicPath) {
		W_PicPath = wPicPath;
	}

}
