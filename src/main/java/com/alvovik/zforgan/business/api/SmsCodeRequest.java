/*
 * Posts an SMS code request as JSON to a caller-supplied URL and reports completion to the
 * caller's Handler under resultCode. The constructor stores its arguments and sends immediately.
 * SmsCodeCallback relays the client's events back, and handleResponse ignores the reply body.
 */
package com.alvovik.zforgan.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.zforgan.business.request.SmsCodeReq;
import com.alvovik.zforgan.business.response.BaseDataResp;
import com.alvovik.zforgan.util.LogUtil;

public class SmsCodeRequest extends BaseApiTask {

    private SmsCodeReq request;

    Handler handler;

    private int resultCode;

    private String url;

    public SmsCodeRequest(Context context, Handler handler, String url,
            SmsCodeReq req, int resultCode) {
        this.context = context;
        this.handler = handler;
        this.url = url;
        this.resultCode = resultCode;
        this.request = req;
        // Last, because sendRequest reads url, request and context, and the callback reads
        // handler.
        sendRequest();
    }

    private void sendRequest() {
        LogUtil.D("url:" + url);
        Gson gson = new Gson();
        String json = gson.toJson(request);
        // The JSON body is logged on its own line after the URL.
        LogUtil.D("param：" + json);
        getHttpClient().post(url, buildSignedHeaders(context, url), json,
                new SmsCodeCallback(this));
    }

    @Override
    void handleResponse(Handler handler, BaseDataResp responseModel) {
        // No response data is decoded. The caller gets resultCode with a null object.
        postResult(handler, null, resultCode);

    }
}
