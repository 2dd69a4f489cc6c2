/*
 * Builds a home screen from a banner carousel, a four-icon shortcut grid, an urgent-message
 * ticker, up to three VIP benefit tiles and a notice list. initView wires the views and adapters.
 * initData starts four independent requests, and each of their callbacks counts down a shared
 * four-slot CountDownLatch through checkLoadComplete. The last callback dismisses the loading
 * indicator and calls j() on the pull-to-refresh scroll view. Pulling down reruns initData with a
 * fresh latch. Urgent messages alone are reloaded on resume and when the registered receiver
 * fires, but only once the latch has reached zero.
 */
package com.brilezo.nmgairport.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.brilezo.nmgairport.MyApp;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.activity.AddAppointmentActivity;
import com.brilezo.nmgairport.activity.AppointmentListActivity;
import com.brilezo.nmgairport.activity.FlightInquiryActivity;
import com.brilezo.nmgairport.activity.MainActivity;
import com.brilezo.nmgairport.activity.MsgListActivity;
import com.brilezo.nmgairport.activity.NoticeActivity;
import com.brilezo.nmgairport.activity.VipDetailActivity;
import com.brilezo.nmgairport.adapter.MainModuleAdapter;
import com.brilezo.nmgairport.adapter.MainVipSelectionAdapter;
import com.brilezo.nmgairport.adapter.NoticeAdapter;
import com.brilezo.nmgairport.base.BaseFragment;
import com.brilezo.nmgairport.config.ServiceParameters;
import com.brilezo.nmgairport.config.SystemConfig;
import com.brilezo.nmgairport.databinding.HomeBinding;
import com.brilezo.nmgairport.entity.AdItem;
import com.brilezo.nmgairport.entity.Appointment;
import com.brilezo.nmgairport.entity.ArticleSummary;
import com.brilezo.nmgairport.entity.IconItem;
import com.brilezo.nmgairport.entity.LoginData;
import com.brilezo.nmgairport.entity.NoticeItem;
import com.brilezo.nmgairport.entity.VipBenefit;
import com.brilezo.nmgairport.entity.VipDetail;
import com.brilezo.nmgairport.pullrefresh.ITipsView;
import com.brilezo.nmgairport.utils.AccountUtils;
import com.brilezo.nmgairport.utils.BannerImageLoader;
import com.brilezo.nmgairport.utils.DataEntityUtils;
import com.brilezo.nmgairport.utils.NoticePresenter;
import com.brilezo.nmgairport.utils.ResultCallback;
import com.brilezo.nmgairport.utils.ToolbarScrollHelper;
import com.brilezo.nmgairport.utils.UserRoles;
import com.brilezo.nmgairport.widget.SimpleInfoDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.b;
import com.youth.banner.Banner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import zp.baseandroid.common.http.ResponseBody2;
import zp.baseandroid.common.http.ResultListener;
import app.baseandroid.common.utils.AppUtils;
import app.baseandroid.common.utils.CollectionUtils;
import app.baseandroid.common.utils.JsonUtils;
import app.baseandroid.common.utils.XIntent;
import zp.baseandroid.receiver.ActionReceiver;

public class HomeFragment extends BaseFragment<HomeBinding> implements View.OnClickListener {
    public static String refreshAction = "";
    /**
     * Backing lists handed to the adapters at setup. modules is filled in place by
     * setupModuleList, while VIP and notice data reach their adapters through setData instead.
     */
    private final List<IconItem> modules = new ArrayList<>();
    private final List<VipBenefit> vips = new ArrayList<>();
    private final List<ArticleSummary> notices = new ArrayList<>();

    /**
     * Counts the loads still outstanding in the current initData round. It starts at 4, and every
     * path of each of the four loaders calls checkLoadComplete exactly once.
     */
    private CountDownLatch loadLatch;

    private Banner banner;
    /**
     * Reused list of banner picture URLs, cleared and refilled on each successful banner load.
     */
    private List<String> bannerImages;

    private MainModuleAdapter moduleAdapter;
    private MainVipSelectionAdapter vipAdapter;
    private NoticeAdapter noticeAdapter;
    private NoticePresenter noticePresenter;

    private void setupModuleList(RecyclerView recyclerView) {
        moduleAdapter = new MainModuleAdapter(activity, modules);
        recyclerView.setAdapter(moduleAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false));
        recyclerView.addOnItemTouchListener(new b(activity, recyclerView) {
            @Override
            public void a(View view, int position) {
                // Positions follow the icon order built below: 0 opens an appointment, 1 the
                // flight inquiry screen, 2 switches the host to tab 1, 3 the appointment list.
                switch (position) {
                    case 0:
                        if (!AccountUtils.checkLogin(getActivity())) {
                            return;
                        }
                        // Admins skip both checks. A member must also have isVip equal to the
                        // string "true", and any other role is refused with a toast. For example,
                        // a member whose isVip is "false" gets the non-member toast.
                        UserRoles roles = new UserRoles(MyApp.loginData.getRoleCode());
                        if (!roles.isAdmin()) {
                            if (!roles.isMember()) {
                                showToast("当前登录用户暂无法在线预约");
                                return;
                            } else if (!"true".equals(MyApp.userInfo.getIsVip())) {
                                showToast("非会员无法在线预约");
                                return;
                            }
                        }
                        openAppointment();
                        break;
                    case 1:
                        XIntent.create().launch(getContext(), FlightInquiryActivity.class);
                        break;
                    // The cast requires the host activity to be MainActivity, otherwise it throws
                    // ClassCastException.
                    case 2:
                        ((MainActivity) getActivity()).selectTab(1);
                        break;
                    case 3:
                        if (!AccountUtils.checkLogin(getActivity())) {
                            return;
                        }
                        // A login user type equal to the memeber constant's name opens the list as
                        // OWER, and every other user type opens it as ADMIN.
                        XIntent.create()
                                .putSerializable("appType", MyApp.loginData.getUserType().equals(LoginData.UserType.memeber.name()) ? MyApp.AppType.OWER : MyApp.AppType.ADMIN)
                                .launch(getContext(), AppointmentListActivity.class);
                        break;

                }
            }
        });

        // Cleared first so that running setup again does not append a second set of four icons.
        modules.clear();
        int[] icons = new int[]{
                R.drawable.module_appoint_service,
                R.drawable.module_flight_inquiry,
                R.drawable.module_selection,
                R.drawable.module_order
        };
        String[] texts = new String[]{
                "",
                "",
                "",
                ""
        };

        // texts is indexed by the length of icons, so it must be at least as long. The array order
        // fixes which switch case each grid cell triggers.
        for (int i = 0; i < icons.length; i++) {
            IconItem item = new IconItem();
            item.resId = icons[i];
            item.text = texts[i];

            modules.add(item);
        }

        moduleAdapter.notifyDataSetChanged();
    }

    /**
     * 设置banner指示器显示
     */
    private void updateBannerIndicator(LinearLayout indicator, int index, int normal, int selected) {
        // Example: index 2 over four children gives child 2 the selected width and children 0, 1
        // and 3 the normal width.
        for (int i = 0; i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).getLayoutParams().width = i == index ? selected : normal;
        }
    }

    private void setupVipList(RecyclerView recyclerView) {
        vipAdapter = new MainVipSelectionAdapter(activity, vips);
        recyclerView.setAdapter(vipAdapter);
        // Three columns, matching the three-item cap applied in loadVipSelection.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        recyclerView.addOnItemTouchListener(new b(activity, recyclerView) {
            @Override
            public void a(View view, int position) {
                // The position indexes the adapter's current items, so it is only valid for the
                // list as last set.
                VipBenefit vip = vipAdapter.getItems().get(position);
                openVipDetail(vip);
            }
        });
    }

    private void openVipDetail(final VipBenefit vip) {
        showLoading("");

        // Always asks for the HLYX detail with the HLYX type, unlike VipFragment, which picks the
        // endpoint by its own type.
        apiClient.request(ServiceParameters.VIP_HLYX_DETAIL, SystemConfig.vipItemParams(VipFragment.VipType.HLYX, vip), new ResultListener() {
            @Override
            public boolean isDebug() {
                return false;
            }

            @Override
            public void onResult(ResponseBody2 body) {
                // Dismissed before branching so that both the success and failure paths clear the
                // indicator.
                dismissLoading();

                if (body.getSuccess()) {
                    VipDetail vipDetail = JsonUtils.fromJson(VipDetail.class, body.getDataJson());
                    XIntent it = XIntent.create();
                    it.putSerializable("vipDetail", vipDetail);
                    it.putSerializable("vipType", VipFragment.VipType.HLYX);
                    it.launch(HomeFragment.this.getActivity(), VipDetailActivity.class);
                } else {
                    showToast(body.getMsg());
                }
            }
        });
    }

    private void setupNoticeList(RecyclerView recyclerView) {
        noticeAdapter = new NoticeAdapter(activity, notices);
        recyclerView.setAdapter(noticeAdapter);
        // Refusing vertical scrolling keeps the notice list from scrolling by itself and leaves
        // vertical scrolling to the enclosing scroll view.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.addOnItemTouchListener(new b(activity, recyclerView) {
            @Override
            public void a(View view, int position) {
                ArticleSummary notice = noticeAdapter.getItems().get(position);
                // noticePresenter is assigned in loadNotices, so this handler relies on that load
                // having already run.
                noticePresenter.loadNoticeDetail(notice);
            }
        });
    }

    private void loadVipSelection() {
        // Only the first page is requested, since the home screen shows a short preview.
        apiClient.request(ServiceParameters.VIP_HLYX, SystemConfig.pageParams(1), new ResultListener() {
            @Override
            public boolean isDebug() {
                return false;
            }

            @Override
            public void onResult(ResponseBody2 body) {
                if (body.getSuccess()) {
                    List<VipBenefit> selections = DataEntityUtils.parseDataList(VipBenefit.class, body.getDataJson());
                    // Example: five results show the first three. Three or fewer, or an empty
                    // result, are passed to the adapter unchanged.
                    if (!CollectionUtils.isEmpty(selections) && selections.size() > 3) {
                        vipAdapter.setData(selections.subList(0, 3));
                    } else {
                        vipAdapter.setData(selections);
                    }
                } else {
                    showToast(body.getMsg());
                }
                // Reached on both success and failure, so the latch always gets this loader's
                // count.
                checkLoadComplete();
            }
        });
    }

    private void openAppointment() {
        showLoading("");

        apiClient.request(ServiceParameters.APPOINTMENT_ADD_DETAIL, SystemConfig.appIdParams(""), new ResultListener() {
            @Override
            public boolean isDebug() {
                return false;
            }

            @Override
            public void onResult(ResponseBody2 body) {
                dismissLoading();

                // On success the parsed Appointment is handed to AddAppointmentActivity. On
                // failure only the server message is shown.
                if (body.getSuccess()) {
                    Appointment appointment = JsonUtils.fromJson(Appointment.class, body.getDataJson());

                    XIntent it = XIntent.create();
                    it.putSerializable("appointment", appointment);
                    it.launch(getActivity(), AddAppointmentActivity.class);
                } else {
                    showToast(body.getMsg());
                }
            }
        });
    }

    /**
     * 调整banner指示器，使用反射
     */
    private void adjustBannerIndicator() {
        try {
            // Reads a private Banner field as the indicator LinearLayout. Any failure, such as a
            // missing field, a different type, or layout params that are not RelativeLayout's,
            // lands in the catch and leaves the indicator as it was.
            Field field = Banner.class.getDeclaredField("");
            field.setAccessible(true);
            final LinearLayout indicator = (LinearLayout) field.get(banner);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
            // Math.abs keeps the bottom margin positive even if the dimension resource is
            // negative.
            params.bottomMargin = Math.abs(getResources().getDimensionPixelSize(R.dimen.pic_content_offset));

            // Indicator dots are 8 dp wide normally and 16 dp wide when selected, converted to
            // pixels for this screen.
            final int normal = AppUtils.dpToPxInt(8, getActivity());
            final int selected = AppUtils.dpToPxInt(16, getActivity());

            // Marks the first dot as selected before any page change is reported.
            updateBannerIndicator(indicator, 0, normal, selected);

            binding.banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    updateBannerIndicator(indicator, position, normal, selected);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadBanners() {
        apiClient.request(ServiceParameters.MAIN_BANNERS, SystemConfig.advertParams(SystemConfig.AdvertType.APP轮播), new ResultListener() {
            @Override
            public boolean isDebug() {
                return false;
            }

            @Override
            public void onResult(ResponseBody2 body) {
                if (body.getSuccess()) {
                    // Cleared before refilling so that URLs from an earlier load do not pile up.
                    bannerImages.clear();
                    List<AdItem> items = JsonUtils.listFromJson(AdItem.class, body.getDataJson());
                    for (AdItem item : items) {
                        bannerImages.add(item.getAdPic());
                    }

                    banner.a(bannerImages);
                    banner.a();
                    banner.b();

                    // Runs again after each successful load so that the reflection lookup and the
                    // page listener apply to the current indicator.
                    adjustBannerIndicator();
                } else {
                    showToast(body.getMsg());
                }
                checkLoadComplete();
            }
        });
    }

    private void loadUrgentMessages() {
        // With no login the ticker is hidden and the latch is counted down at once, so the round
        // can still finish without a request.
        if (!AccountUtils.checkLoginAndRedirect(getActivity(), false)) {
            binding.lytPush.setVisibility(View.GONE);
            checkLoadComplete();
            return;
        }

        apiClient.request(ServiceParameters.URGENT_MSG, null, new ResultListener() {
            @Override
            public boolean isDebug() {
                return false;
            }

            @Override
            public void onResult(ResponseBody2 body) {
                if (body.getSuccess()) {
                    List<NoticeItem> items = JsonUtils.listFromJson(NoticeItem.class, body.getDataJson());
                    // A successful but empty list hides the bar, just like a failure.
                    if (!CollectionUtils.isEmpty(items)) {
                        binding.lytPush.setVisibility(View.VISIBLE);
                        showUrgentMessages(items, binding.vfNoticeScroll);
                    } else {
                        binding.lytPush.setVisibility(View.GONE);
                    }
                } else if (body.getCode() == -20170620) {
                    // this code leaves the push bar as it is
                } else {
                    // Failures other than the special code above hide the bar.
                    binding.lytPush.setVisibility(View.GONE);
                }
                checkLoadComplete();
            }
        });
    }

    private void loadNotices() {
        // A new presenter is created in each initData round, bound to the notice type tab layout.
        noticePresenter = NoticePresenter.create(getActivity(), binding.tlNoticeType, apiClient);
        noticePresenter.loadTypeTabs(-1, 2, new ResultCallback() {
            @Override
            public void onResult(ResponseBody2 body) {
                // A null body hides the whole notice section. A non-null body shows it even when
                // the request failed.
                if (body != null) {
                    binding.lytHomeNotice.setVisibility(View.VISIBLE);
                    if (body.getSuccess()) {
                        List<ArticleSummary> articles = DataEntityUtils.parseDataList(ArticleSummary.class, body.getDataJson());
                        noticeAdapter.setData(articles);
                    }

                    // Emptiness is checked on the adapter's items, so after a failed request any
                    // earlier notices stay visible and the empty tip stays hidden.
                    if (CollectionUtils.isEmpty(noticeAdapter.getItems())) {
                        binding.noticeTipsview.setVisibility(View.VISIBLE);
                        binding.noticeRecyclerview.setVisibility(View.GONE);
                        binding.noticeTipsview.setTips(ITipsView.TipsType.None, getString(R.string.notice_empty), null);
                    } else {
                        binding.noticeTipsview.setVisibility(View.GONE);
                        binding.noticeRecyclerview.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.lytHomeNotice.setVisibility(View.GONE);
                }

                checkLoadComplete();
            }
        });
    }

    /**
     * CountDownLatch.countDown has no effect at zero. Later urgent-message reloads therefore find
     * the count still at zero and repeat dismissLoading and j().
     */
    private void checkLoadComplete() {
        loadLatch.countDown();

        if (loadLatch.getCount() == 0) {
            dismissLoading();
            binding.mainScrollview.j();
        }
    }

    @Override
    protected void initData() {
        // The 4 must equal the number of loaders started below. A new loader needs a larger count
        // and its own checkLoadComplete call, or the round never completes.
        loadLatch = new CountDownLatch(4);

        // firstResume stays true until the first onResume finishes, so it marks loads started
        // before that.
        showLoading(firstResume, "");

        loadBanners();
        loadUrgentMessages();
        loadVipSelection();
        loadNotices();
    }

    @Override
    protected void initView(View v) {
        // Created here so that it exists before any loadBanners callback fills it.
        bannerImages = new ArrayList<>();
        banner = binding.banner;
        banner.a(new BannerImageLoader());
        binding.banner.a(new com.youth.banner.a.b() {
            @Override
            public void a(int position) {
            }
        });

        com.d.a.b.b(getActivity(), 0, null);

        ToolbarScrollHelper.bindToolbarFade(getActivity(), true, binding.mainScrollview, binding.appHeader.toolbar);

        binding.btnNoticeMore.setOnClickListener(this);
        binding.btnPushMore.setOnClickListener(this);
        binding.btnVipSelectionMore.setOnClickListener(this);

        binding.mainScrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Only the first callback does work: it restarts all four loads with a new latch.
        binding.mainScrollview.setOnRefreshListener(new PullToRefreshBase.d<ScrollView>() {
            @Override
            public void a(PullToRefreshBase<ScrollView> refreshView) {
                initData();
            }

            @Override
            public void b(PullToRefreshBase<ScrollView> refreshView) {

            }
        });

        setupModuleList(binding.mainModuleRecyclerview);
        setupVipList(binding.selectionRecyclerview);
        setupNoticeList(binding.noticeRecyclerview);

        registerActionReceiver(new ActionReceiver() {
            @Override
            public void onReceive(String action, Intent intent) {
                if (loadLatch.getCount() == 0) { // a running refresh loads them itself
                    loadUrgentMessages();
                }
            }
        }, new String[]{});
    }

    /**
     * Rebuilds the ticker from scratch: the old views are removed, then one row is added per
     * message.
     */
    public void showUrgentMessages(List<NoticeItem> notices, final ViewFlipper flipper) {
        flipper.removeAllViews();

        try {
            // Forces the framework ViewFlipper's private mUserPresent flag to true, because its
            // automatic flipping runs only while that flag is set. Reflection failures are printed
            // and otherwise ignored.
            Field userPresent = ViewFlipper.class.getDeclaredField("mUserPresent");
            userPresent.setAccessible(true);

            if (!userPresent.get(flipper).toString().equals("true")) {
                userPresent.set(flipper, true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        flipper.setOnClickListener((View v) -> {
            // The displayed child's tag is the NoticeItem set in the loop below, so a tap resolves
            // to the message currently shown.
            final Object tag = flipper.getChildAt(flipper.getDisplayedChild()).getTag();
            if (tag != null) {
                NoticeItem notice = (NoticeItem) tag;
                new SimpleInfoDialog(getActivity(), notice.getContents());
            }
        });

        flipper.setInAnimation(getActivity(), R.anim.notice_scroll_in);
        flipper.setOutAnimation(getActivity(), R.anim.notice_scroll_out);

        // Each message becomes a single-line, end-ellipsized TextView at 14 sp, tagged with its
        // item.
        for (int i = 0; i < notices.size(); i++) {
            TextView title = new TextView(getActivity());
            title.setText(notices.get(i).getTitle());
            title.setSingleLine();
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setTextColor(com.handmark.pulltorefresh.library.swipe.ResourceCompat.getColor(getActivity(), R.color.color_text_black));
            title.setTextSize(14);
            title.setTag(notices.get(i));
            flipper.addView(title);
        }

        // A single message stays still, and flipping starts only with two or more.
        if (notices.size() > 1) {
            flipper.startFlipping();
        }
    }

    /**
     * Shared by initData's loading call and onResume.
     */
    private boolean firstResume = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onClick(View v) {
        // Notice and push links open their list screens. The VIP link switches the host
        // MainActivity to tab 1, the same as grid cell 2.
        switch (v.getId()) {
            case R.id.btn_notice_more:
                XIntent.create().launch(activity, NoticeActivity.class);
                break;
            case R.id.btn_push_more:
                XIntent.create().launch(activity, MsgListActivity.class);
                break;
            case R.id.btn_vip_selection_more:
                ((MainActivity) getActivity()).selectTab(1);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!firstResume && loadLatch.getCount() == 0) { // a running refresh loads them itself
            loadUrgentMessages();
        }
        // Cleared after the first resume, so that resume leaves urgent messages to the initData
        // round.
        firstResume = false;
    }

}
