/*
 * Posts the information form as JSON to informationUrl and reports completion to the caller's
 * Handler under resultCode. The request goes out from the constructor. OrgInfoSubmitCallback
 * relays the client's events back to this object, and handleResponse ignores the reply body.
 */
package com.alvovik.zforgan.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.request.OrgInfoSubReq;
import com.alvovik.zforgan.business.response.BaseDataResp;
import com.alvovik.zforgan.util.LogUtil;

public class OrgInfoSubmitRequest extends BaseApiTask {

    public final static String TAG = OrgInfoSubmitRequest.class
            .getSimpleName();

    private OrgInfoSubReq request;

    Handler handler;

    private int resultCode;

    public OrgInfoSubmitRequest(Context context, Handler handler,
            OrgInfoSubReq request, int resultCode) {

        this.context = context;
        this.handler = handler;
        // 传入一个识别码
        this.resultCode = resultCode;
        this.request = request;
        // Must follow the assignments, since sendRequest reads request and context and the
        // callback reads handler.
        sendRequest();
    }

    private void sendRequest() {
        Gson gson = new Gson();
        // Serialises against the declared type OrgInfoSubReq, so fields found only on a subclass
        // are left out. AdUpdateRequest, by contrast, uses the runtime class.
        String json = gson.toJson(request, OrgInfoSubReq.class);
        LogUtil.D("url:" + UrlConfig.informationUrl + "_" + json);
        getHttpClient().post(UrlConfig.informationUrl,
                buildSignedHeaders(context, UrlConfig.informationUrl), json,
                new OrgInfoSubmitCallback(this));
    }

    @Override
    void handleResponse(Handler handler, BaseDataResp resp) {
        // The caller receives resultCode with a null object.
        postResult(handler, null, resultCode);
    }
}
