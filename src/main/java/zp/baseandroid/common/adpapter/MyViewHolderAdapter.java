package zp.baseandroid.common.adpapter;

import android.content.Context;

import java.util.List;

/**
 * 高效的视图持有者模式
 *
 * @param <E> 列表元素
 * @param <T> 行视图绑定对象
 */
public abstract class MyViewHolderAdapter<E, T> extends BaseListAdapter<E> {

    /**
     * Adds no behaviour of its own; list handling comes from BaseListAdapter.
     */
    public MyViewHolderAdapter(Context context, List<E> items) {
        super(context, items);
    }
}
