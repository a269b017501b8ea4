/*
 * Shows a list of strings, one per row, each in the tv_info text of an inflated item_info layout.
 * The list passed in is kept as given, so its size is the item count and later changes need a
 * notify call from the caller.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zvdglks.ljwfg.R;

import java.util.List;

/**
 * The profile rows of a user's data tab, one text each.
 */
public class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.Holder> {

    private final List<String> list;

    public InfoAdapter(List<String> list) {
        this.list = list;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvInfo;

        Holder(View itemView) {
            super(itemView);
            // Looked up once per holder, so a bind only sets text.
            tvInfo = itemView.findViewById(R.id.tv_info);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.tvInfo.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
