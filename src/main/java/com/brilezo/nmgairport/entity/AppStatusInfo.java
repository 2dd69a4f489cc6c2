/*
 * Groups three string values, AppStatus, AppStatusText and Count, behind plain accessors; nothing
 * is parsed, so Count stays text and a caller needing a number must convert it first.
 */
package com.brilezo.nmgairport.entity;

public class AppStatusInfo {
    private String AppStatus;

    private String AppStatusText;

    private String Count;

    public String getAppStatus() {
        return AppStatus;
    }

    public String getAppStatusText() {
        return AppStatusText;
    }

    public String getCount() {
        return Count;
    }

    public void setAppStatus(String appStatus) {
        AppStatus = appStatus;
    }

    public void setAppStatusText(String appStatusText) {
        AppStatusText = appStatusText;
    }

    public void setCount(String count) {
        Count = count;
    }
}
