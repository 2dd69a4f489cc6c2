/*
 * Base for list adapters backed by a list of E: the constructor keeps the context and the caller's
 * list as given, and prepares a layout inflater from that context for subclasses to use.
 */
package zp.baseandroid.common.adpapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表视图适配器基类
 *
 * @param <E> 数据实体类
 */
public abstract class BaseListAdapter<E> extends BaseAdapter implements DataAdapter<E> {

    protected Context context;
    private List<E> items;

    @Deprecated
    protected LayoutInflater inflater;

    /**
     * 构造适配器
     *
     * @param context 视图场景
     * @param items   数据
     */
    public BaseListAdapter(Context context, List<E> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }


}
