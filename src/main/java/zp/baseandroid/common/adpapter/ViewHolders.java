/*
 * Caches child view lookups per row: findView keeps a SparseArray from id to view as the parent
 * view's tag, so findViewById runs once per found id and later calls return the cached view.
 */
package zp.baseandroid.common.adpapter;

import android.util.SparseArray;
import android.view.View;

public class ViewHolders {

    /**
     * 视图缓存
     *
     * @param view 父容器视图
     * @param id   命中子视图ID
     * @param <T>  {@link View}实现类
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View view, int id) {
        //noinspection unchecked
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        // The tag must be unset or this array; any other tag object fails the cast.
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
