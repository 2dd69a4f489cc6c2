/*
 * Drives a notice list screen. It loads article types from a dictionary and shows them as tabs;
 * each tab selection stores that type and reloads page 1 of the notice list. The reply is passed
 * to the ResultCallback given to loadTypeTabs. loadTypeTabs must run first, since it sets the page
 * size and the callback that loadNoticeList uses. Opening a notice fetches its detail behind a
 * progress dialog and starts the detail screen, labelled with the current tab's type name.
 */
package com.brilezo.nmgairport.utils;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.brilezo.nmgairport.activity.NoticeDetailActivity;
import com.brilezo.nmgairport.config.ServiceParameters;
import com.brilezo.nmgairport.config.SystemConfig;
import com.brilezo.nmgairport.entity.ArticleSummary;
import com.brilezo.nmgairport.entity.Dictionary;
import com.brilezo.nmgairport.entity.NoticeDetail;

import app.baseandroid.common.utils.CollectionUtils;
import app.baseandroid.common.utils.JsonUtils;
import app.baseandroid.common.utils.StringUtils;
import app.baseandroid.common.utils.XIntent;
import zp.baseandroid.common.http.ResponseBody2;
import zp.baseandroid.common.http.ResultListener;

/**
 * 通知公告列表工具类
 */
public class NoticePresenter extends BaseUtils {
    private TabLayout tabLayout;
    private TabHelper<Dictionary> tabHelper;
    private DictionaryUtils dictionaryHelper;
    /**
     * Set only by a tab selection, so it stays empty until the first tab is selected.
     */
    private String selectedTypeValue;
    private String selectedTypeName;
    private int pageSize;
    private ResultCallback listener;

    public NoticePresenter(Activity activity, TabLayout tabLayout, ApiClient requester) {
        super(activity,requester);
        this.tabLayout = tabLayout;
        this.tabHelper = TabHelper.create(activity);
        this.dictionaryHelper = DictionaryUtils.newInstance(activity, requester);
    }

    public static NoticePresenter create(Activity activity, TabLayout tabLayout, ApiClient requester) {
        return new NoticePresenter(activity, tabLayout, requester);
    }

    public void loadNoticeList(int pageIndex) {
        requester.request(ServiceParameters.NOTICE_LIST,
                SystemConfig.articleListParams(selectedTypeValue, pageIndex, pageSize), new ResultListener() {
                    @Override
                    public void onResult(ResponseBody2 response) {
                        if (listener != null) {
                            // While no type is selected, the reply is replaced by null, the same
                            // signal loadTypeTabs sends when no types exist.
                            listener.onResult(StringUtils.isEmpty(selectedTypeValue) ? null : response);
                        }
                    }

                    @Override
                    public boolean isDebug() {
                        return false;
                    }
                });
    }

    public void loadTypeTabs(int maxTabs, int pageSize, ResultCallback callback) {
        this.pageSize = pageSize;
        listener = callback;

        dictionaryHelper.loadDictionary(DictionaryUtils.DicType.VIP_ArticleType, list -> {
            if (CollectionUtils.isEmpty(list)) {
                if (callback != null) {
                    callback.onResult(null);
                }
                return;
            }
            // With a single type or a maxTabs of 1, the tab strip is hidden but the tabs are still
            // built, because selecting the first tab is what loads the list.
            if (list.size() == 1 || maxTabs == 1) {
                tabLayout.setVisibility(View.GONE);
            } else if (maxTabs > 0 && list.size() > maxTabs) {
                list = list.subList(0, maxTabs);
            }
            // Adding the first tab selects it, which runs onTabSelected below and triggers the
            // first load of page 1.
            tabHelper.setupTabs(tabLayout, list, new TabHelper.TabAdapter<Dictionary>() {
                @Override
                public String getTitle(Dictionary item) {
                    return item.getName();
                }

                @Override
                public void onTabSelected(int index, Dictionary item) {
                    selectedTypeValue = item.getValue();
                    selectedTypeName = item.getName();

                    loadNoticeList(1);
                }
            });
        });
    }

    public void loadNoticeDetail(ArticleSummary articleSummary) {
        showProgress("正在加载...");
        requester.request(ServiceParameters.NOTICE_DETAIL, SystemConfig.articleIdParams(articleSummary.getArticleId()),
                new ResultListener() {
                    @Override
                    public void onResult(ResponseBody2 response) {
                        // The progress dialog is dismissed on every reply, whether it succeeded or
                        // not.
                        dismissProgress();
                        if (response.getSuccess()) {
                            NoticeDetail noticeDetail = JsonUtils.fromJson(NoticeDetail.class, response.getDataJson());
                            XIntent intent = XIntent.create();
                            intent.putString("noticeType", selectedTypeName);
                            intent.putSerializable("noticeDetail", noticeDetail);
                            intent.launch(activity, NoticeDetailActivity.class);
                        } else {
                            // On failure only the server message is shown, and no screen opens.
                            showToast(response.getMsg());
                        }
                    }

                    @Override
                    public boolean isDebug() {
                        return false;
                    }
                });
    }
}
