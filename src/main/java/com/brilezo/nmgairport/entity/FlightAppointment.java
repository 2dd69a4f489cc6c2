/*
 * Holds one flight appointment record: AppId, a numeric status with its display text, flight
 * number, date, time and route, plus CompName, OrgName, Harbor, OrderTime, Remarks, order_xingming
 * and order_zw. Every field except AppStatus is a string, so dates and times stay unparsed text
 * for the caller to interpret. AppStatus is an int and reads as 0 when never set.
 */
package com.brilezo.nmgairport.entity;

/**
 * 航班订单详情
 */
public class FlightAppointment {
    private String AppId;

    /**
     * Status is kept twice, as the code AppStatus and as AppStatusText; nothing here keeps the two
     * in step, so calling the setter on one leaves the other unchanged.
     */
    private int AppStatus;

    private String AppStatusText;

    private String CompName;

    /**
     * FlightDate and FlightTime are separate strings, so combining them into one moment is left to
     * callers.
     */
    private String FlightDate;

    private String FlightNum;

    private String FlightRoute;

    private String FlightTime;

    private String Harbor;

    private String OrderTime;

    private String OrgName;

    private String Remarks;

    private String order_xingming;

    private String order_zw;

    public String getAppId() {
        return AppId;
    }

    public int getAppStatus() {
        return AppStatus;
    }

    public String getAppStatusText() {
        return AppStatusText;
    }

    public String getCompName() {
        return CompName;
    }

    public String getFlightDate() {
        return FlightDate;
    }

    public String getFlightNum() {
        return FlightNum;
    }

    public String getFlightRoute() {
        return FlightRoute;
    }

    public String getFlightTime() {
        return FlightTime;
    }

    public String getHarbor() {
        return Harbor;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public String getOrder_xingming() {
        return order_xingming;
    }

    public String getOrder_zw() {
        return order_zw;
    }

    public String getOrgName() {
        return OrgName;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public void setAppStatus(int appStatus) {
        AppStatus = appStatus;
    }

    public void setAppStatusText(String appStatusText) {
        AppStatusText = appStatusText;
    }

    public void setCompName(String compName) {
        CompName = compName;
    }

    public void setFlightDate(String flightDate) {
        FlightDate = flightDate;
    }

    public void setFlightNum(String flightNum) {
        FlightNum = flightNum;
    }

    public void setFlightRoute(String flightRoute) {
        FlightRoute = flightRoute;
    }

    public void setFlightTime(String flightTime) {
        FlightTime = flightTime;
    }

    public void setHarbor(String harbor) {
        Harbor = harbor;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public void setOrgName(String orgName) {
        OrgName = orgName;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

}
