/*
 * Downloads each guide image URL, one at a time on the shared thread pool, to a private file named
 * by its list position, then tells the listener once the whole list has been tried. Files live in
 * a guide folder under the app's files directory, and getGuideImageFile gives the same path for
 * the same index, so readers can find image i later. A failure is logged for that image and
 * neither stops the loop nor reaches the listener.
 */
package com.leon.base.utils;

import android.content.Context;
import android.util.Log;

import com.leon.base.listener.OnDownLoadGuideImagesListener;
import com.leon.base.model.Guide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 下载引导页图片到本地文件（按列表顺序命名），全部结束后在后台线程回调
 */
public class DownLoadUtils {

    private static final String TAG = "download_utils";

    private static DownLoadUtils utils;

    /**
     * The first call creates the instance and later calls return the same object.
     */
    public static DownLoadUtils getInstance() {
        if (utils == null) {
            synchronized (DownLoadUtils.class) {
                utils = new DownLoadUtils();
            }
        }
        return utils;
    }

    /**
     * 依次下载引导页图片，下载失败的一张记日志后继续，全部结束调用 onDownloadGuideComplete
     */
    public void downLoadGuideImages(final List<Guide> list, final Context context, final OnDownLoadGuideImagesListener listener) {
        // Only the application context is captured by the background task, so a caller such as an
        // activity is not held while downloads run.
        final Context appContext = context.getApplicationContext();
        ThreadPoolUtils.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    String url = list.get(i).getImageUrl();
                    // The index names the file, so a new download for position i overwrites the
                    // earlier guide_i.
                    File file = getGuideImageFile(appContext, i);
                    try {
                        download(url, file);
                        Log.d(TAG, "引导页图片 " + url + " -> " + file);
                    } catch (IOException e) {
                        Log.e(TAG, "引导页图片下载失败 " + url + " " + e.toString());
                    }
                }
                // Runs on the pool thread, not the main thread, and is called even when every
                // download failed or the list is empty.
                listener.onDownloadGuideComplete();
            }
        });
    }

    /**
     * 第 index 张引导页图片的本地文件
     */
    public File getGuideImageFile(Context context, int index) {
        File dir = new File(context.getFilesDir(), "guide");
        // mkdirs returns false when the folder already exists, and its result is not needed here.
        dir.mkdirs();
        return new File(dir, "guide_" + index);
    }

    private void download(String url, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // The file stream opens only after getInputStream succeeds, so a failed request throws
        // before the file is created or truncated; both streams close before the connection is
        // disconnected.
        try (InputStream in = connection.getInputStream();
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            connection.disconnect();
        }
    }
}
