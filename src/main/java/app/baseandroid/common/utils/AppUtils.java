/*
 * Static helpers around the Android platform: package version lookups, file URIs and APK install
 * intents, file MD5 hashing, view measurement callbacks and unit conversion. It also offers a
 * foreground check and a persistent device identifier. getDeviceId combines getImei, system
 * identifiers and getMacAddress into one value kept in private shared preferences. Later calls
 * then return that same value until the app data is cleared.
 */
package app.baseandroid.common.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;
import java.util.UUID;

public class AppUtils {

  public static int dpToPxInt(float value, Context context) {
    return (int) dpToPx(value, context);
  }

  public static int getVersionCode(Context context) {
    return getVersionCodeOf(context, context.getPackageName());
  }

  /**
   * Returns version code 1 when the package is not installed, so callers cannot tell a missing
   * package from a real version 1.
   */
  public static int getVersionCodeOf(Context context, String packageName) {
    PackageManager pm = context.getPackageManager();
    try {
      PackageInfo pinfo = pm.getPackageInfo(packageName, 0);
      return pinfo.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return 1;
  }

  /**
   * From API 24, a FileProvider URI under the authority <package>.provider is used, and the
   * intent, if given, gets read permission. That authority must match the provider the app
   * declares. Older releases get a plain file URI.
   */
  public static Uri getFileUri(Context context, File file, Intent intent) {
    Uri uri;
    if (Build.VERSION.SDK_INT >= 24) {
      uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
      if (intent != null) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      }
    } else {
      uri = Uri.fromFile(file);
    }
    return uri;
  }

  /**
   * Returns null for a missing path, a directory or any read error. Otherwise it returns the
   * digest as upper-case hex, read in 1024-byte chunks.
   */
  public static String getFileMd5(File file) {
    if (file == null || !file.exists() || !file.isFile()) {
      return null;
    }
    MessageDigest digest = null;
    FileInputStream in = null;
    byte buffer[] = new byte[1024];
    int len;
    try {
      digest = MessageDigest.getInstance("MD5");
      in = new FileInputStream(file);
      while ((len = in.read(buffer, 0, 1024)) != -1) {
        digest.update(buffer, 0, len);
      }
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    } finally {
      try {
        if (in != null) {
          in.close();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    BigInteger bigInt = new BigInteger(1, digest.digest());
    String md5 = bigInt.toString(16).toUpperCase();
    // BigInteger drops leading zero digits, so a digest starting with byte 0x0A prints as 31
    // characters. This loop puts the zeros back to give a fixed length of 32.
    if (md5.length() < 32) {
      int missing = 32 - md5.length();
      String zeros = "";
      for (int idx = 0; idx < missing; idx++) {
        zeros += "0";
      }
      md5 = zeros + md5;
    }
    return md5;
  }

  /**
   * A missing file returns silently. NEW_TASK lets this start from a context that is not an
   * Activity.
   */
  public static void installApk(Context context, File file) {
    if (!file.exists()) {
      return;
    }
    Intent intent = new Intent();
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setAction(Intent.ACTION_VIEW);
    Uri uri = getFileUri(context, file, intent);
    intent.setDataAndType(uri, "application/vnd.android.package-archive");
    context.startActivity(intent);
  }

  /**
   * A null view or listener is ignored. The listener removes itself on the first layout pass, so
   * onMeasured fires only once.
   */
  public static void addOnMeasuredListener(final View view, final OnViewMeasuredListener listener) {
    if (view == null) {
      return;
    }
    if (listener == null) {
      return;
    }
    view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int height = view.getMeasuredHeight();
        int width = view.getMeasuredWidth();
        listener.onMeasured(view, width, height);
      }
    });
  }

  public static float dpToPx(float value, Context c) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, c.getResources().getDisplayMetrics());
  }

  public static String getVersionName(Context context) {
    return getVersionNameOf(context, context.getPackageName());
  }

  public static String getVersionNameOf(Context context, String packageName) {
    PackageManager pm = context.getPackageManager();
    try {
      PackageInfo pinfo = pm.getPackageInfo(packageName, 0);
      return pinfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return String.valueOf(1.0);
  }

  public static DisplayMetrics getDisplayMetrics(Context context) {
    DisplayMetrics dm = new DisplayMetrics();
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    windowManager.getDefaultDisplay().getMetrics(dm);

    return dm;
  }

  public static boolean isPackageInstalled(Context context, String pkgName) {
    PackageManager pm = context.getPackageManager();
    try {
      pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  /**
   * Picks the MAC source by API level: below 23 through Wi-Fi, exactly 23 through a single network
   * interface call, and 24 and up through the interface list.
   */
  public static String getMacAddress(Context context) {
    String hardwareAddress = "02:00:00:00:00:00";
    if (Build.VERSION.SDK_INT < 23) {
      return MacAddresses.fromWifi(context);
    }
    if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 24) {
      return MacAddresses.fromNetworkInterface();
    }
    if (Build.VERSION.SDK_INT >= 24) {
      return MacAddresses.fromNetworkInterfaces();
    }
    return hardwareAddress;
  }

  /**
   * The first call derives an ID and stores it under uniqueId in the device_info preferences.
   * Later calls return the stored value unchanged.
   */
  public static String getDeviceId(Context context) {
    SharedPreferences sp = context.getSharedPreferences("device_info", Context.MODE_PRIVATE);

    String uniqueId = sp.getString("uniqueId", "");

    if (StringUtils.isEmpty(uniqueId)) {
      // Fallback order is IMEI, then Android ID, then hardware serial, then MAC address, and the
      // first non-empty value wins.
      uniqueId = getImei(context);
      if (StringUtils.isEmpty(uniqueId)) {
        uniqueId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
      }
      if (StringUtils.isEmpty(uniqueId)) {
        uniqueId = Build.SERIAL;
      }
      if (StringUtils.isEmpty(uniqueId)) {
        uniqueId = getMacAddress(context);
      }
      // A value made only of zeros, such as 000000000000000, counts as unusable. Like an empty
      // result, it is replaced by a random UUID.
      if (StringUtils.isEmpty(uniqueId) || StringUtils.matchesPattern("^0+$", uniqueId)) {
        uniqueId = UUID.randomUUID().toString();
      }
      SharedPreferences.Editor editor = sp.edit();
      editor.putString("uniqueId", uniqueId);
      // commit writes synchronously, so the ID is stored before it is returned.
      editor.commit();
    }
    return uniqueId;
  }

  /**
   * A null context, or any failure while reading the label, gives an empty string.
   */
  public static String getAppName(Context context) {
    String returnString = "";
    if (context == null) {
      return returnString;
    }
    try {
      PackageManager pm = context.getPackageManager();
      ApplicationInfo applicationInfo = context.getApplicationInfo();
      returnString = String.valueOf(pm.getApplicationLabel(applicationInfo));
    } catch (Throwable e) {
      Log.i("", "getAppName >> e:" + e.toString());
    }

    return returnString;
  }

  /**
   * 判断应用是否在前台
   **/
  public static boolean isAppInForeground(Context context){
    // Looks only at the top running task and returns true when its base activity belongs to this
    // package. A null manager or an empty list gives false.
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningTaskInfo> tasks = null;
    if (am != null) {
      // 只取最前面的任务
      tasks = am.getRunningTasks(1);
    }
    if(tasks!=null){
      if(tasks.size() <= 0){
        return false;
      }
      for(final ActivityManager.RunningTaskInfo runningTaskInfo : tasks){
        if(runningTaskInfo.baseActivity.getPackageName().equals(context.getPackageName())){
          return true;
        }
      }
    }
    return false;
  }

  @SuppressWarnings("MissingPermission")
  private static String getImei(Context context) {
    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    String deviceId = "";
    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
      == PackageManager.PERMISSION_GRANTED) {
      deviceId = telephonyManager.getDeviceId();
    } else {
      deviceId = "";
    }
    return deviceId;
  }

  public interface OnViewMeasuredListener {
    void onMeasured(View v, int width, int height);
  }
}
