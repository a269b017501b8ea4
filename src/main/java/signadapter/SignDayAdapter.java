/*
 * Shows one row per day from a caller-owned list, with the day text and either the reward text or,
 * for days already signed, a fixed signed label on a different background color. Whether a row
 * counts as signed depends only on its position against signedDays. signedDays starts at 0, so no
 * row is marked until setSignedDays is called.
 */
package signadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.bean.SignBean;
import com.zvdglks.ljwfg.R;

import java.util.ArrayList;

/**
 * The days of the sign-in week with their rewards; the days already signed are marked.
 */
public class SignDayAdapter extends RecyclerView.Adapter<SignDayAdapter.DayHolder> {

    private final ArrayList<SignBean.DataBean.ListBean> days;
    private int signedDays;

    public SignDayAdapter(ArrayList<SignBean.DataBean.ListBean> days) {
        this.days = days;
    }

    public void setSignedDays(int signedDays) {
        this.signedDays = signedDays;
        // Rebinds every row, since a new count can move the signed boundary across any of them.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DayHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_day, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DayHolder holder, int position) {
        holder.day.setText(days.get(position).day);
        // With signedDays 3, positions 0, 1 and 2 show the label and position 3 shows its reward;
        // 0 or a negative value marks none.
        holder.reward.setText(position < signedDays ? "已签到" : days.get(position).reward);
        holder.itemView.setBackgroundResource(position < signedDays ? R.color.sign_day_signed : R.color.sign_day);
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    static class DayHolder extends RecyclerView.ViewHolder {
        final TextView day;
        final TextView reward;

        DayHolder(View view) {
            super(view);
            day = view.findViewById(R.id.tv_day);
            reward = view.findViewById(R.id.tv_reward);
        }
    }
}
