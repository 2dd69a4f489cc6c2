/*
 * A generic picker list that shows the text the subclass returns from getDisplayText for each
 * item. A tap ends the hosting Activity with RESULT_OK and an Intent that carries selType and the
 * tapped item. finishWithResult casts both the constructor's context to Activity and the item to
 * Serializable, so each must be one.
 */
package com.brilezo.nmgairport.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brilezo.nmgairport.R;

import java.io.Serializable;
import java.util.List;

import zp.baseandroid.common.adpapter.RecyclerAdapter;
import zp.baseandroid.common.adpapter.ViewHolders;

public abstract class DictSelAdapter<T> extends RecyclerAdapter<T> {

    /**
     * Returned as the "selType" extra so the caller can tell which kind of selection came back.
     */
    private String selType;

    public DictSelAdapter(Context context, List<T> data, String selType) {
        super(context, data);
        this.selType = selType;
        setOnItemClickListener((parent, view, position, id) -> finishWithResult(getItems().get(position)));
    }

    private void finishWithResult(T data) {
        Intent intent = new Intent();
        intent.putExtra("selType", selType);
        // If T is not Serializable, this cast throws ClassCastException when the row is tapped.
        intent.putExtra("data", (Serializable) data);
        // Uses the inherited context; a non-Activity context fails here at tap time, not at
        // construction.
        Activity activity = (Activity) context;
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_select_dict;
    }

    @Override
    public void bindView(View view, int position) {
        TextView tv_name = ViewHolders.findView(view, R.id.tv_name);
        T item = getItems().get(position);
        tv_name.setText(getDisplayText(item));
    }

    public abstract String getDisplayText(T item);

}
