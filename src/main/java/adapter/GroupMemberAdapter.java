/*
 * Shows group members in a RecyclerView, each item an avatar above a nick, with the item views
 * built in code rather than inflated from a layout. onCreateViewHolder builds a vertical,
 * horizontally centred LinearLayout and hands its avatar and nick views to Holder, so
 * onBindViewHolder fills them without view lookups. The list passed in is the one shown and the
 * one getData returns, so callers that change it must notify the adapter themselves.
 */
package adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.bean.group.GroupMember;
import com.torteren.secondmoveliveproject.utils.ImageLoader;

import java.util.ArrayList;

/**
 * The strip of a group's online members: avatar over nick.
 */
public class GroupMemberAdapter extends RecyclerView.Adapter<GroupMemberAdapter.Holder> {
    private final AppCompatActivity activity;
    private final ArrayList<GroupMember> data;

    public GroupMemberAdapter(AppCompatActivity activity, ArrayList<GroupMember> data) {
        this.activity = activity;
        this.data = data;
    }

    public ArrayList<GroupMember> getData() {
        return data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(activity);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        // 36 dp converted to pixels with the screen density. At density 3.0 the avatar is 108 by
        // 108 px, and the cast truncates, so density 2.625 gives 94.
        int size = (int) (36 * activity.getResources().getDisplayMetrics().density);
        ImageView avatar = new ImageView(activity);
        item.addView(avatar, new LinearLayout.LayoutParams(size, size));
        TextView nick = new TextView(activity);
        // The nick keeps the default wrap-content size that addView gives it.
        item.addView(nick);
        return new Holder(item, avatar, nick);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ImageLoader.INSTANCE.loadAvatar(data.get(position).pic, holder.avatar);
        holder.nick.setText(data.get(position).nick);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView nick;

        /**
         * Keeps the avatar and nick references made in onCreateViewHolder, so a bind only sets
         * content.
         */
        Holder(LinearLayout item, ImageView avatar, TextView nick) {
            super(item);
            this.avatar = avatar;
            this.nick = nick;
        }
    }
}
