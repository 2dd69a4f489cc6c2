/*
 * Pair of strings, Content and out_trade_no, exposed through getters alone.
 */
package com.brilezo.nmgairport.entity;

public class OrderContent {

	private String Content;

	private String out_trade_no;

	public String getContent() {
		return Content;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

}
