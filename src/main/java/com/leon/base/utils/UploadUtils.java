/*
 * Sends one local file per call to the upload path under the configured base URL through xUtils. A
 * reply or an error each post one UploadResultEvent on the default EventBus, where an empty url
 * means no image address was obtained.
 */
package com.leon.base.utils;

import android.util.Log;

import com.leon.base.event.UploadResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * 反馈图片上传。把一张本地图片以 multipart（文件字段 "file"）传到服务器，结果用
 * UploadResultEvent 发出：成功时带服务器返回的图片地址，失败时地址为空字符串。
 */
public class UploadUtils {

    private static UploadUtils utils;

    /**
     * The first call creates the instance and later calls return the same object.
     */
    public static UploadUtils getInstance() {
        if (utils == null) {
            synchronized (UploadUtils.class) {
                utils = new UploadUtils();
            }
        }
        return utils;
    }

    public void upload(String path) {
        RequestParams params = new RequestParams(Const.BASE_URL + "/renren-api/api/oss/upload");
        params.setMultipart(true);
        params.addBodyParameter("file", new File(path));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("upload_utils", "upload " + result);
                // Starts empty so any reply that is not code 0, lacks data, or fails to parse
                // still posts "".
                String url = "";
                try {
                    // {"code":0,"data":{"url":"..."}}
                    JSONObject json = new JSONObject(result);
                    // optInt falls back to -1, so a reply without a code counts as a failure; e.g.
                    // {"code":1} posts "".
                    if (json.optInt("code", -1) == 0) {
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            // With {"code":0,"data":{"url":"a"}} this yields "a"; a data object
                            // without url keeps "".
                            url = data.optString("url", "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new UploadResultEvent(url));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("upload_utils", "upload " + ex.toString());
                // An error posts the same empty url as a failed reply, so subscribers cannot tell
                // the two apart.
                EventBus.getDefault().post(new UploadResultEvent(""));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
