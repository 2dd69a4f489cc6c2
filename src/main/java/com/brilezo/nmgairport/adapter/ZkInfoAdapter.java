/*
 * Lists main guests, each row showing a name line and a unit/duty line, with both values passed
 * through StringUtils.getOrNone before they are formatted.
 */
package com.brilezo.nmgairport.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.entity.ZkInfo;
import com.brilezo.nmgairport.utils.StringUtils;

import java.util.List;

import zp.baseandroid.common.adpapter.RecyclerAdapter;
import zp.baseandroid.common.adpapter.ViewHolders;

/**
 * 主客列表
 */
public class ZkInfoAdapter extends RecyclerAdapter<ZkInfo> {

    public ZkInfoAdapter(Context context, List<ZkInfo> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_guest;
    }

    @Override
    public void bindView(View view, int position) {
        TextView tv_name = ViewHolders.findView(view, R.id.tv_name);
        TextView tv_duty = ViewHolders.findView(view, R.id.tv_duty);

        ZkInfo item = getItem(position);
        // %s formats through String.valueOf, so whatever getOrNone returns is shown, including a
        // null as "null".
        tv_name.setText(String.format("主客姓名：%s", StringUtils.getOrNone(item.getKRName())));
        tv_duty.setText(String.format("单位/职务：%s", StringUtils.getOrNone(item.getKRJobDuty())));
    }
}
