/*
 * Submits the certification step two form as a JSON POST to certification2Url and reports
 * completion to the caller's Handler under resultCode. The constructor stores its arguments and
 * sends immediately. IdentitySubmitCallback relays the client's events back to this object.
 */
package com.alvovik.zforgan.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.request.IdentitySubReq;
import com.alvovik.zforgan.business.response.BaseDataResp;
import com.alvovik.zforgan.util.LogUtil;

public class IdentitySubmitRequest extends BaseApiTask {

    public final static String TAG = IdentitySubmitRequest.class
            .getSimpleName();

    private IdentitySubReq request;

    Handler handler;

    private int resultCode;

    public IdentitySubmitRequest(Context context, Handler handler,
            IdentitySubReq request, int resultCode) {

        this.context = context;
        this.handler = handler;
        // 传入一个识别码
        this.resultCode = resultCode;
        this.request = request;
        // Last in the constructor, because sendRequest reads request and context and the callback
        // reads handler.
        sendRequest();
    }

    private void sendRequest() {
        Gson gson = new Gson();
        String json = gson.toJson(request);
        // The URL and the JSON body are logged joined by an underscore, so the submitted fields
        // appear in debug output.
        LogUtil.D("url:" + UrlConfig.certification2Url + "_" + json);
        getHttpClient().post(UrlConfig.certification2Url,
                buildSignedHeaders(context, UrlConfig.certification2Url), json,
                new IdentitySubmitCallback(this));
    }

    @Override
    void handleResponse(Handler handler, BaseDataResp responseModel) {
        // The reply content is not read. Only resultCode reaches the caller, with a null object.
        postResult(handler, null, resultCode);
    }
}
