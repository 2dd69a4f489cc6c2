/*
 * Holds the KRName and KRJobDuty strings and is Serializable; both fields are Strings, so
 * serialization needs nothing extra.
 */
package com.brilezo.nmgairport.entity;

import java.io.Serializable;

public class ZkInfo implements Serializable{
    private String KRJobDuty;

    private String KRName;

    public String getKRJobDuty() {
        return KRJobDuty;
    }

    public String getKRName() {
        return KRName;
    }

    public void setKRJobDuty(String kRJobDuty) {
        KRJobDuty = kRJobDuty;
    }

    public void setKRName(String kRName) {
        KRName = kRName;
    }
}
