/*
 * Sends a forgotten-password form as a JSON POST to forgetPasswordUrl and signals completion to
 * the caller's Handler under the caller's resultCode. The request goes out from the constructor.
 * ForgetPasswordCallback relays the client's events back to this object, and no response data is
 * decoded.
 */
package com.alvovik.zforgan.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.request.ForgetPasswordReq;
import com.alvovik.zforgan.business.response.BaseDataResp;
import com.alvovik.zforgan.util.LogUtil;

public class ForgetPasswordRequest extends BaseApiTask {

    public final static String TAG = ForgetPasswordRequest.class
            .getSimpleName();

    private ForgetPasswordReq request;

    Handler handler;

    private int resultCode;

    public ForgetPasswordRequest(Context context, Handler handler,
            ForgetPasswordReq request, int resultCode) {
        this.context = context;
        this.handler = handler;
        this.request = request;
        this.resultCode = resultCode;
        // Called after every field is set, because sendRequest serialises request and the callback
        // reads handler and context.
        sendRequest();
    }

    private void sendRequest() {
        Gson gson = new Gson();

        // Single-argument toJson: a null request becomes the JSON text null rather than throwing.
        String json = gson.toJson(request);
        // Only the URL is logged here, not the JSON body.
        LogUtil.D("url:" + UrlConfig.forgetPasswordUrl);
        getHttpClient().post(UrlConfig.forgetPasswordUrl,
                buildSignedHeaders(context, UrlConfig.forgetPasswordUrl), json,
                new ForgetPasswordCallback(this));

    }

    @Override
    void handleResponse(Handler handler, BaseDataResp responseModel) {
        // The caller gets resultCode with a null object.
        postResult(handler, null, resultCode);
    }
}
