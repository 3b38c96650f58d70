/*
 * Fetches the information record with a GET to the fixed informationFetchUrl and delivers it as a
 * UserInfoResp to the caller's Handler. The request goes out from the constructor, and
 * UserInfoCallback forwards the client's events. handleResponse decodes the success payload with
 * Gson and posts it under resultCode.
 */
package com.alvovik.zforgan.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.response.BaseDataResp;
import com.alvovik.zforgan.business.response.UserInfoResp;
import com.alvovik.zforgan.util.LogUtil;

public class UserInfoRequest extends BaseApiTask {

    public final static String TAG = UserInfoRequest.class.getSimpleName();

    Handler handler;

    private int resultCode;

    public UserInfoRequest(Context context, Handler handler, int resultCode) {

        this.context = context;
        this.handler = handler;
        // 传入一个识别码
        this.resultCode = resultCode;
        // The endpoint is fixed, so resultCode is the only input that varies between instances.
        sendRequest();
    }

    private void sendRequest() {

        LogUtil.D("url:" + UrlConfig.informationFetchUrl);
        getHttpClient().get(UrlConfig.informationFetchUrl,
                buildSignedHeaders(context, UrlConfig.informationFetchUrl),
                new UserInfoCallback(this));
    }

    @Override
    void handleResponse(Handler handler, BaseDataResp responseModel) {
        Gson gson = new Gson();
        // A null success payload gives a null resp from Gson, which is still posted.
        UserInfoResp resp = gson.fromJson(responseModel.getSuccess(),
                UserInfoResp.class);
        postResult(handler, resp, resultCode);

    }
}
