/*
 * Runs a two-photo verification: the user first picks one image from the album, then captures a
 * second photo with the camera, and both are compressed, uploaded, and submitted together. Picking
 * goes through Matisse; the result is compressed with Luban and sent by uploadImage, which stores
 * the server's file name in imageName. Submitting requires imageName to be set and camera
 * permission to be granted, and then opens CameraActivity. The captured photo follows the same
 * compress-and-upload path through uploadRealPic, which stores realPic and calls submitRealAuth.
 * That final request sends both names, and on code 0 it returns RESULT_OK and closes the activity.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.utils.ImageLoader2;
import com.torteren.secondmoveliveproject.utils.ToastUtils;
import com.torteren.secondmoveliveproject.utils.GlideImageLoader;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.body.UIProgressResponseCallBack;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.tencent.qcloud.tuikit.timcommon.util.FileUtil;
import com.tencent.qcloud.tuikit.tuichat.component.camera.CameraActivity;
import com.zvdglks.ljwfg.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.Luban;

/**
 * 真人认证
 */
public class RealPersonManActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id. personPic)
    RoundedImageView personPic;

    /**
     * Request code for the Matisse picker. It is kept distinct from the camera's request code 257,
     * so onActivityResult can tell the two results apart.
     */
    public int albumRequestCode = 1;
    public List<String> selectedPaths = new ArrayList<>();
    /**
     * Path of the image chosen in the album; it is overwritten on each pick.
     */
    public String selectedPath;
    /**
     * Server-side name of the uploaded album image, set only by a successful uploadImage;
     * submitting is blocked while it is empty.
     */
    public String imageName;
    /**
     * Server-side name of the uploaded camera photo, set in uploadRealPic just before
     * submitRealAuth sends it.
     */
    public String realPic;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views; tvTitle
        // and personPic are null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_person_man;
    }

    @Override
    public void initView() {
        tvTitle.setText("真人认证");
    }

    @Override
    public void initData() {

    }

    @OnClick({ R.id.personPic, R.id.rl_back, R.id.tvSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id. personPic:
                selectPhoto();
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id. tvSubmit:
                // The camera step only opens after an album image has uploaded, because
                // submitRealAuth needs both imageName and realPic.
                if (TextUtils.isEmpty(imageName)){
                    ToastUtils.show("请先上传图片");
                    return;
                }
                // Without camera permission the click just returns and no capture starts.
                if (!hasCameraPermission()) {
                    return;
                }
                Intent intent = new Intent(RealPersonManActivity.this, CameraActivity.class);
                // The same value, 257, is used as the request code below, and onActivityResult
                // matches on it.
                intent.putExtra("camera_type", 257);
                intent.putExtra("tag", "auth");
                startActivityForResult(intent, 257);
                break;
        }
    }

    public final void selectPhoto() {
        // Without album permission nothing opens; the picker allows one image only, so the result
        // list holds at most one path.
        if (hasAlbumPermission()) {
            Matisse.from(RealPersonManActivity.this).choose(MimeType.ofImage(), false)
                    .countable(true)
                    .capture(false)
                    .theme(R.style.Matisse_Dracula)
                    .captureStrategy(new CaptureStrategy(true, "com.asiacircle.yqapp.provider", "test"))
                    .maxSelectable(1)
                    .spanCount(1)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideImageLoader())
                    .showSingleMediaType(true)
                    .originalEnable(true)
                    .maxOriginalSize(1)
                    .autoHideToolbarOnSingleTap(true)
                    .forResult(albumRequestCode);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent ends handling before either branch, so nothing is shown or
        // uploaded.
        if (data == null) {
            return;
        }
        // The camera result is handled first and returns early, so it never falls into the album
        // branch.
        if (requestCode == 257 && resultCode == RESULT_OK) {
            // The captured file path is resolved from the returned URI; it is shown in personPic
            // right away, before the upload finishes.
            final String path = FileUtil.getPathFromUri(data.getData());
            ImageLoader2.loadImage(RealPersonManActivity.this,  path, personPic);
            // Luban leaves files under 100 KB uncompressed (ignoreBy is in KB) and compresses the
            // rest before upload.
            Luban.with(RealPersonManActivity.this)
                    .load(new File(path))
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onError(Throwable e) {
                            // If compression fails, the original captured file is uploaded
                            // instead, so submission can still go ahead.
                            Log.e("zq", "压缩失败,原图上传");
                            uploadRealPic(new File(path));
                        }

                        @Override
                        public void onStart() {
                            Log.e("zq", "开始压缩");
                        }

                        @Override
                        public void onSuccess(File file) {
                            // The size is in whole KB by integer division, for example 153600
                            // bytes logs as 150KB.
                            Log.e("zq", "压缩成功，压缩后图片位置:" + file.getPath() + "压缩后图片大小:" + file.length() / 1024 + "KB");
                            uploadRealPic(file);
                        }
                    }).launch();
            return;
        }

        if (requestCode == albumRequestCode) {
            selectedPaths = Matisse.obtainPathResult(data);
            // The loop variable shadows the field, so this.selectedPath ends up holding the last
            // path; with maxSelectable(1) that is the single chosen image.
            for (String selectedPath : selectedPaths) {
                this.selectedPath = selectedPath;
            }

            ImageLoader2.loadImage(RealPersonManActivity.this,  selectedPath, personPic);
            // The loading indicator stays up through compression; uploadImage's callbacks or the
            // compression error handler hide it.
            showLoading();
            Luban.with(RealPersonManActivity.this)
                    .load(new File(selectedPath))
                    .ignoreBy(100)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onError(Throwable e) {
                            hideLoading();
                            Log.e("zq", "压缩失败,原图上传");
                        }

                        @Override
                        public void onStart() {
                            Log.e("zq", "开始压缩");
                        }

                        @Override
                        public void onSuccess(File file) {
                            Log.e("zq", "压缩成功，压缩后图片位置:" + file.getPath() + "压缩后图片大小:" + file.length() / 1024 + "KB");
                            uploadImage(file);
                        }
                    }).launch();
        }
    }

    public final void uploadImage(File file) {
        showLoading();
        UIProgressResponseCallBack progressCallBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                // The multiply comes before the divide so integer division keeps precision: 512 of
                // 2048 bytes gives 51200 / 2048 = 25.
                int progress = (int) ((bytesRead * 100) / contentLength);
                Log.e("====IMage=jsonObject==", progress + "==");
            }
        };
        HttpParams params = new HttpParams();
        // The file goes in the multipart field "files", under its own name, with the progress
        // callback attached.
        params.put("files", file, file.getName(), progressCallBack);
        PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_UPLOAD)
                .params(params);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    // A code of 0 means success; only the first entry of the "data" array is read,
                    // and its "name" becomes imageName.
                    if (code == 0) {
                        JSONArray dataArray = jsonObject.optJSONArray("data");
                        if (dataArray.length() > 0) {
                            JSONObject object = dataArray.optJSONObject(0);
                            imageName = object.optString("name");
                        }
                    } else {
                        // On any non-zero code the server's "msg" is shown and imageName is left
                        // unchanged.
                        ToastUtils.show(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                hideLoading();
            }
        });
    }

    /**
     * Mirrors uploadImage against the same endpoint, but stores the result in realPic and chains
     * straight into submitRealAuth.
     */
    public final void uploadRealPic(File file) {
        showLoading();
        UIProgressResponseCallBack progressCallBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                int progress = (int) ((bytesRead * 100) / contentLength);
                Log.e("====IMage=jsonObject==", progress + "==");
            }
        };
        HttpParams params = new HttpParams();
        params.put("files", file, file.getName(), progressCallBack);
        PostRequest postRequest = EasyHttp.post(BaseNetWorkAllApi.APP_UPLOAD)
                .params(params);
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        JSONArray dataArray = jsonObject.optJSONArray("data");
                        // The final submit only fires once the camera photo's server name is
                        // known, so realPic is never sent empty from this path.
                        if (dataArray.length() > 0) {
                            JSONObject object = dataArray.optJSONObject(0);
                            realPic = object.optString("name");
                            //上传信息
                            submitRealAuth();
                        }
                    } else {
                        // A failed camera upload shows the server's message and leaves the user on
                        // this screen to try again.
                        ToastUtils.show(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                hideLoading();
            }
        });
    }
    // 真人认证
    public final void submitRealAuth() {
        showLoadingMessage("认证中");
        // Sends both server file names: "realPic" is the camera photo and "image" is the album
        // image.
        EasyHttp.post(BaseNetWorkAllApi.APP_REALAUTH)
                .params("realPic", realPic)
                .params("image", imageName)
                .execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
            }

            @Override
            public void onSuccess(String s) {
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        // On code 0 the caller receives RESULT_OK and this screen closes.
                        setResult(RESULT_OK);
                        finish();
                    }
                    // The server message is toasted in every parsed response, whether the
                    // verification succeeded or not.
                    ToastUtils.show(jsonObject.optString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
