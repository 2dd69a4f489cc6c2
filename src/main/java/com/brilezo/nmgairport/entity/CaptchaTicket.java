/*
 * Pairs the randStr and ticket strings of one captcha result; both start null and are set and read
 * through plain accessors.
 */
package com.brilezo.nmgairport.entity;

/**
 * 验证码实体
 */
public class CaptchaTicket {
	
	private String randStr;

	private String ticket;

    public String getRandStr() {
        return randStr;
    }

    public String getTicket() {
        return ticket;
    }

    public void setRandStr(String randStr) {
        this.randStr = randStr;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
	
}
