/*
 * Issues a GET to a caller-supplied URL and turns the success payload into a CurriculumPreviewResp
 * for the caller's Handler. The constructor stores its arguments and sends at once.
 * CurriculumPreviewCallback forwards the client's events to this object. handleResponse decodes
 * responseModel.getSuccess() with Gson and posts the result under resultCode.
 */
package com.alvovik.zforgan.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.zforgan.business.response.BaseDataResp;
import com.alvovik.zforgan.business.response.CurriculumPreviewResp;
import com.alvovik.zforgan.util.LogUtil;

public class CurriculumPreviewRequest extends BaseApiTask {

    /**
     * Read by CurriculumPreviewCallback.onStart to decide whether the start notification is sent.
     */
    boolean showLoading;

    Handler handler;

    private int resultCode;

    private String url;

    public CurriculumPreviewRequest(Context context, Handler handler,
            String url, int resultCode, boolean showLoading) {
        this.context = context;
        this.handler = handler;
        this.url = url;
        this.resultCode = resultCode;
        this.showLoading = showLoading;
        // Kept last because sendRequest reads url and context, and the callback reads handler and
        // showLoading.
        sendRequest();
    }

    private void sendRequest() {
        LogUtil.D("url:" + url);
        getHttpClient().get(
                url,
                buildSignedHeaders(context, url),
                new CurriculumPreviewCallback(this));
    }

    @Override
    void handleResponse(Handler handler, BaseDataResp responseModel) {
        Gson gson = new Gson();
        // Gson returns null for a null input, so resp can reach postResult as null.
        CurriculumPreviewResp resp = gson.fromJson(responseModel.getSuccess(),
                CurriculumPreviewResp.class);
        postResult(handler, resp, resultCode);

    }
}
