/*
 * Holds one appointment record as a plain Serializable bean: thirty-six String fields plus a list
 * of ZkInfo items, each with a getter and a setter that store and return values unchanged. Nothing
 * is validated or converted, and every field stays null until it is set. Dates, counts, prices and
 * identifiers are kept as text that callers must parse themselves.
 */
package com.brilezo.nmgairport.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field makes previously serialized instances fail to deserialize.
 */
public class Appointment implements Serializable {

    /**
     * Every field is a String except ZkInfo, so values such as Price and ServeCount carry no
     * numeric type and compare as text.
     */
    private String AppDate;
    private String AppId;
    private String AuthorId;
    private String AuthorName;
    private String CompId;
    private String CompName;
    private String ContactNum;
    private String Contacts;
    /**
     * FlightDate and FlightTime are separate strings; nothing here combines them or checks their
     * format.
     */
    private String FlightDate;
    private String FlightId;
    private String FlightNum;
    private String FlightRoute;
    private String FlightTime;
    private String FuWuName;
    private String GradeName;
    private String Guest;
    private String HKGSId;
    private String HKGSName;
    private String Harbor;
    private String IdCard;
    private String IndustryId;
    private String Join;
    private String LiBingName;
    private String MemberClass;
    private String NumberPlates;
    private String OrderNum;
    private String OrgId;
    private String OrgName;
    private String Price;
    private String Remarks;
    private String RoomName;
    /**
     * ServeCount is text as well, so a value like "3" must be parsed before it can be used as a
     * number.
     */
    private String ServeCount;
    private String ServeId;
    private String Telephone;
    private String Together;
    private String ZFCompName;

    /**
     * The field shares its name with its element type. Java reads ZkInfo as the type in
     * declarations and as this field in expressions such as the setter's assignment.
     */
    private List<ZkInfo> ZkInfo;

    /**
     * Each getter returns whatever was last set, or null if the field was never assigned.
     */
    public String getAppDate() {
        return AppDate;
    }

    public String getAppId() {
        return AppId;
    }

    public String getAuthorId() {
        return AuthorId;
    }

    public String getAuthorName() {
        return AuthorName;
    }

    public String getCompId() {
        return CompId;
    }

    public String getCompName() {
        return CompName;
    }

    public String getContactNum() {
        return ContactNum;
    }

    public String getContacts() {
        return Contacts;
    }

    public String getFlightDate() {
        return FlightDate;
    }

    public String getFlightId() {
        return FlightId;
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

    public String getFuWuName() {
        return FuWuName;
    }

    public String getGradeName() {
        return GradeName;
    }

    public String getGuest() {
        return Guest;
    }

    public String getHKGSId() {
        return HKGSId;
    }

    public String getHKGSName() {
        return HKGSName;
    }

    public String getHarbor() {
        return Harbor;
    }

    public String getIdCard() {
        return IdCard;
    }

    public String getIndustryId() {
        return IndustryId;
    }

    public String getJoin() {
        return Join;
    }

    public String getLiBingName() {
        return LiBingName;
    }

    public String getMemberClass() {
        return MemberClass;
    }

    public String getNumberPlates() {
        return NumberPlates;
    }

    public String getOrderNum() {
        return OrderNum;
    }

    public String getOrgId() {
        return OrgId;
    }

    public String getOrgName() {
        return OrgName;
    }

    public String getPrice() {
        return Price;
    }

    public String getRemarks() {
        return Remarks;
    }

    public String getRoomName() {
        return RoomName;
    }

    public String getServeCount() {
        return ServeCount;
    }

    public String getServeId() {
        return ServeId;
    }

    public String getTelephone() {
        return Telephone;
    }

    public String getTogether() {
        return Together;
    }

    public String getZFCompName() {
        return ZFCompName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by this
     * object and by anyone else holding the list.
     */
    public List<ZkInfo> getZkInfo() {
        return ZkInfo;
    }

    /**
     * Setters in this form use a lower-case parameter, so the capitalized name on the left already
     * refers to the field.
     */
    public void setAppDate(String appDate) {
        AppDate = appDate;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public void setAuthorId(String authorId) {
        AuthorId = authorId;
    }

    public void setAuthorName(String authorName) {
        AuthorName = authorName;
    }

    public void setCompId(String compId) {
        CompId = compId;
    }

    public void setCompName(String compName) {
        CompName = compName;
    }

    public void setContactNum(String contactNum) {
        ContactNum = contactNum;
    }

    public void setContacts(String contacts) {
        Contacts = contacts;
    }

    public void setFlightDate(String flightDate) {
        FlightDate = flightDate;
    }

    public void setFlightId(String flightId) {
        FlightId = flightId;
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

    public void setFuWuName(String fuWuName) {
        FuWuName = fuWuName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public void setGuest(String guest) {
        Guest = guest;
    }

    /**
     * The parameter has the field's exact name, so this. is what makes the assignment reach the
     * field. Without it, the parameter would be assigned to itself.
     */
    public void setHKGSId(String HKGSId) {
        this.HKGSId = HKGSId;
    }

    public void setHKGSName(String HKGSName) {
        this.HKGSName = HKGSName;
    }

    public void setHarbor(String harbor) {
        Harbor = harbor;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public void setIndustryId(String industryId) {
        IndustryId = industryId;
    }

    public void setJoin(String join) {
        Join = join;
    }

    public void setLiBingName(String liBingName) {
        LiBingName = liBingName;
    }

    public void setMemberClass(String memberClass) {
        MemberClass = memberClass;
    }

    public void setNumberPlates(String numberPlates) {
        NumberPlates = numberPlates;
    }

    public void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public void setOrgName(String orgName) {
        OrgName = orgName;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public void setRoomName(String roomName) {
        RoomName = roomName;
    }

    public void setServeCount(String serveCount) {
        ServeCount = serveCount;
    }

    public void setServeId(String serveId) {
        ServeId = serveId;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public void setTogether(String together) {
        Together = together;
    }

    /**
     * Same shadowing as setHKGSId: dropping this. would leave the field unchanged.
     */
    public void setZFCompName(String ZFCompName) {
        this.ZFCompName = ZFCompName;
    }

    /**
     * Stores the caller's list by reference, and a null list is kept as null. For serialization to
     * succeed, every element must itself be Serializable.
     */
    public void setZkInfo(List<ZkInfo> zkInfo) {
        ZkInfo = zkInfo;
    }
}
