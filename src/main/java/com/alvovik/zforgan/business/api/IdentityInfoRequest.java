/*
 * Fetches the data for certification step two with a GET to the fixed certification2FetchUrl and
 * delivers it as an IdentityUpResp to the caller's Handler. The request goes out from the
 * constructor, and IdentityInfoCallback forwards the client's events. handleResponse decodes the
 * success payload with Gson and posts it under resultCode.
 */
package com.alvovik.zforgan.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.response.BaseDataResp;
import com.alvovik.zforgan.business.response.IdentityUpResp;
import com.alvovik.zforgan.util.LogUtil;

public class IdentityInfoRequest extends BaseApiTask {

    public final static String TAG = IdentityInfoRequest.class
            .getSimpleName();

    Handler handler;

    private int resultCode;

    public IdentityInfoRequest(Context context, Handler handler, int resultCode) {

        this.context = context;
        this.handler = handler;
        // 传入一个识别码
        this.resultCode = resultCode;
        // The URL is fixed, so resultCode is the only input that differs between instances.
        sendRequest();
    }

    private void sendRequest() {
        LogUtil.D("url:" + UrlConfig.certification2FetchUrl);
        getHttpClient().get(UrlConfig.certification2FetchUrl,
                buildSignedHeaders(context, UrlConfig.certification2FetchUrl),
                new IdentityInfoCallback(this));
    }

    @Override
    void handleResponse(Handler handler, BaseDataResp responseModel) {
        Gson gson = new Gson();
        // A null success payload gives a null resp from Gson, and that null is still posted.
        IdentityUpResp resp = gson.fromJson(responseModel.getSuccess(),
                IdentityUpResp.class);
        postResult(handler, resp, resultCode);

    }
}
