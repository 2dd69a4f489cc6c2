/*
 * Sets up process-wide services when the application starts and keeps shared state in static
 * fields that every screen reads. onCreate runs its steps in a fixed order: card utilities, the
 * AppConfig instance, an encrypted greenDAO session, push registration, then the shared OkHttp
 * client. getDaoSession() returns null until onCreate has run initDatabase(), and getPayUtils()
 * reuses one PayUtils for the whole process.
 */
package com.brilezo.nmgairport;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.brilezo.nmgairport.config.SystemConfig;
import com.brilezo.nmgairport.db.DaoMaster;
import com.brilezo.nmgairport.db.DaoSession;
import com.brilezo.nmgairport.db.FixedOpenHelper;
import com.brilezo.nmgairport.entity.LoginData;
import com.brilezo.nmgairport.entity.ServerConfig;
import com.brilezo.nmgairport.entity.UserInfo;
import com.brilezo.nmgairport.utils.ApiClient;
import com.brilezo.nmgairport.utils.CardUtils;
import com.brilezo.nmgairport.utils.PayUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.greendao.database.Database;

import app.baseandroid.common.base.AppConfig;
import app.baseandroid.common.base.CrashApplication;
import app.baseandroid.common.utils.DigestUtils;
import app.baseandroid.common.utils.EncodedTables;
import app.baseandroid.common.utils.PreferenceBinder;

public class MyApp  extends CrashApplication {
	private static final String TAG = "MyApp";

    /**
     * Shared across the process; nothing in this class assigns it, so it stays null until other
     * code sets it.
     */
    public static LoginData loginData;

    public enum AppType {
        OWER,
        ADMIN,  // 管理者
    }

    public static UserInfo userInfo;

    /**
     * Assigned once in initDatabase(); getDaoSession() hands this same session to every caller.
     */
    private static DaoSession daoSession;

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    private static PayUtils payUtils;

    /**
     * The first call builds the instance with this activity and client. Later calls only replace
     * the activity, so a different apiClient passed afterwards is not used.
     */
    public static PayUtils getPayUtils(Activity activity, ApiClient apiClient) {
        if (payUtils == null) {
            payUtils = PayUtils.newInstance(activity, apiClient);
        } else {
            payUtils.setActivity(activity);
        }
        return payUtils;
    }

    //判断是否为测试服

    public static boolean isTestServer(Context context) {
        // Loads the "server_config" preferences into a fresh ServerConfig on every call, so the
        // answer follows whatever is stored there at that moment.
        SharedPreferences sp = context.getSharedPreferences("server_config", Context.MODE_PRIVATE);
        ServerConfig serverConfig = PreferenceBinder.loadFrom(ServerConfig.class, sp);
        // Only the exact string "true" counts: "TRUE", "false" or a null getIsTest() all give
        // false, and calling equals on the literal means a missing value cannot throw.
        return "true".equals(serverConfig.getIsTest());
    }

    /**
     * Returns false for every message, whatever its text, so any check the base class makes
     * through this hook is answered no.
     */
    @Override
    public boolean shouldReport(String message) {
        return false;
    }

    /**
     * super.onCreate() comes first so the base class's setup runs before these steps, and
     * AppConfig is installed before the database, push and HTTP steps so any of them that read
     * AppConfig find the SystemConfig instance.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        CardUtils.init();
        AppConfig.setInstance(new SystemConfig(this));
        initDatabase();
        initPush(this);
        initHttp();
    }

    /**
     * 初始化阿里云推送通道
     *
     * @param applicationContext
     */
    private void initPush(Context applicationContext) {
        PushServiceFactory.init(applicationContext);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // Registration finishes asynchronously; both outcomes are only logged, so a failure
        // neither stops startup nor is retried here.
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "init cloudchannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d(TAG, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    private void initDatabase() {
        FixedOpenHelper helper = new FixedOpenHelper(this, "flight.db", null);

        // 打开加密数据库
        Database db = helper.getEncryptedWritableDb(DigestUtils.getXORDeCodeVer2("66544C5DE727393305", EncodedTables.encodedTable4));
        // The password above is computed at run time by DigestUtils from the constant and
        // EncodedTables.encodedTable4; DaoMaster wraps the opened database and newSession() builds
        // the single session kept for getDaoSession().
        daoSession = new DaoMaster(db).newSession();
    }


    private void initHttp() {
        // 10000 ms is 10 s for both connect and read; the write timeout keeps OkHttp's default,
        // and the interceptor logs under the literal tag "TAG", not this class's TAG.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new LoggerInterceptor("TAG"))
                .build();


        // Installs this client as the one OkHttpUtils uses for its requests.
        OkHttpUtils.initClient(okHttpClient);
    }
}
