/*
 * Builds shared HTTP calls on the common API base and hands each one, tagged with the caller's
 * context, to the callback the caller supplies. The read-only calls are GETs with int query
 * parameters, while the upload reads a file and posts it as JSON.
 */
package com.ch999.jiujibase.request;

import android.content.Context;
import android.util.Base64;

import com.ch999.commonModel.ProvinceData;
import com.ch999.jiujibase.data.FileResultBean;
import com.ch999.jiujibase.model.UserCenterRecommendBean;
import com.ch999.jiujibase.util.CacheResultCallback;
import com.ch999.jiujibase.util.ObjectCallback;
import com.scorpio.baselib.http.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.ApiConfig;

/** Requests shared by several screens: recommendations, page lists and file uploads. */
public class BaseRequest {
    /**
     * CacheResultCallback turns caching on, so the callback can receive kept data before the fresh
     * answer.
     */
    public void getUserCenterRecommend(Context context, int updateArea, CacheResultCallback<UserCenterRecommendBean> callback) {
        new HttpRequest().get()
                .url(ApiConfig.getApiUrl() + "member/recommend/v1")
                .intParam("updateArea", updateArea)
                .tag(context).build().execute(callback);
    }

    /**
     * The answer is left as raw text for the caller to parse.
     */
    public void getPageList(Context context, int breadType, int page, ObjectCallback<String> callback) {
        new HttpRequest().get()
                .url(ApiConfig.getApiUrl() + "member/pageList/v1")
                .intParam("breadType", breadType)
                .intParam("page", page)
                .tag(context).build().execute(callback);
    }

    /** The provinces with their cities (level 0: all of them). */
    public void getProvinceList(Context context, int level, ObjectCallback<List<ProvinceData>> callback) {
        new HttpRequest().get()
                .url(ApiConfig.getApiUrl() + "address/provinces/v1")
                .intParam("level", level)
                .tag(context).build().execute(callback);
    }

    /** Uploads a file into the file server's bucket; the file's content goes as Base64 in a JSON body. */
    public void uploadFile(Context context, File file, String bucket, ObjectCallback<FileResultBean> callback) {
        // The whole file is read into memory, and Base64 makes it a third larger, so 3 MB is sent
        // as 4 MB of text.
        Map<String, String> body = new HashMap<>();
        body.put("bucket", bucket);
        body.put("name", file.getName());
        try {
            // NO_WRAP keeps the Base64 on one line, with no line breaks inside the JSON string.
            body.put("content", Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP));
        } catch (IOException e) {
            // A read failure reaches onError with no call and id 0, and nothing is sent.
            callback.onError(null, e, 0);
            return;
        }
        new HttpRequest().postJson()
                .url(ApiConfig.getApiUrl() + "file/upload/v1")
                .body(body)
                .tag(context).build().execute(callback);
    }
}
