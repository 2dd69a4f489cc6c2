/*
 * Lists notices, each row showing its add time, title and contents.
 */
package com.brilezo.nmgairport.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.entity.NoticeDetail2;

import java.util.List;

import app.baseandroid.common.utils.DateUtils;
import zp.baseandroid.common.adpapter.RecyclerAdapter;
import zp.baseandroid.common.adpapter.ViewHolders;

/**
 * 消息列表
 */
public class MsgAdapter extends RecyclerAdapter<NoticeDetail2> {

    public MsgAdapter(Context context, List<NoticeDetail2> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_msg;
    }

    @Override
    public void bindView(View view, int position) {
        TextView tvTime = ViewHolders.findView(view, R.id.tv_msg_time);
        TextView tvTitle = ViewHolders.findView(view, R.id.tv_msg_title);
        TextView tvMsg = ViewHolders.findView(view, R.id.tv_msg_content);

        NoticeDetail2 notice = getItem(position);
        // The pattern has no year field and uses a 24-hour hour, so notices from different years
        // with the same date look the same.
        tvTime.setText(DateUtils.format(notice.getAddTime(), "MM-dd HH:mm"));
        tvTitle.setText(notice.getTitle());
        tvMsg.setText(notice.getContents());
    }
}
