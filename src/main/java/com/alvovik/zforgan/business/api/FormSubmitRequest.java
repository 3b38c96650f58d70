/*
 * Serialises any request bean to JSON with Gson and posts it to the given url with signed headers.
 * The constructor stores every argument and then fires the request at once. Callbacks arrive
 * through FormSubmitCallback. On success the response payload is ignored, and only resultCode is
 * posted to the handler.
 */
package com.alvovik.zforgan.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.zforgan.business.request.BaseRequset;
import com.alvovik.zforgan.business.response.BaseDataResp;
import com.alvovik.zforgan.util.LogUtil;

/**
 * Posts any request bean as JSON to the given url; a success posts no payload under resultCode.
 */
public class FormSubmitRequest extends BaseApiTask {
    private int resultCode;
    private String url;
    private BaseRequset request;

    Handler handler;
    boolean showLoading;

    public FormSubmitRequest(Context mContext, Handler handler, String url,
                             BaseRequset request, boolean showloading, int resultCode) {
        this.context = mContext;
        this.handler = handler;
        this.url = url;
        this.request = request;
        this.showLoading = showloading;
        this.resultCode = resultCode;
        // Called last because sendRequest reads request, url and context, which must already be
        // set.
        sendRequest();
    }

    private void sendRequest() {
        String json = new Gson().toJson(request);
        LogUtil.D("url:" + url + "_" + json);
        // The same url is used for signing and for posting, so the headers match the endpoint hit.
        getHttpClient().post(url, buildSignedHeaders(context, url), json,
                new FormSubmitCallback(this));
    }

    @Override
    void handleResponse(Handler handler, BaseDataResp result) {
        // The parsed envelope is discarded, and callers learn of success only from resultCode with
        // a null object.
        postResult(handler, null, resultCode);
    }
}
