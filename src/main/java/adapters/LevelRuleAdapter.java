/*
 * Lists relation levels, each with a title, a detail text and an optional icon from
 * LevelData.LevelItem. An iconRes of 0 means no icon: the image view is hidden and gets no
 * resource. The item list is kept as passed and may be null, which counts as zero rows.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zvdglks.ljwfg.R;

import java.util.List;

import app.ui.helper.LevelData;

/**
 * The relation levels and what each gives, with its icon where it has one.
 */
public class LevelRuleAdapter extends RecyclerView.Adapter<LevelRuleAdapter.LevelHolder> {

    private final Context context;
    private final List<LevelData.LevelItem> items;

    public LevelRuleAdapter(Context context, List<LevelData.LevelItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public LevelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        return new LevelHolder(LayoutInflater.from(context).inflate(R.layout.item_level_rule, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LevelHolder holder, int position) {
        LevelData.LevelItem item = items.get(position);
        holder.title.setText(item.title);
        holder.detail.setText(item.detail);
        // Visibility is set on every bind because holders are recycled. A holder last used for a
        // row without an icon must become visible again for a row with one.
        holder.icon.setVisibility(item.iconRes == 0 ? View.GONE : View.VISIBLE);
        if (item.iconRes != 0) {
            holder.icon.setImageResource(item.iconRes);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called with it.
        return items == null ? 0 : items.size();
    }

    static class LevelHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView detail;
        final ImageView icon;

        LevelHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_level_title);
            detail = view.findViewById(R.id.tv_level_detail);
            icon = view.findViewById(R.id.iv_level_icon);
        }
    }
}
