/*
 * Issues a GET to a caller-supplied URL and delivers the success payload, decoded into an
 * OrganizationResp, to the caller's Handler under resultCode. The constructor stores its arguments
 * and sends at once. OrganizationCallback forwards the client's events to this object.
 */
package com.alvovik.zforgan.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.zforgan.business.response.BaseDataResp;
import com.alvovik.zforgan.business.response.OrganizationResp;
import com.alvovik.zforgan.util.LogUtil;

public class OrganizationRequest extends BaseApiTask {


    Handler handler;

    /**
     * Read by OrganizationCallback.onStart to decide whether the start notification is sent.
     */
    boolean showLoading;

    private int resultCode;

    private String url;

    public OrganizationRequest(Context context, Handler handler, String url,
            int resultCode, boolean showLoading) {

        this.context = context;
        this.handler = handler;
        this.url = url;
        this.resultCode = resultCode;
        this.showLoading = showLoading;
        // Runs after every field is set, because sendRequest reads url and context and the
        // callback reads handler and showLoading.
        sendRequest();
    }

    private void sendRequest() {
        LogUtil.D("url:" + url);
        getHttpClient().get(url,
                buildSignedHeaders(context, url),
                new OrganizationCallback(this));
    }

    @Override
    void handleResponse(Handler handler, BaseDataResp responseModel) {
        Gson gson = new Gson();
        // Gson returns null for a null payload, so postResult may receive null.
        OrganizationResp resp = gson.fromJson(responseModel.getSuccess(),
                OrganizationResp.class);
        postResult(handler, resp, resultCode);
    }
}
