package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XBanner (com.github.xiaohaibin:XBanner, not served here): one page per model,
 * drawn by the caller's adapter; the first page shows.
 */
public class XBanner extends FrameLayout {

    /** Draws a model into its page. */
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private final List<Object> models = new ArrayList<>();
    private XBannerAdapter adapter;
    private OnItemClickListener clickListener;

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The tips argument is ignored and only the first page is ever shown, unlike XBanner, which
     * shows the tips and lets the user swipe between pages.
     */
    public void setData(List<?> models, List<String> tips) {
        this.models.clear();
        this.models.addAll(models);
        pages();
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        pages();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public int getRealCount() {
        return models.size();
    }

    private void pages() {
        removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setVisibility(i == 0 ? VISIBLE : GONE);
            int position = i;
            page.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(this, models.get(position), v, position);
                }
            });
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (adapter != null) {
                adapter.loadBanner(this, models.get(i), page, i);
            }
        }
    }
}
