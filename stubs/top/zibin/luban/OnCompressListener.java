package top.zibin.luban;

import java.io.File;

/**
 * Stand-in for Luban's listener (Luban is not served): the start, the compressed file, or the failure.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
