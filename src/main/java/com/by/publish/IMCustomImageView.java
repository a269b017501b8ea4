/*
 * Fills a horizontal strip of chat images from the server's "chat_images" config and reports the
 * tapped one. The owner builds the view, sets the listener and calls init; the request runs on its
 * own and fills the strip when the answer comes back. The listener is read at tap time, not at
 * build time.
 */
package com.by.publish;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.bean.CustomImageBean;
import com.torteren.secondmoveliveproject.bean.WrapperBean;
import com.torteren.secondmoveliveproject.utils.ImageLoader;

import java.util.List;

/** The chat's image panel: the server's chat images ("chat_images" config); a tap hands one to the listener. */
public class IMCustomImageView extends LinearLayout {
    public interface IClickImageListener {
        void onClick(CustomImageBean bean);
    }

    /**
     * May stay null; taps are then ignored.
     */
    private IClickImageListener listener;

    public IMCustomImageView(Activity activity) {
        super(activity);
    }

    public void setIClickImageListener(IClickImageListener listener) {
        this.listener = listener;
    }

    public void init(Activity activity) {
        // A failed request leaves the strip as it was, because the error handler does nothing.
        EasyHttp.get(BaseNetWorkAllApi.GET_SYSTEM_CONFIG).params("key", "chat_images").accessToken(true).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(String json) {
                        WrapperBean<List<CustomImageBean>> bean = new Gson().fromJson(json,
                                new TypeToken<WrapperBean<List<CustomImageBean>>>() {}.getType());
                        // A code other than 0 or a missing list also keeps the old images, since
                        // this return comes before removeAllViews.
                        if (bean.code != 0 || bean.data == null) {
                            return;
                        }
                        // Clears the strip first, so calling init again replaces the images
                        // instead of adding a second set.
                        removeAllViews();
                        for (CustomImageBean image : bean.data) {
                            ImageView view = new ImageView(activity);
                            // The URL doubles as the accessibility text, so each image has a label
                            // without extra data.
                            view.setContentDescription(image.url);
                            ImageLoader.INSTANCE.loadImage(image.url, view);
                            view.setOnClickListener(v -> {
                                if (listener != null) {
                                    listener.onClick(image);
                                }
                            });
                            // These LayoutParams sizes are pixels, so each tile is 120 by 120
                            // pixels whatever the screen density.
                            addView(view, new LayoutParams(120, 120));
                        }
                    }
                });
    }
}
