/*
 * Runs at startup: it resolves the server address, checks for a newer app version, then opens
 * MainActivity. initData shows the version name, calls fetchServerAddress, makes tvTips retry the
 * version check, and starts PushService. fetchServerAddress saves a fetched ServerConfig to the
 * "server_config" preferences, or loads the saved one on failure, sets the base URL, then calls
 * fetchVersionInfo. That passes the UpdateInfo to handleVersionInfo, which either opens the main
 * screen after two seconds or shows an update dialog whose left button downloads and then
 * installs.
 */
package com.brilezo.nmgairport.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.databinding.AboutBinding;
import com.brilezo.nmgairport.base.BaseActivity;
import com.brilezo.nmgairport.config.ServiceParameters;
import com.brilezo.nmgairport.config.SystemConfig;
import com.brilezo.nmgairport.entity.ServerConfig;
import com.brilezo.nmgairport.entity.UpdateInfo;
import com.brilezo.nmgairport.push.PushService;
import com.brilezo.nmgairport.utils.ApiClient;
import com.brilezo.nmgairport.widget.InfoDialog;

import java.io.File;

import zp.baseandroid.common.http.ResponseBody2;
import zp.baseandroid.common.http.ResultListener;
import app.baseandroid.common.utils.AppUtils;
import app.baseandroid.common.utils.JsonUtils;
import app.baseandroid.common.utils.PreferenceBinder;

public class WelcomeActivity extends BaseActivity<AboutBinding> {

    private void handleVersionInfo(UpdateInfo updateInfo) {
        // The server version is compared as an integer with the installed version code. For
        // example, "12" against an installed 11 means an upgrade. A non-numeric value throws
        // NumberFormatException.
        boolean upgrade = Integer.parseInt(updateInfo.getVersion()) > AppUtils.getVersionCode(this);
        if (upgrade) {
            // 有新版本，显示下载信息
            binding.tvTips.setText("\u53d1\u73b0\u65b0\u7248\u672c\u3002");

            InfoDialog infoDialog = new InfoDialog(this, "", updateInfo.getContent());
            // Back cannot close the dialog, so the user must pick one of its buttons.
            infoDialog.setBackCancelable(false);
            // The left button starts the download, and downloadUpdate later replaces this handler
            // with retry or install.
            infoDialog.setLeftButton("", view -> {
                downloadUpdate(infoDialog, updateInfo);
            });
            infoDialog.setRightButton("", view -> {
                // 取消升级
                infoDialog.dismiss();
                // When forceUpdate is "true", declining finishes this screen instead of going on
                // to MainActivity.
                if ("true".equals(updateInfo.getForceUpdate())) {
                    // 强制更新则直接退出应用
                    finish();
                } else {
                    binding.tvTips.setText("\u5df2\u53d6\u6d88\u66f4\u65b0\u3002");
                    // After 2000 ms the app opens the main screen, which leaves the tip text on
                    // screen before it goes.
                    new Handler().postDelayed(() -> gotoMain(), 2000);
                }
            });
        } else {
            // 没有新版本，直接进入主页面
            binding.tvTips.setText("\u5df2\u662f\u6700\u65b0\u7248\u672c\u3002");
            new Handler().postDelayed(() -> gotoMain(), 2000);
        }
    }

    private void downloadUpdate(InfoDialog infoDialog, UpdateInfo updateInfo) {
        infoDialog.showProgress();
        apiClient.downloadFile(updateInfo.getDownLoadUrl(), new ApiClient.DownloadCallback<File>() {
            @Override
            public void onProgress(float progress, long count) {
                // progress is multiplied by 100 and truncated, so 0.425 shows 42.
                infoDialog.setProgress((int) (progress * 100));
            }

            @Override
            public void onFailure(int errCode, String msg) {
                super.onFailure(errCode, msg);
                // After a failure the left button is rebound to retry the same download in the
                // same dialog.
                infoDialog.setLeftButton("", view -> {
                    downloadUpdate(infoDialog, updateInfo);
                });
            }

            @Override
            public void onSuccess(File file) {
                // On success nothing installs yet; a further tap on the left button closes the
                // dialog and hands the file to installApk.
                infoDialog.setLeftButton("", view -> {
                    infoDialog.dismiss();
                    // 安装新版本
                    System.out.println(file.getAbsolutePath());
                    AppUtils.installApk(getActivityContext(), file);
                });
            }
        });
    }

    private void fetchServerAddress() {
        binding.tvTips.setEnabled(false);
        binding.tvTips.setText("\u7248\u672c\u4fe1\u606f\u83b7\u53d6\u4e2d...");
        apiClient.request(ServiceParameters.GET_SERVER_ADDRESS,
                SystemConfig.getAppConfig().serverAddressParams(), new ResultListener() {
                    @Override
                    public void onResult(ResponseBody2 resp) {
                        // The private "server_config" preferences store the last server address
                        // that was fetched successfully.
                        SharedPreferences prefs = getSharedPreferences("server_config", Context.MODE_PRIVATE);
                        ServerConfig serverConfig;
                        if (resp.getSuccess()) {
                            serverConfig = JsonUtils.fromJson(ServerConfig.class, resp.getDataJson());
                            // 保存服务器地址到本地
                            PreferenceBinder.saveTo(serverConfig, prefs);
                        } else {
                            // 从本地加载
                            serverConfig = PreferenceBinder.loadFrom(ServerConfig.class, prefs);
                        }
                        // 设置服务器地址并读取版本信息
                        SystemConfig.setBaseUrl(serverConfig.getDomain());
                        // fetchVersionInfo is reached on both branches, and only after setBaseUrl.
                        fetchVersionInfo();
                    }

                    @Override
                    public boolean isDebug() {
                        return false;
                    }
                });
    }

    private void fetchVersionInfo() {
        apiClient.request(ServiceParameters.VERSION_CHECK, SystemConfig.getAppConfig().versionCheckParams(),
                new ResultListener() {
                    @Override
                    public void onResult(ResponseBody2 resp) {
                        dismissLoading();
                        if (resp.getSuccess()) {
                            UpdateInfo updateInfo = JsonUtils.fromJson(UpdateInfo.class, resp.getDataJson());
                            handleVersionInfo(updateInfo);
                        } else {
                            // On failure tvTips is enabled again, since fetchServerAddress
                            // disabled it; its click listener then retries the version check.
                            binding.tvTips.setEnabled(true);
                            binding.tvTips.setText("");
                        }
                    }

                    @Override
                    public boolean isDebug() {
                        return false;
                    }
                });
    }

    private void gotoMain() {
        Intent intent = getIntent();
        intent.getBooleanExtra("", false);

        // The launching intent is reused with its extras and retargeted to MainActivity, and this
        // screen then finishes.
        startActivity(intent.setClass(getActivityContext(), MainActivity.class));
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
            }
        });
    }

    @Override
    protected void initData() {
        binding.tvVersion.setText("" + AppUtils.getVersionName(this));
        fetchServerAddress();
        // A tap retries only the version check, because the server address has already been set by
        // then.
        binding.tvTips.setOnClickListener(view -> fetchVersionInfo());

        // 开启推送服务
        startService(new Intent(this, PushService.class));
    }
}
