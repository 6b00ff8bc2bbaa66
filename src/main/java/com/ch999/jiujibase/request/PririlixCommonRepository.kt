/*
 * Collects shared requests. The basket count is posted to the current host, and its result reaches
 * LiveData through a DiyBasketCallback. Page configuration lists are queried by moduleId and
 * pageId from the API url and parsed through PageConfigListType. File uploads go through
 * FileUploader. Results arrive only through the passed callback or LiveData.
 */
package com.ch999.jiujibase.request

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.ch999.jiujibase.data.BaseObserverData
import com.ch999.jiujibase.data.DiyBasketData
import com.ch999.jiujibase.model.PageConfigBean
import com.ch999.lib.evlazo.callback.ResultCallback
import com.ch999.upload.library.FileUploader
import com.ch999.upload.library.UploadTokenBean
import com.scorpio.baselib.http.HttpClient
import config.HostConfig
import http.HttpRequests
import java.util.LinkedHashMap

class PririlixCommonRepository : BaseRepository() {
    fun getBasketCount(
        context: Context,
        liveData: MutableLiveData<BaseObserverData<DiyBasketData>>
    ) {
        HttpClient().post()
            .url("${host}/web/api/diy/basket/getBasketCount/v1")
            .tag(context)
            .build().execute(DiyBasketCallback(context, liveData))
    }


    fun fetchPageConfigs(moduleId: String, pageId: String, callback: ResultCallback<List<PageConfigBean>>) {
        HttpRequests.create<List<PageConfigBean>>(
            HostConfig.getApiUrl() + "pageContent/query/list/v1",
            PageConfigListType().type
        )
            .param("moduleId", moduleId)
            .param("pageId", pageId)
            .execute(callback)
    }

    fun uploadFiles(
        context: Context,
        fileUriMaps: LinkedHashMap<String, Uri>,
        token: UploadTokenBean? = null,
        callback: FileUploader.UploadCallback
    ) {
        // A token is used only when both it and its token string are non-null and the string is
        // non-empty. For example, a token with an empty string takes the same path as no token:
        // the token url is set and upload is called without the token.
        val useTokenInfo = token?.token?.isNotEmpty() == true
        val builder = FileUploader.with(context)
        // Without a usable token the uploader requests one from the token url
        if (!useTokenInfo) {
            builder.tokenUrl(RequestUrls.uploadTokenUrl())
        }
        val uploader = builder.build()
        if (useTokenInfo) {
            // The !! holds here because useTokenInfo is true only when token is non-null.
            uploader.uploadWithToken(token!!, "mall", 0, fileUriMaps, callback)
        } else {
            uploader.upload("mall", fileUriMaps, callback)
        }
    }
}
