/*
 * Shows photo URLs in a row and opens a full-screen preview when one is tapped. Each bind loads
 * its URL into iv_photo and sets a click handler that builds the preview list at tap time from the
 * vip flag: all photos when it is set, otherwise just the first. The preview starts at the tapped
 * position, capped to the last image in that list, so a tap on any photo without vip opens the
 * single first photo.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.lookimage.ImagePreviewBuilder;
import com.torteren.secondmoveliveproject.lookimage.bean.ImageViewInfo;
import com.torteren.secondmoveliveproject.utils.ImageLoader;
import com.zvdglks.ljwfg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's photos in a row; a tap opens the preview at that photo (a viewer without VIP sees the
 * first photo only).
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.Holder> {

    private final List<String> data;
    private boolean vip;

    /**
     * Starts with an empty list that callers fill through getData.
     */
    public PhotoAdapter() {
        this(null, new ArrayList<>());
    }

    public PhotoAdapter(Context context, List<String> data) {
        this.data = data;
    }

    public List<String> getData() {
        return data;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivPhoto;

        Holder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ImageLoader.INSTANCE.loadImage(data.get(position), holder.ivPhoto);
        holder.ivPhoto.setOnClickListener(v -> {
            List<ImageViewInfo> images = new ArrayList<>();
            // Built at click time, so a later setVip or list change takes effect. The list has at
            // least one entry here because a bound item exists.
            for (String url : vip ? data : data.subList(0, 1)) {
                ImageViewInfo info = new ImageViewInfo();
                info.setUrl(url);
                images.add(info);
            }
            ImagePreviewBuilder.from((android.app.Activity) v.getContext()).setImageList(images)
                    .setCurrentIndex(Math.min(holder.getBindingAdapterPosition(), images.size() - 1)).start();
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
