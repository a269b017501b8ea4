/*
 * Shows tasks with a name, a reward and an action button, and reports taps on chosen child views
 * to one listener. Callers register child view ids with addChildClickViewIds before items bind;
 * setList then copies the given tasks into the adapter's own list and refreshes. Each bind sets a
 * click handler on every registered id, which passes this adapter, the tapped view and the row's
 * current position.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.bean.MineRenWuDataBean;
import com.zvdglks.ljwfg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The task list: name, reward, and a button to do the task or take its reward.
 */
public class LimitTaskAdapter extends RecyclerView.Adapter<LimitTaskAdapter.TaskHolder> {

    public interface OnItemChildClickListener {
        void onItemChildClick(LimitTaskAdapter adapter, View view, int position);
    }

    private final List<MineRenWuDataBean.TaskItemBean> data = new ArrayList<>();
    /**
     * Ids are kept in the order added. Adding an id twice makes each bind set its handler twice,
     * the second replacing the first.
     */
    private final List<Integer> childClickViewIds = new ArrayList<>();
    private OnItemChildClickListener listener;

    public void addChildClickViewIds(int... ids) {
        for (int id : ids) {
            childClickViewIds.add(id);
        }
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.listener = listener;
    }

    public List<MineRenWuDataBean.TaskItemBean> getData() {
        return data;
    }

    /**
     * Copies the given list rather than keeping it; null just clears the rows.
     */
    public void setList(List<MineRenWuDataBean.TaskItemBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TaskHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_limit_task, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TaskHolder holder, int position) {
        MineRenWuDataBean.TaskItemBean task = data.get(position);
        holder.name.setText(task.taskName);
        holder.reward.setText(task.reward);
        TextView button = holder.itemView.findViewById(R.id.tv_itemOnclick);
        // Example: isCompleted 0 shows 去完成 whatever isReceived is; isCompleted 1 with isReceived 0
        // shows 领取; both nonzero shows 已领取.
        button.setText(task.isCompleted == 0 ? "去完成" : task.isReceived == 0 ? "领取" : "已领取");
        for (int id : childClickViewIds) {
            // Each registered id should be a view in item_limit_task, since the lookup's result
            // gets the handler directly.
            holder.itemView.findViewById(id).setOnClickListener(v -> {
                if (listener != null) {
                    // The position is read at click time, so it stays right after rows move. It is
                    // NO_POSITION (-1) if the row was removed in the meantime.
                    listener.onItemChildClick(this, v, holder.getBindingAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class TaskHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView reward;

        TaskHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_task_name);
            reward = view.findViewById(R.id.tv_task_reward);
        }
    }
}
