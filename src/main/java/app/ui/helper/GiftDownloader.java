/*
 * Downloads a remote gift file into the gift save directory unless a file with the same name is
 * already there, then gives the local path to the caller's callback. The file name is taken from
 * the URL, so two URLs ending in the same file name share one saved file.
 */
package app.ui.helper;

import com.torteren.secondmoveliveproject.utils.FileUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseConstants;
import com.tencent.RxRetrofitHttp.callback.DownloadProgressCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

public class GiftDownloader {

    public static GiftDownloader instance = new GiftDownloader();

    public static GiftDownloader getInstance() {
        return instance;
    }

    public void downloadGift(String url, final GiftDownloadCallback callback){
        String dir = BaseConstants.Save_gift_path;
        // The path is the directory and file name joined directly, so this check depends on the
        // directory constant ending with a separator.
        boolean isExist = FileUtils.exists(dir + FileUtils.getFileName(url));
        if (!isExist) {
            EasyHttp.downLoad(url)
                    .savePath(dir)
                    .saveName(FileUtils.getFileName(url))
                    .execute(new DownloadProgressCallBack<String>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onComplete(String path) {
                            // The path here is the one reported by the download library, while the
                            // cached branch below builds its own path.
                            callback.onResult(path);
                        }

                        @Override
                        public void onError(ApiException e) {
                        }

                        @Override
                        public void update(long downLoadSize, long totalSize, boolean done) {
                            // For example, 512 of 2048 bytes gives 25; the product is computed in
                            // long before the cast.
                            int progress = (int) (downLoadSize * 100 / totalSize);
                        }
                    });
        } else {
            // In the cached case the callback runs at once, before this method returns.
            callback.onResult(dir + FileUtils.getFileName(url));
        }


    }

    public interface GiftDownloadCallback {
        void onResult(String path);
    }

}
