/*
 * Builds app storage paths under external storage and creates any missing directories on each
 * call.
 */
package app.baseandroid.common.utils;

import android.os.Environment;

import java.io.File;

import app.baseandroid.common.base.AppConfig;

public class StorageUtils {

    /**
     * 获得扩展根目录
     */
    public static String getExternalStoragePath() {
        // 获取扩展SD Card根目录
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getApkPath(String fileName) {
        String apkPath = getCachePath() + "/apk";
        File file = new File(apkPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return apkPath + "/" + fileName;
    }

    public static String getCachePath() {
        // The static AppConfig.getCachePath is reached through the instance expression, so a null
        // instance still works and gives /.cache/base. Otherwise the result is <external
        // root>/.cache/<soft name>.
        String cachePath = getExternalStoragePath() + AppConfig.getInstance().getCachePath();
        File file = new File(cachePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return cachePath;
    }
}
