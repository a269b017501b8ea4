package com.tencent.RxRetrofitHttp.request;

import com.tencent.RxRetrofitHttp.body.ProgressRequestBody;
import com.tencent.RxRetrofitHttp.model.HttpParams;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Stand-in for the library's POST request: a form body, or a multipart body when a file is
 * among the params.
 */
public class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    Request.Builder build() {
        RequestBody body;
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
                form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
            for (Map.Entry<String, HttpParams.FileWrapper> file : params.fileParamsMap.entrySet()) {
                HttpParams.FileWrapper wrapper = file.getValue();
                RequestBody content = RequestBody.create(wrapper.file, MediaType.get("application/octet-stream"));
                multipart.addFormDataPart(file.getKey(), wrapper.fileName, new ProgressRequestBody(content, wrapper.callBack));
            }
            body = multipart.build();
        }
        return new Request.Builder().url(httpUrl()).post(body);
    }
}
