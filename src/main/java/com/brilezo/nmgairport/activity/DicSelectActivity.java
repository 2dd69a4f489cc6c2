/*
 * Lets the user pick one entry from a dictionary list whose kind comes from the selType intent
 * extra. For industry, company, author and area, the entries arrive ready-made in the data extra
 * and are shown in one pass. For flight numbers, data holds a harbor value and the rows are read
 * page by page from the local greenDAO table, filtered by that harbor and by a keyword typed into
 * edtNum. The text watcher, the refresh listener and initData all funnel into loadData, sharing
 * pageIndex, keyword and harbor with it.
 */
package com.brilezo.nmgairport.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;

import com.d.a.b;
import com.brilezo.nmgairport.MyApp;
import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.adapter.DictSelAdapter;
import com.brilezo.nmgairport.base.BaseActivity;
import com.brilezo.nmgairport.databinding.PhoneNumListBinding;
import com.brilezo.nmgairport.db.DictFlightNumDao;
import com.brilezo.nmgairport.entity.DictArea;
import com.brilezo.nmgairport.entity.DictAuthor;
import com.brilezo.nmgairport.entity.DictCompany;
import com.brilezo.nmgairport.entity.DictFlightNum;
import com.brilezo.nmgairport.entity.Dictionary;
import com.brilezo.nmgairport.pullrefresh.PullRefreshHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import app.baseandroid.common.utils.StringUtils;
import app.baseandroid.common.utils.TextWatcherAdapter;

public class DicSelectActivity extends BaseActivity<PhoneNumListBinding> {

    /**
     * Only set for the NUMBER type; loadData hands it to the paging helper, so loadData must not
     * run before initData assigns it.
     */
    private DictSelAdapter<DictFlightNum> adapter;
    private String selType;
    private RecyclerView recyclerView;
    /**
     * Page numbers start at 1 and each page holds 50 rows, so page 3 starts at offset 100.
     */
    int pageIndex = 1;
    /**
     * Row count of the flight numbers that match the keyword and harbor, taken by each load and
     * passed to the paging helper as an int.
     */
    private double totalCount;
    /**
     * An empty value means no filter: keyword is matched as a substring of FlightName, while
     * harbor must equal Harbor exactly.
     */
    private String keyword = "";
    private String harbor = "";

    /**
     * Builds the filter from whichever of keyword and harbor are non-empty, joining both with AND,
     * or applying none so that every row matches. It counts the filtered rows, then fetches one
     * page and lets PullRefreshHelper merge it into adapter using pageIndex and the count.
     */
    private void loadData() {
        QueryBuilder<DictFlightNum> qb = MyApp.getDaoSession().getDictFlightNumDao().queryBuilder();
        WhereCondition condKeyword = null;
        WhereCondition condHarbor = null;
        if (!StringUtils.isEmpty(keyword)) {
            condKeyword = DictFlightNumDao.Properties.FlightName.like("%" + keyword + "%");
        }
        if (!StringUtils.isEmpty(harbor)) {
            condHarbor = DictFlightNumDao.Properties.Harbor.eq(harbor);
        }
        if (condKeyword != null && condHarbor != null)
            qb = qb.where(condKeyword, condHarbor);
        else if (condKeyword != null) {
            qb = qb.where(condKeyword);
        } else if (condHarbor != null) {
            qb = qb.where(condHarbor);
        }
        // Counted before offset and limit are applied, so this is the full match count, not the
        // page size.
        totalCount = qb.count();
        // With pageIndex 2 this skips 50 rows and returns rows 51 to 100; a page past the end
        // returns an empty list.
        List<DictFlightNum> flightList = qb.offset(50 * (pageIndex-1)).limit(50).list();
        PullRefreshHelper.updateListAndMode(binding.dataRecyclerview, adapter, flightList, pageIndex, (int) totalCount);
        binding.dataRecyclerview.j();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_dict;
    }

    @Override
    protected void initView() {

        String title = getIntent().getStringExtra("title");
        titleBar.configure(Color.WHITE, false, title, Color.BLACK);
        b.a(this);
        b.a(this, Color.WHITE);

        recyclerView = binding.dataRecyclerview.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Refresh stays disabled unless initData switches it on for the NUMBER type.
        binding.dataRecyclerview.setMode(PullToRefreshBase.Mode.DISABLED);
        binding.dataRecyclerview.setOnRefreshListener(new PullToRefreshBase.d<RecyclerView>() {
            @Override
            public void a(PullToRefreshBase<RecyclerView> refreshView) {
                // Callback a restarts from the first page.
                pageIndex = 1;
                loadData();
            }

            @Override
            public void b(PullToRefreshBase<RecyclerView> refreshView) {
                // Callback b moves to the next page before loading.
                pageIndex++;
                loadData();
            }
        });
    }

    @Override
    protected void initData() {

        // valueOf needs the exact constant name; any other string throws IllegalArgumentException,
        // and null throws NullPointerException.
        selType = getIntent().getStringExtra("selType");

        DicSelType selectType = DicSelType.valueOf(selType);
        Serializable data = getIntent().getSerializableExtra("data");

        // recyclerView is assigned in initView, so this relies on initView having run first.
        switch (selectType) {

            case INDUSTRY:
                // The cast only checks the list itself; if its elements are not Dictionary, the
                // failure appears later, when getDisplayText runs.
                List<Dictionary> industries = (List<Dictionary>) data;
                recyclerView.setAdapter(new DictSelAdapter<Dictionary>(this, industries, selType) {
                    @Override
                    public String getDisplayText(Dictionary m) {
                        return m.getName();
                    }
                });
                break;
            case COMPANY:
                List<DictCompany> units = (List<DictCompany>) data;
                recyclerView.setAdapter(new DictSelAdapter<DictCompany>(this, units, selType) {
                    @Override
                    public String getDisplayText(DictCompany m) {
                        return m.getItemName();
                    }
                });
                break;
            case AUTHOR:
                List<DictAuthor> authors = (List<DictAuthor>) data;
                recyclerView.setAdapter(new DictSelAdapter<DictAuthor>(this, authors, selType) {
                    @Override
                    public String getDisplayText(DictAuthor m) {
                        return m.getAuthorPName();
                    }
                });
                break;
            case AREA:
                List<DictArea> areas = (List<DictArea>) data;
                recyclerView.setAdapter(new DictSelAdapter<DictArea>(this, areas, selType) {
                    @Override
                    public String getDisplayText(DictArea m) {
                        return m.getItemName();
                    }
                });
                break;
            case NUMBER:
                // For NUMBER the data extra is the harbor string rather than a list. It is stored
                // before the first loadData, so the first page is already filtered.
                harbor = (String) data;
                binding.edtNum.setVisibility(View.VISIBLE);
                binding.edtNum.addTextChangedListener(new TextWatcherAdapter() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Every edit restarts at page 1, so pages of the new keyword are never
                        // appended to results of the old one.
                        keyword = textOf(binding.edtNum);
                        pageIndex = 1;
                        loadData();
                    }
                });
                // Only pulls from the end are enabled in this mode.
                binding.dataRecyclerview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                // Starts with no items; the loadData call below fills it.
                adapter = new DictSelAdapter<DictFlightNum>(this, null, selType) {
                    @Override
                    public String getDisplayText(DictFlightNum m) {
                        return m.getFlightName();
                    }
                };
                recyclerView.setAdapter(adapter);
                loadData();
                break;
        }
    }

    /**
     * 字典类型
     */
    public enum DicSelType {
        INDUSTRY,
        COMPANY,
        AUTHOR,
        NUMBER,
        AREA;
    }
}
