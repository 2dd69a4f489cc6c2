/*
 * Holds one user's Account, UserId, RealName, OrgId, OrgName and VIP fields, all as strings with
 * plain accessors.
 */
package com.brilezo.nmgairport.entity;

public class UserInfo {
    private String Account; 

    /**
     * IsVip is text rather than a boolean, and VipName is kept separately, so nothing here ties
     * the two together.
     */
    private String IsVip;

    private String OrgId;

    private String OrgName;

    private String RealName;

    /**
     * UserId can be read through this class but no method of it assigns the field.
     */
    private String UserId;
    
    private String VipName;

    public String getAccount() {
        return Account;
    }

    public String getIsVip() {
        return IsVip;
    }

    public String getOrgId() {
        return OrgId;
    }

    public String getOrgName() {
        return OrgName;
    }

    public String getRealName() {
        return RealName;
    }

    public String getUserId() {
        return UserId;
    }
    
	public String getVipName() {
		return VipName;
	}

    public void setAccount(String account) {
        Account = account;
    }

    public void setIsVip(String isVip) {
        IsVip = isVip;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public void setOrgName(String orgName) {
        OrgName = orgName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }
    
	public void setVipName(String vipName) {
		VipName = vipName;
	}
}
