/*
 * Holds process-wide app configuration in static state. A subclass registered through setInstance
 * supplies the app name, the default server URL and the request parameters. Static setters and
 * getters manage the base, upload and backup URLs. setInstance must run before setUrls is given an
 * empty URL and before getBaseUrl fills an empty value, because both read the subclass default.
 * getHeaders builds the common HTTP headers, including a natively encoded token made from the app
 * name and the current timestamp.
 */
package app.baseandroid.common.base;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.baseandroid.common.utils.DigestUtils;
import app.baseandroid.common.utils.EncodedTables;
import app.baseandroid.common.utils.StringUtils;
import app.baseandroid.common.utils.TimeStamps;

/**
 * 应用配置类
 */
public abstract class AppConfig {

  /**
   * The single registered subclass. It stays null until setInstance is called, and nothing here
   * creates one.
   */
  private static AppConfig instance;
  private static String baseUrl = "";
  private static String defaultUrl = "";
  private static String backupUrl = "";
  private static String cacheHost = "";
  private static String uploadUrl = "";
  private static String cacheTag = "";

  public static String serverAddress = System.getProperty("nmgairport.server") == null ?
      "203.0.113.10" : java.net.URI.create(System.getProperty("nmgairport.server")).getHost();
  public static boolean debugEnabled = true;
  public static String systemInfoKey = "system_info";
  public static String softInfoKey = "soft_info";
  public static String deviceInfosKey = "deviceInfos";
  protected Context context;

  public AppConfig(Context context) {
    this.context = context;
  }

  public static void setInstance(AppConfig config){
    instance = config;
  }

  public static void setUrls(String url, String uploadUrl, String backupUrl) {
    AppConfig.baseUrl = StringUtils.isEmpty(url) ?
        getInstance().getDefaultUrl() : (url.startsWith("http") ? url : "http://" + url);
    AppConfig.uploadUrl = StringUtils.isEmpty(uploadUrl) ?
        AppConfig.baseUrl : (uploadUrl.startsWith("http") ? uploadUrl : "http://" + uploadUrl);
    AppConfig.backupUrl = StringUtils.isEmpty(backupUrl) ? AppConfig.baseUrl : (backupUrl.startsWith("http") ? backupUrl : "http://" + backupUrl);
  }

  public static AppConfig getInstance() {
    return instance;
  }

  public static void setBaseUrl(String url) {
    setUrls(url, "", "");
  }

  public static String getCachePath(){
    if(instance!=null){
      return "/.cache/" + instance.getSoftName();
    }
    return "/.cache/base";
  }

  /**
   * Fills an empty base URL lazily from the registered subclass default, so the first call needs
   * setInstance to have been done.
   */
  public static String getBaseUrl() {
    if (StringUtils.isEmpty(baseUrl)) {
      baseUrl = getInstance().getDefaultUrl();
    }
    return baseUrl;
  }

  /**
   * The User-Link value is the string softName=<name>&timeStamp=<now> passed through the native
   * encoder with the shared table. Without an instance, the string starts at &timeStamp. The
   * timestamp is read on every call, so each header map carries a fresh token.
   */
  public Map<String, String> getHeaders() {
    Map<String, String> headers = new HashMap<>();
    headers.put("UserAgent", "Android");
    headers.put("User-Agent", "Android");
    StringBuilder sb = new StringBuilder();
    if (getInstance() != null) {
      sb.append("softName=" + getInstance().getSoftName());
    }
    sb.append("&timeStamp=" + TimeStamps.now());
    String userLink = DigestUtils.getXORCodeXVer2(sb.toString(), EncodedTables.encodedTable4);
    headers.put("User-Link", userLink);

    return headers;
  }

  public abstract String getSoftName();

  public abstract String  getDefaultUrl();

  public abstract Map<String, String> getParams();

  public Map<String, String> getOtherHeaders(){
    return null;
  }

  public Context getContext() {
    return context;
  }
}
