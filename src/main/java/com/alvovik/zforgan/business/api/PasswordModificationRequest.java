/*
 * Posts a password change as JSON to a caller-supplied URL and signals completion to the caller's
 * Handler under resultCode. The constructor stores its arguments and sends immediately.
 * PasswordModificationCallback relays the client's events, and onStart consults showLoading.
 * handleResponse ignores the reply body.
 */
package com.alvovik.zforgan.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.zforgan.business.request.ModificationPasswordReq;
import com.alvovik.zforgan.business.response.BaseDataResp;
import com.alvovik.zforgan.util.LogUtil;

public class PasswordModificationRequest extends BaseApiTask {

    public final static String TAG = PasswordModificationRequest.class
            .getSimpleName();

    private ModificationPasswordReq request;

    Handler handler;

    boolean showLoading;

    private int resultCode;
    private String url;

    /**
     * The argument order differs from the sibling requests: url comes before the body, and
     * showLoading precedes resultCode. Swapping the last two in a call would not compile, because
     * their types differ.
     */
    public PasswordModificationRequest(Context context, Handler handler,
            String url, ModificationPasswordReq request,
            boolean showLoading, int resultCode) {
        this.context = context;
        this.handler = handler;
        this.request = request;
        this.resultCode = resultCode;
        this.url = url;
        this.showLoading = showLoading;
        // Kept after every assignment, since sendRequest reads url, request and context.
        sendRequest();

    }

    private void sendRequest() {
        Gson gson = new Gson();

        // Single-argument toJson: a null request is sent as the JSON text null.
        String json = gson.toJson(request);
        LogUtil.D("url:" + url);
        getHttpClient().post(url,
                buildSignedHeaders(
                        context, url), json, new PasswordModificationCallback(this));

    }

    @Override
    void handleResponse(Handler handler, BaseDataResp responseModel) {
        // The caller receives resultCode with a null object.
        postResult(handler, null, resultCode);
    }
}
