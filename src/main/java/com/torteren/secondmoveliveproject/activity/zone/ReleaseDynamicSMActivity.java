/*
 * Posts a text entry with one photo to a target passed in the intent. Tapping the image opens the
 * gallery, and ImagePickCallback fills imagePath with a local file path. The right button then
 * starts a chain in which each step begins the next from its callback: initUploaderThenCompress,
 * compressImage, uploadImage and submitDynamic. imagePath holds the local path until the upload
 * succeeds and is then replaced by the returned URL, which submitDynamic sends. The loading dialog
 * shown at the start is dismissed by whichever step ends the chain.
 */
package com.torteren.secondmoveliveproject.activity.zone;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.utils.NetworkChecker;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.zvdglks.ljwfg.R;

import callback.InitCallback;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.Luban;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import upload.ImageUploader;
import app.ui.helper.UserInfoHelper;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *发帖
 * 压缩并上传图片
 * */
public class ReleaseDynamicSMActivity extends BaseActivity {
    /**
     * Post text; the watcher in initData keeps the counter in tv_textNum in step with it.
     */
    @BindView(R.id.edit_commit)
    EditText edit_commit;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_textNum)
    TextView tv_textNum;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Local file path while picking and compressing, upload URL after a successful upload; an
     * empty value blocks posting in rl_right.
     */
    public String imagePath;
    /**
     * Read from the "im_target_id" extra and sent as otherId; it stays null if the extra is
     * absent.
     */
    public String targetId;

    /**
     * Limits the gallery to images; the chosen path arrives through ImagePickCallback.
     */
    private void openImagePicker(View view) {
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).forResult(new ImagePickCallback(this));
    }
    /**
     * Compression and upload begin only after the uploader reports a successful init; a failed
     * init just closes the loading dialog without a message.
     */
    public final void initUploaderThenCompress() {
        // 初始化上传器，成功后再开始压缩上传
        ImageUploader.getInstance().init(new InitCallback() {
            @Override
            public void initFail() {
                super.initFail();
                dismissLoading();
            }

            @Override
            public void initSucess() {
                super.initSucess();
                compressImage(imagePath);
            }
        });
    }

    //压缩图片
    public final void compressImage(final String path) {
        // Luban skips compressing files below the 200 KB threshold given to ignoreBy and passes
        // them through as they are.
        Luban.with(this)
                .load(new File(path))
                .ignoreBy(200)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Log.e("zq", "开始压缩");
                        //开始压缩
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Integer division rounds the size down, so a 1500-byte result logs as
                        // 1KB.
                        Log.e("zq", "压缩成功，压缩后图片位置:" + file.getPath() + "压缩后图片大小:" + file.length() / 1024 + "KB");
                        uploadImage(file.getAbsolutePath());//压缩成功
                    }

                    @Override
                    public void onError(Throwable e) {//压缩失败
                        Log.e("zq", "压缩失败,原图上传");
                        // If compression fails, the original file is uploaded, so a compression
                        // error does not stop the post.
                        uploadImage(path);
                    }
                }).launch();
    }
    /**
     * Sends the untrimmed text, the uploaded image URL held in imagePath, the target id and the
     * current user's id, which concatenation with "" turns into text.
     */
    public final void submitDynamic() {
        HttpParams params = new HttpParams();
        params.put("message", edit_commit.getText().toString());
        params.put("image", imagePath);
        params.put("otherId", targetId);
        params.put("userId", "" + UserInfoHelper.getUserInfo(ReleaseDynamicSMActivity.this).getData().getId());

        EasyHttp.post(BaseNetWorkAllApi.APP_ZONE_DYNAMIC_RELEASE)
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissLoading();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String t) {
                        dismissLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(t);
                            // getInt throws when "code" is missing, which lands in the catch below
                            // with no message; the loading dialog is already gone by then.
                            if (jsonObject.getInt("code") == 0) {
                                ToastUtils.show("发布成功");
                                finish();
                            }
                            // Shown after every parsed reply, following the success toast on code
                            // 0; any other code leaves the screen open.
                            ToastUtils.show(jsonObject.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Uploads under the "image/" prefix; on success imagePath becomes the returned URL before
     * submitDynamic reads it.
     */
    public final void uploadImage(String filePath) {
        ImageUploader.getInstance().upload("image/", filePath, new ImageUploader.UploadCallback() {
            @Override
            public void success(@NonNull String url) {
                System.out.println("-----> " + url);
                imagePath = url;

                submitDynamic();
            }

            @Override
            public void failure() {
                System.out.println("-----> failure");
                dismissLoading();
                // imagePath still holds the local path here, so tapping post again retries with
                // the same file.
                ToastUtils.show("上传失败");
            }

            @Override
            public void progress(int progress) {
                // Progress is only printed and does not update the UI.
                System.out.println("-----> " + progress);
            }
        });
    }

    @Override
    public void initData() {
        targetId = getIntent().getStringExtra("im_target_id");

        tv_title.setText("发布签到");
        edit_commit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The count uses trimmed text, so "  hi " shows 2/200. When the trimmed text is
                // empty, the counter shows 0/200.
                String s = editable.toString().trim();
                if (s.length() > 0) {
                    // The toast fires only at exactly 200 trimmed characters; 199 or 201 shows
                    // none.
                    if (s.length() == 200)
                        ToastUtils.show("最多输入200字");
                    tv_textNum.setText(s.length() + "/200");
                } else {
                    tv_textNum.setText("0/200");
                }
            }
        });
    }

    @Override
    public void initView() {
        iv_image.setOnClickListener(view -> openImagePicker(view));
    }

    @OnClick({R.id.rl_back})
    public void rl_back() {
        finish();
    }

    @OnClick({R.id.rl_right})
    public void rl_right() {
        // When offline the tap does nothing and shows no message.
        if (NetworkChecker.isConnected()) {
           // This check uses the untrimmed text, so whitespace-only input passes it even though
           // the counter shows 0/200.
           if ( TextUtils.isEmpty(edit_commit.getText().toString())) {
                ToastUtils.show("请填写发布内容");

            } else {
                // A photo is required; the loading dialog appears only once both text and image
                // are present.
                if (!TextUtils.isEmpty(imagePath)) {
                    showLoading("正在发布...");

                    initUploaderThenCompress();

                } else {
                    ToastUtils.show("请拍摄照片");
                }

            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_dynamic_sm;
    }
}
