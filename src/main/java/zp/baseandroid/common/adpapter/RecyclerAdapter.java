/*
 * RecyclerView adapter base that keeps a list of E and turns row clicks and long clicks into
 * listener calls. Subclasses give a layout per view type and fill each row in bindView.
 * onCreateViewHolder inflates the row, and onBindViewHolder calls bindView, then the onItemBound
 * hook, then attaches the click handlers. setData and addData change the held list and refresh the
 * whole view.
 */
package zp.baseandroid.common.adpapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerAdapter<E> extends RecyclerView.Adapter implements DataAdapter<E> {
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Held by reference, not copied, so setData and addData change the caller's list in place; a
     * null list is replaced on first use by getItems.
     */
    private List<E> items;
    private AdapterView.OnItemClickListener onItemClickListener;
    private ItemLongClickListener onItemLongClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public RecyclerAdapter(Context context, List<E> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public abstract void bindView(View itemView, int position);

    /**
     * Empty hook run after bindView on every bind; override it to work with the holder itself.
     */
    public void onItemBound(final RecyclerView.ViewHolder holder, final View itemView, final int position) {

    }

    public List<E> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    public E getItem(int position) {
        return getItems().get(position);
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public void setData(List<E> items) {
        // Clears first, so a null or empty argument leaves the adapter empty and still refreshes.
        getItems().clear();
        if (items != null && !items.isEmpty()) {
            getItems().addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public void addData(List<E> items) {
        // Null or empty input changes nothing and skips the refresh.
        if (items != null && !items.isEmpty()) {
            getItems().addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindView(holder.itemView, position);
        onItemBound(holder, holder.itemView, position);
        // Handlers are set again on each bind, so they capture the position of this bind; the
        // AdapterView argument is passed as null and the clicked view's id as the id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(null, holder.itemView, position, v.getId());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(holder, position);
                }
                // Returns true even with no listener set, so the long press is always consumed.
                return true;
            }
        });
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = getItemLayoutId(viewType);
        View itemView = inflater.inflate(layoutId, parent, false);

        // ViewHolder is abstract, hence the empty anonymous subclass; inflate uses attachToRoot
        // false so the RecyclerView adds the row itself.
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    public abstract int getItemLayoutId(int viewType);

    public interface ItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder holder, int position);
    }
}
