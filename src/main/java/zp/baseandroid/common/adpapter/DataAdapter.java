package zp.baseandroid.common.adpapter;

import java.util.List;

/**
 * 数据适配器
 *
 * @param <E> 数据类型
 */
public interface DataAdapter<E> {
    /**
     * 设置数据
     *
     * @param items 数据
     */
    void setData(List<E> items);

    /**
     * 追加数据
     *
     * @param items 数据
     */
    void addData(List<E> items);
}
