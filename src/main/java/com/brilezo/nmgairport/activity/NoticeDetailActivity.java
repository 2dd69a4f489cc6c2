/*
 * Renders one notice passed in through the intent: the "noticeDetail" extra supplies the title,
 * date, read count and HTML body, and the "noticeType" extra becomes the title bar text.
 */
package com.brilezo.nmgairport.activity;

import android.graphics.Color;

import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.databinding.NoticeDetailBinding;
import com.brilezo.nmgairport.base.BaseActivity;
import com.brilezo.nmgairport.entity.NoticeDetail;

import app.baseandroid.common.utils.DateUtils;

public class NoticeDetailActivity extends BaseActivity<NoticeDetailBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void initView() {
        com.d.a.b.a(this);
        com.d.a.b.a(this, Color.WHITE);
    }

    @Override
    protected void initData() {
        NoticeDetail noticeDetail = (NoticeDetail) getIntent().getSerializableExtra("noticeDetail");
        String noticeType = getIntent().getStringExtra("noticeType");
        titleBar.configure(Color.WHITE, false, noticeType, Color.BLACK);
        binding.tvTitle.setText(noticeDetail.getTitle());
        // The add time is formatted as yyyy-MM-dd before it is put into the format string.
        binding.tvTime.setText(String.format("", DateUtils.format(noticeDetail.getAddTime(), "yyyy-MM-dd")));
        binding.tvReadCount.setText(String.format("", noticeDetail.getHits()));

        // Inserts an inline style after each "<img" so pictures scale to the WebView width; for
        // example, <img src="a.png"> becomes <img style="max-width:100%;height:auto;"
        // src="a.png">.
        String htmlContent = noticeDetail.getArticleContent().replaceAll("<img", "<img style=\"max-width:100%;height:auto;\"  ");

        binding.webview.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
    }

}
