/*
 * Hosts the four bottom-bar tabs as fragments that are all added once and then shown or hidden,
 * and handles double-back-to-exit. The last tab is guarded by a login check. When that check
 * fails, the previous tab is remembered and loginRedirectPending is set. onResume later returns to
 * that tab or shows the guarded one, depending on whether MyApp.userInfo has been filled in
 * meanwhile. Opening the guarded tab while signed in also refreshes the cached profile and
 * broadcasts loginChangedAction.
 */
package com.brilezo.nmgairport.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.widget.Toast;

import com.brilezo.nmgairport.MyApp;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.databinding.MainBinding;
import com.brilezo.nmgairport.base.BaseActivity;
import com.brilezo.nmgairport.config.ServiceParameters;
import com.brilezo.nmgairport.entity.UserInfo;
import com.brilezo.nmgairport.fragment.HomeFragment;
import com.brilezo.nmgairport.fragment.VipFragment;
import com.brilezo.nmgairport.fragment.MineFragment;
import com.brilezo.nmgairport.utils.AccountUtils;
import com.brilezo.nmgairport.widget.TipToast;

import zp.baseandroid.common.http.ResponseBody2;
import zp.baseandroid.common.http.ResultListener;
import app.baseandroid.common.utils.AppManager;
import app.baseandroid.common.utils.JsonUtils;
import app.baseandroid.common.utils.PreferenceStore;
import app.baseandroid.common.utils.XIntent;

public class MainActivity extends BaseActivity<MainBinding> {

    /**
     * Set in initView and cleared in onDestroy only if it still refers to this activity, so an
     * older instance being destroyed does not wipe a newer one.
     */
    public static MainActivity instance;

    /**
     * Keys 0 to 3 match bottom-bar positions; showFragment looks fragments up by key, so the keys
     * must stay contiguous from 0.
     */
    private SparseArray<Fragment> fragments;

    private long lastBackPressTime;

    /**
     * While true, bar selections are ignored until onResume resolves the login redirect.
     */
    private boolean loginRedirectPending;

    private int lastSelectedTab;

    /**
     * Shows the fragment at index and hides all others in one transaction; an index outside
     * 0..size-1 hides every fragment.
     */
    private void showFragment(int index) {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (index == i) {
                trans.show(fragment);
            } else {
                trans.hide(fragment);
            }
        }
        trans.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    public void selectTab(int index) {
        binding.bottomBar.setCurrentItem(index);
    }

    @Override
    @Deprecated
    protected void initView() {
        instance = this;
        // All fragments are added up front, so switching tabs only toggles visibility and each
        // fragment keeps its state.
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        fragments = new SparseArray<>();
        fragments.put(0, new HomeFragment());
        fragments.put(1, VipFragment.newInstance(VipFragment.VipType.HLYX));
        fragments.put(2, VipFragment.newInstance(VipFragment.VipType.HYZX));
        fragments.put(3, new MineFragment());

        for (int i = 0; i < fragments.size(); i++) {
            trans.add(R.id.lyt_content, fragments.get(i));
        }
        trans.commit();

        binding.bottomBar.setOnItemSelectedListener((bottomBarItem, previousPosition, currentPosition) -> {
            if (loginRedirectPending) {
                return;
            }

            // Only the last position (3, MineFragment) requires login.
            if (currentPosition == fragments.size() - 1) {
                if (!AccountUtils.checkLogin(MainActivity.this)) {
                    // The fragment is not switched here, so the previous tab stays visible until
                    // onResume decides.
                    lastSelectedTab = previousPosition;
                    loginRedirectPending = true;
                    return;
                } else {
                    // 加载服务器的个人信息并缓存
                    apiClient.request(ServiceParameters.USER_INFO, null, new ResultListener() {
                        @Override
                        public void onResult(ResponseBody2 response) {
                            // The profile refresh runs in the background; the tab is shown below
                            // at once without waiting for it.
                            if (response.getSuccess()) {
                                UserInfo user = JsonUtils.fromJson(UserInfo.class, response.getDataJson());
                                PreferenceStore prefs = PreferenceStore.open(getActivityContext(), "userinfo");
                                prefs.saveFields(user);
                                MyApp.userInfo = user;
                                broadcastActions(new String[]{LoginActivity.loginChangedAction});
                            }
                        }

                        @Override
                        public boolean isDebug() {
                            return false;
                        }

                    });
                }
            }

            showFragment(currentPosition);
        });

        showFragment(0);
    }

    @Override
    protected void initData() {
        // This also runs again from onNewIntent, so push binding and the message-list flag are
        // checked again for every new intent.
        if (AccountUtils.checkLoginAndRedirect(this, false)) {
            AccountUtils.bindPushAccount(MyApp.userInfo.getUserId()); // 绑定用户和推送ID
            if (getIntent().getBooleanExtra("", false)) {
                // 按标志打开消息列表
                XIntent.create().launch(this, MsgListActivity.class);
            }
        } else {
            System.out.println("");
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // For example, a first press at t=10000 with lastBackPressTime 0 gives 10000 > 2000
            // and shows the hint; a second press at t=11500 gives 1500 and exits. The key is
            // consumed either way.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) { // 设置两次事件间隔超过2秒
                TipToast.createToast(MainActivity.this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            } else {
                AppManager.getInstance().exitApp(this);
            }
            lastBackPressTime = System.currentTimeMillis();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent lets initData read the extras of the new intent through getIntent.
        setIntent(intent);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (loginRedirectPending) {
            // Cleared before selectTab so the listener does not ignore a selection event raised
            // while restoring the tab.
            loginRedirectPending = false;

            // A null userInfo means the user came back without signing in.
            if (MyApp.userInfo == null) {
                selectTab(lastSelectedTab);
                binding.bottomBar.a(3).setStatus(false);
            } else {
                showFragment(3);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
