/*
 * Gives AppConfig the app's network settings: the default server URL, the common request fields
 * and an Authorization header built from the stored login token. It also has one static parameter
 * builder per API call. Each builder starts from AppConfig.getInstance().getParams(), which on
 * this class returns a new map of device and version fields, and then adds that call's own keys.
 * Callers can change the map they get back without affecting other requests. getAppConfig casts
 * the singleton, so the registered AppConfig must be a SystemConfig.
 */
package com.brilezo.nmgairport.config;

import android.content.Context;
import android.os.Build;

import com.brilezo.nmgairport.entity.Appointment;
import com.brilezo.nmgairport.entity.LoginData;
import com.brilezo.nmgairport.entity.VipBenefit;
import com.brilezo.nmgairport.fragment.VipFragment;
import com.brilezo.nmgairport.utils.DictionaryUtils;

import java.util.HashMap;
import java.util.Map;

import app.baseandroid.common.base.AppConfig;
import app.baseandroid.common.utils.AppUtils;
import app.baseandroid.common.utils.JsonUtils;
import app.baseandroid.common.utils.PreferenceStore;
import app.baseandroid.common.utils.ReflectionMapper;
import app.baseandroid.common.utils.StringUtils;
import zp.baseandroid.debug.DebugLogger;

public class SystemConfig extends AppConfig {


    public static boolean debugMode = true;

    public SystemConfig(Context context) {
        super(context);
    }

    static {

        // Runs once when the class loads, before any instance exists, turning DebugLogger on and
        // setting its host.
        DebugLogger.enabled = true;
        DebugLogger.host = "192.168.2.142";
    }

    public static String areaCode = "150000000";
    public static String province = "内蒙古自治区";

    // -Dnmgairport.server=<url> points the app at the backend stand-in (stubs/.../BackendServer)
    public static String defaultBaseUrl = System.getProperty("nmgairport.server", "https://service.example");

    //开发
    public static String devBaseUrl = "http://10.77.150.9:2087";

    /**
     * headersDir builds on this path to give "/.cache/nmgairport/headers".
     */
    public static String cacheDirName = "/.cache/nmgairport";
    public static String headersDir = cacheDirName + "/headers";

    /**
     * Order matters: a status index picks its label from positions 0 to 5, and any other index
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String[] orderStatusNames = {"审核中", "审核不通过", "审核通过", "已付款", "待打印", "已打印"};

    /**
     * The stored login is read on every call, so a token saved after login is used by the next
     * request. A null access token would be sent as "Bearer null" through string concatenation.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        PreferenceStore sp = PreferenceStore.open(context, "userinfo");
        LoginData data = sp.readFields(LoginData.class);
        headers.put("Authorization", "Bearer " + data.getAccessToken());
        return headers;
    }

    /**
     * Starts from the singleton's common fields and adds SoftSystem=Android, so these extra
     * headers carry the device fields as well.
     */
    @Override
    public Map<String, String> getOtherHeaders() {
        Map<String, String> params = AppConfig.getInstance().getParams();
        params.put("SoftSystem", "Android");
        return params;
    }

    @Override
    public String getSoftName() {
        return "nmgairport";
    }

    @Override
    public String getDefaultUrl() {
        return defaultBaseUrl;
    }

    /**
     * A new HashMap is returned on each call, which keeps the static builders independent of each
     * other. SoftVersion is the integer version code as text.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("SoftName", "nmgairport");
        params.put("SoftVersion", String.valueOf(AppUtils.getVersionCode(context)));
        params.put("MachineId", AppUtils.getDeviceId(context));
        params.put("DeviceName", Build.MODEL);
        params.put("DeviceVersion", Build.VERSION.RELEASE);
        params.put("DeviceType", "Android");

        return params;
    }

    /**
     * Throws ClassCastException if the singleton was set up as a different AppConfig subclass.
     */
    public static SystemConfig getAppConfig() {
        return (SystemConfig) AppConfig.getInstance();
    }

    /**
     * Both this method and versionCheckParams return only the common fields, with nothing added.
     */
    public Map<String, String> serverAddressParams() {
        return getParams();
    }

    public Map<String, String> versionCheckParams() {
        return getParams();
    }

    /**
     * 分页查询参数
     */
    public static Map<String, String> pageParams(int pageIndex) {
        // Page size is fixed at 50. pageIndex is sent as given and its range is not checked.
        Map<String, String> params = AppConfig.getInstance().getParams();
        params.put("PageIndex", String.valueOf(pageIndex));
        params.put("PageSize", String.valueOf(50));
        return params;
    }

    public static Map<String, String> advertParams(AdvertType type) {
        Map<String, String> params = AppConfig.getInstance().getParams();
        // The name of the enum constant is sent as the value.
        params.put("AdvertType", type.name());
        return params;
    }

    /**
     * 提交预约参数
     */
    public static Map<String, String> appointmentParams(Appointment appt) {
        Map<String, String> params = AppConfig.getInstance().getParams();
        // The mapper copies appt's fields into params first. ZkInfo is then written as JSON, and
        // because put replaces values, this JSON wins over any ZkInfo the mapper wrote.
        ReflectionMapper.toMap(params, appt);
        params.put("ZkInfo", JsonUtils.toJson(appt.getZkInfo()));
        return params;
    }

    public static Map<String, String> vipItemParams(VipFragment.VipType type, VipBenefit vipBenefit) {
        Map<String, String> params = AppConfig.getInstance().getParams();
        String key;
        String value;
        // HLYX sends HLYXId, and every other type, null included, sends VipEnjoyId. Example: type
        // HLYX with id "7" adds HLYXId=7.
        if (type == VipFragment.VipType.HLYX) {
            key = "HLYXId";
            value = vipBenefit.getHLYXId();
        } else {
            key = "VipEnjoyId";
            value = vipBenefit.getVipEnjoyId();
        }
        params.put(key, value);
        return params;
    }

    public static Map<String, String> dictParams(DictionaryUtils.DicType dicType) {
        Map<String, String> params = AppConfig.getInstance().getParams();
        params.put("EnCode", dicType.name());
        return params;
    }


    public static Map<String, String> articleIdParams(String articleId) {
        Map<String, String> params = AppConfig.getInstance().getParams();
        params.put("ArticleId", articleId);
        return params;
    }


    public static Map<String, String> articleListParams(String type, int pageIndex, int pageSize) {
        Map<String, String> params = AppConfig.getInstance().getParams();
        // Unlike the other paged builders, this one takes its page size from the caller.
        params.put("ArticleType", type);
        params.put("PageIndex", String.valueOf(pageIndex));
        params.put("PageSize", String.valueOf(pageSize));
        return params;
    }

    /**
     * 短信验证码参数
     */
    public static Map<String, String> smsParams(String mobile, String smsCode) {
        Map<String, String> params = AppConfig.getInstance().getParams();
        params.put("Mobile", mobile);
        params.put("SmsCode", smsCode);
        return params;
    }

    /**
     * 航班列表参数
     */
    public static Map<String, String> flightListParams(String area, String flightNum, int pageIndex) {
        Map<String, String> params = AppConfig.getInstance().getParams();
        // Area and FlightNum are never sent together. A non-empty area sends only Area and ignores
        // flightNum; an empty or null area sends FlightNum, even if that is empty too.
        if (!StringUtils.isEmpty(area)) {
            params.put("Area", area);
        } else {
            params.put("FlightNum", flightNum);
        }
        params.put("PageIndex", String.valueOf(pageIndex));
        params.put("PageSize", String.valueOf(50));
        return params;
    }

    /**
     * 发送短信验证码参数
     */
    public static Map<String, String> captchaParams(String mobile, String randstr, String ticket) {
        Map<String, String> params = AppConfig.getInstance().getParams();
        params.put("Mobile", mobile);
        params.put("Randstr", randstr);
        params.put("Ticket", ticket);
        return params;
    }

    public static Map<String, String> loginParams(String username, String password, String randstr, String ticket) {
        Map<String, String> params = AppConfig.getInstance().getParams();
        params.put("Account", username);
        // The password is sent as its lowercase MD5 digest rather than as typed, the same form
        // used by registerParams, resetPasswordParams and passwordParams.
        params.put("Password", StringUtils.md5(password).toLowerCase());
        params.put("Randstr", randstr);
        params.put("Ticket", ticket);
        return params;
    }

    /**
     * 预约记录列表查询
     */
    public static Map<String, String> appointmentListParams(String appStatus, String orderDate, String orgId, String keywords, int pageIndex) {
        Map<String, String> params = AppConfig.getInstance().getParams();
        params.put("AppStatus", appStatus);
        params.put("OrderDate", orderDate);
        params.put("OrgId", orgId);
        params.put("keywords", keywords);
        params.put("PageIndex", String.valueOf(pageIndex));
        params.put("PageSize", String.valueOf(50));
        return params;
    }

    /**
     * Same content as pageParams and pageListParams: the common fields plus PageSize 50.
     */
    public static Map<String, String> pageQueryParams(int pageIndex) {
        Map<String, String> params = AppConfig.getInstance().getParams();
        params.put("PageIndex", String.valueOf(pageIndex));
        params.put("PageSize", String.valueOf(50));
        return params;
    }

    /**
     * 订单号查询参数
     */
    public static Map<String, String> orderNoParams(String outTradeNo) {
        Map<String, String> params = AppConfig.getInstance().getParams();
        params.put("out_trade_no", outTradeNo);
        return params;
    }

    public static Map<String, String> paymentParams(String commodityId, String outTradeNo) {
        Map<String, String> params = AppConfig.getInstance().getParams();
        params.put("CommodityId", commodityId);
        // A null or empty order number leaves the out_trade_no key out entirely.
        if (!StringUtils.isEmpty(outTradeNo)) {
            params.put("out_trade_no", outTradeNo);
        }
        return params;
    }


    /**
     * 发送短信验证码参数
     */
    public static Map<String, String> sendCaptchaParams(String mobile, String randstr, String ticket) {
        Map<String, String> params = AppConfig.getInstance().getParams();
        params.put("Mobile", mobile);
        params.put("Randstr", randstr);
        params.put("Ticket", ticket);
        return params;
    }

    public static Map<String, String> registerParams(String username, String password, String truename, String idCard) {
        Map<String, String> params = AppConfig.getInstance().getParams();
        params.put("Account", username);
        params.put("Password", StringUtils.md5(password).toLowerCase());
        params.put("RealName", truename);
        params.put("IdCard", idCard);
        return params;
    }

    /**
     * 分页参数
     */
    public static Map<String, String> pageListParams(int pageIndex) {
        Map<String, String> params = AppConfig.getInstance().getParams();
        params.put("PageIndex", String.valueOf(pageIndex));
        params.put("PageSize", String.valueOf(50));
        return params;
    }

    public static Map<String, String> paymentCloseParams(String outTradeNo) {
        Map<String, String> params = AppConfig.getInstance().getParams();
        params.put("out_trade_no", outTradeNo);
        return params;
    }

    public static Map<String, String> verifyCodeParams(String mobile, String smsCode) {
        Map<String, String> params = AppConfig.getInstance().getParams();
        params.put("Mobile", mobile);
        params.put("SmsCode", smsCode);
        return params;
    }

    public static Map<String, String> resetPasswordParams(String mobile, String nextToken, String password) {
        Map<String, String> params = AppConfig.getInstance().getParams();
        params.put("Mobile", mobile);
        params.put("NextToken", nextToken);
        params.put("Password", StringUtils.md5(password).toLowerCase());
        return params;
    }

    public static Map<String, String> bindPhoneParams(String oldMobile, String newMobile, String randstr, String ticket) {
        Map<String, String> params = AppConfig.getInstance().getParams();
        // YMobile holds the current number and Mobile holds the new one.
        params.put("YMobile", oldMobile);
        params.put("Mobile", newMobile);
        params.put("Randstr", randstr);
        params.put("Ticket", ticket);
        return params;
    }

    public static Map<String, String> appIdParams(String appId) {
        Map<String, String> params = AppConfig.getInstance().getParams();
        // A null or empty appId leaves AppId out of the request.
        if (!StringUtils.isEmpty(appId)) {
            params.put("AppId", appId);
        }
        return params;
    }

    public static Map<String, String> passwordParams(String oldPassword, String newPassword) {
        Map<String, String> params = AppConfig.getInstance().getParams();
        // Both passwords are sent as lowercase MD5; YPassword is the old one.
        params.put("YPassword", StringUtils.md5(oldPassword).toLowerCase());
        params.put("Password", StringUtils.md5(newPassword).toLowerCase());
        return params;
    }

    public static Map<String, String> industryParams(String industryId) {
        Map<String, String> params = AppConfig.getInstance().getParams();
        params.put("IndustryId", industryId);
        return params;
    }

    public static Map<String, String> smsVerifyParams(String mobile, String smsCode) {
        Map<String, String> params = AppConfig.getInstance().getParams();
        params.put("Mobile", mobile);
        params.put("SmsCode", smsCode);
        return params;
    }

    public static Map<String, String> tokenParams() {
        Map<String, String> params = AppConfig.getInstance().getParams();

        // The method is static, so it opens the store with the singleton's context. It reads the
        // same "userinfo" LoginData that getHeaders uses.
        PreferenceStore sp = PreferenceStore.open(AppConfig.getInstance().getContext(), "userinfo");
        LoginData data = sp.readFields(LoginData.class);

        params.put("AccessToken", data.getAccessToken());
        params.put("RefreshToken", data.getRefreshToken());
        return params;
    }


    public static Map<String, String> itemIdParams(String itemId) {
        Map<String, String> params = AppConfig.getInstance().getParams();
        params.put("ItemId", itemId);
        return params;
    }

    /**
     * The only constant; advertParams sends its name as the AdvertType value.
     */
    public enum AdvertType {APP轮播}
}
