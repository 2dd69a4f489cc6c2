/*
 * Holds the login response values as strings and maps a user-type code to a UserType constant.
 * Unlike the other beans, it is not Serializable.
 */
package com.brilezo.nmgairport.entity;

public class LoginData {
    private String IsReg, RoleCode, userType;
    private String accessToken, refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getIsReg() {
        return IsReg;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getRoleCode() {
        return RoleCode;
    }

    public String getUserType() {
        return userType;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setIsReg(String isReg) {
        IsReg = isReg;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public enum UserType {
        memeber("0"), admin("22"), leader("24");

        UserType(String uCode) {
            this.uCode = uCode;
        }

        String uCode;

        /**
         * Scans the three constants in order, comparing the stored code with String.equals. For
         * example, "22" returns admin. An unknown code returns null, and so does null because
         * equals(null) is false, so callers must check for null.
         */
        public static UserType getUserType(String code) {
            for (UserType userType : UserType.values()) {
                if (userType.uCode.equals(code)) {
                    return userType;
                }
            }
            return null;
        }

        public String getuCode() {
            return uCode;
        }
    }
}
