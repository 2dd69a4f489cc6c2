/*
 * Wraps the dictionary and lookup requests behind the selection screens. Each loader fetches a
 * list from the server and hides the progress dialog. It then either opens DicSelectActivity for a
 * result with the list attached or shows a toast. Flight numbers work differently: they are cached
 * in the local database and replaced as a whole on each download. They are refreshed only when the
 * server reports a newer refresh time than the one stored in preferences. The activity passed in
 * hosts the dialogs and receives the picker's result.
 */
package com.brilezo.nmgairport.utils;

import android.app.Activity;

import com.brilezo.nmgairport.MyApp;
import com.brilezo.nmgairport.activity.DicSelectActivity;
import com.brilezo.nmgairport.activity.DicSelectActivity.DicSelType;
import com.brilezo.nmgairport.config.ServiceParameters;
import com.brilezo.nmgairport.config.SystemConfig;
import com.brilezo.nmgairport.db.DictFlightNumDao;
import com.brilezo.nmgairport.entity.DictArea;
import com.brilezo.nmgairport.entity.DictAuthor;
import com.brilezo.nmgairport.entity.DictCompany;
import com.brilezo.nmgairport.entity.DictFlightNum;
import com.brilezo.nmgairport.entity.Dictionary;

import java.io.Serializable;
import java.util.List;

import zp.baseandroid.common.http.ResponseBody2;
import zp.baseandroid.common.http.ResultListener;
import app.baseandroid.common.utils.CollectionUtils;
import app.baseandroid.common.utils.DateUtils;
import app.baseandroid.common.utils.JsonUtils;
import app.baseandroid.common.utils.PreferenceStore;
import app.baseandroid.common.utils.StringUtils;
import app.baseandroid.common.utils.XIntent;

/**
 * 字典
 */
public class DictionaryUtils extends BaseUtils {
    public DictionaryUtils(Activity activity, ApiClient requester) {
        super(activity, requester);
    }

    public static DictionaryUtils newInstance(Activity activity, ApiClient requester) {
        return new DictionaryUtils(activity, requester);
    }

    public enum DicType {
        VIP_ArticleType, HYXZ, VIP_JCG, OrderStatus, AppointStatusDic
    }

    /**
     * Every dictionary type uses request code 1, and the type travels as its enum name under
     * selType; data is left out of the extras when null, which happens for flight numbers without
     * a harbor.
     */
    private void startDicSelect(DicSelType type, String title, Serializable data) {
        XIntent intent = XIntent.create();
        intent.putString("selType", type.name());
        intent.putString("title", title);
        if (data != null) {
            intent.putSerializable("data", data);
        }
        intent.launchForResult(activity, DicSelectActivity.class, 1);
    }

    public interface DictCallback {
        void onLoaded(List<Dictionary> data);
    }

    /**
     * The progress dialog is dismissed before anything else, then the callback receives the parsed
     * list on success or null on failure; with a null callback the response is dropped.
     */
    public void loadDictionary(DicType type, DictCallback callback) {
        requester.request(ServiceParameters.DICTIONARY, SystemConfig.dictParams(type),
                new ResultListener() {
                    @Override
                    public void onResult(ResponseBody2 r) {
                        dismissProgress();
                        List<Dictionary> data = null;
                        if (r.getSuccess()) {
                            data = JsonUtils.listFromJson(Dictionary.class, r.getDataJson());
                            if (callback == null) return;
                        } else {
                            if (callback == null) return;
                        }
                        callback.onLoaded(data);
                    }

                    @Override
                    public boolean isDebug() {
                        return false;
                    }
                });
    }

    /**
     * Downloads every flight number and rewrites the whole local table: deleteAll runs first, then
     * the list goes in as one transactional insert. The listener receives the raw response on both
     * success and failure, and no progress dialog is touched here, so callers handle their own.
     */
    public void loadFlightNums(ResponseCallback listener) {
        requester.request(ServiceParameters.DICT_FLIGHT_NUM, null,
                new ResultListener() {
                    @Override
                    public void onResult(ResponseBody2 r) {
                        if (r.getSuccess()) {
                            List<DictFlightNum> data = JsonUtils.listFromJson(DictFlightNum.class, r.getDataJson());
                            MyApp.getDaoSession().getDictFlightNumDao().deleteAll();
                            MyApp.getDaoSession().getDictFlightNumDao().insertInTx(data);
                        }
                        if (listener != null) listener.onResponse(r);
                    }

                    @Override
                    public boolean isDebug() {
                        return false;
                    }
                });
    }

    /*** 行业性质字典 ***/
    public void loadIndustryTypes() {
        // The dialog stays up until loadDictionary's listener dismisses it, which happens before
        // the callback below runs.
        showProgress("正在获取中...");
        loadDictionary(DicType.HYXZ, new DictionaryUtils.DictCallback() {
            @Override
            public void onLoaded(List<Dictionary> data) {
                // A failed request arrives here with null data, and an empty result also shows the
                // failure toast instead of an empty picker.
                if (CollectionUtils.isEmpty(data)) {
                    showToast("获取失败");
                } else {
                    startDicSelect(DicSelType.INDUSTRY, "请选择行业性质", (Serializable) data);
                }
            }
        });
    }

    /*** 地区字典 ***/
    public void loadAreas() {
        showProgress("正在获取中...");
        // Areas, companies and authors follow one pattern, but unlike loadDictionary their failure
        // toast shows the server's own message.
        requester.request(ServiceParameters.DICT_AREA_LIST, null,
                new ResultListener() {
                    @Override
                    public void onResult(ResponseBody2 r) {
                        dismissProgress();
                        if (r.getSuccess()) {
                            List<DictArea> data = JsonUtils.listFromJson(DictArea.class, r.getDataJson());
                            startDicSelect(DicSelType.AREA, "请选择地区", (Serializable) data);
                        } else {
                            showToast(r.getMsg());
                        }
                    }

                    @Override
                    public boolean isDebug() {
                        return false;
                    }
                });
    }

    /*** 客户单位字典 ***/
    public void loadCompanies(String industryType) {
        showProgress("正在获取中...");
        // The industry type is sent as a request parameter, so the company list depends on the
        // earlier industry choice.
        requester.request(ServiceParameters.DICT_COMPANY_LIST, SystemConfig.industryParams(industryType),
                new ResultListener() {
                    @Override
                    public void onResult(ResponseBody2 r) {
                        dismissProgress();
                        if (r.getSuccess()) {
                            List<DictCompany> data = JsonUtils.listFromJson(DictCompany.class, r.getDataJson());
                            startDicSelect(DicSelType.COMPANY, "请选择客户单位", (Serializable) data);
                        } else {
                            showToast(r.getMsg());
                        }
                    }

                    @Override
                    public boolean isDebug() {
                        return false;
                    }
                });
    }

    /*** 更新航班号 ***/
    public void syncFlightNumbers() {
        PreferenceStore pref = PreferenceStore.open(activity, "sys_dictionary");
        // The stored time is read before the request, so the comparison uses the value saved by
        // the last successful download.
        String maxTime = pref.get("flight_num_time", "");
        requester.request(ServiceParameters.FLIGHT_REFRESH_TIME, null,
                new ResultListener() {
                    @Override
                    public void onResult(ResponseBody2 r) {
                        dismissProgress();
                        if (r.getSuccess()) {
                            String serverTime = JsonUtils.fromJsonField(String.class, r.getDataJson(), "MaxTime");
                            // An empty stored time means no download has succeeded yet, so one
                            // always runs; otherwise it runs only when DateUtils.isAfter reports
                            // the server time as later.
                            if (StringUtils.isEmpty(maxTime) || DateUtils.isAfter(serverTime, maxTime)) {
                                loadFlightNums(new ResponseCallback() {
                                    @Override
                                    public void onResponse(ResponseBody2 r) {
                                        if (r.getSuccess()) {
                                            // The server time is saved only after the download
                                            // succeeds, so a failed download is retried on the
                                            // next sync.
                                            pref.put("flight_num_time", serverTime);
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public boolean isDebug() {
                        return false;
                    }
                });
    }

    /*** 授权人字典 ***/
    public void loadAuthors(String companyId) {
        showProgress("正在获取中...");
        requester.request(ServiceParameters.DICT_AUTHOR_LIST, SystemConfig.itemIdParams(companyId),
                new ResultListener() {
                    @Override
                    public void onResult(ResponseBody2 r) {
                        dismissProgress();
                        if (r.getSuccess()) {
                            List<DictAuthor> data = JsonUtils.listFromJson(DictAuthor.class, r.getDataJson());
                            startDicSelect(DicSelType.AUTHOR, "请选择授权人", (Serializable) data);
                        } else {
                            showToast(r.getMsg());
                        }
                    }

                    @Override
                    public boolean isDebug() {
                        return false;
                    }
                });
    }

    /*** 航班号字典 ***/
    public void loadFlightNumbers(String harbor) {
        // With no harbor every cached flight number counts; otherwise only rows whose Harbor
        // equals the given value count.
        long nums = StringUtils.isEmpty(harbor) ?
                MyApp.getDaoSession().getDictFlightNumDao().queryBuilder().count()
                :
                MyApp.getDaoSession().getDictFlightNumDao().queryBuilder()
                        .where(DictFlightNumDao.Properties.Harbor.eq(harbor)).count();
        if (nums > 0) {
            // Unlike the other dictionaries, the picker receives only the harbor, not a list,
            // whether the cache was already filled or was just downloaded below.
            startDicSelect(DicSelType.NUMBER, "请选择航班号", harbor);
        } else {
            showProgress("正在获取中...");
            loadFlightNums(new ResponseCallback() {
                @Override
                public void onResponse(ResponseBody2 r) {
                    dismissProgress();
                    if (r.getSuccess()) {
                        startDicSelect(DicSelType.NUMBER, "请选择航班号", harbor);
                    } else {
                        showToast(r.getMsg());
                    }
                }
            });
        }
    }
}
