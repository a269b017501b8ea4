/*
 * A generic single-view-type adapter: subclasses give one layout and fill each row in convert,
 * which gets the holder, the item at that position and the position.
 */
package baseadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list of items, each bound into one row of getLayoutId() by convert().
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {

    /** A row: its views looked up by id. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Searches the row's views on every call; no lookup is cached.
         */
        public View getView(int id) {
            return itemView.findViewById(id);
        }
    }

    /**
     * Held by reference: changes made through getItems or through the caller's list show once the
     * adapter is notified.
     */
    private final List<T> items;

    public BaseRecyclerAdapter(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    public abstract int getLayoutId();

    public abstract void convert(ViewHolder holder, T item, int position);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, so RecyclerView adds the row
        // itself and the layout's params are kept.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
