/*
 * Sends an advertisement-settings update as a JSON POST to adUpdateUrl, using headers from
 * buildSignedHeaders. It reports back to the caller's Handler under the caller's resultCode.
 * Constructing the object sends the request at once, and an AdUpdateCallback bound to this object
 * is handed to the HTTP client.
 */
package com.alvovik.zforgan.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.request.AdverSubReq;
import com.alvovik.zforgan.business.response.BaseDataResp;
import com.alvovik.zforgan.util.LogUtil;

public class AdUpdateRequest extends BaseApiTask {

    public final static String TAG = AdUpdateRequest.class.getSimpleName();

    private AdverSubReq request;

    /**
     * Package-private, as in the sibling request classes, whose callbacks read owner.handler
     * directly.
     */
    Handler handler;

    private int resultCode;

    public AdUpdateRequest(Context context, Handler handler, AdverSubReq request,
            int resultCode) {
        this.context = context;
        this.handler = handler;
        // 传入一个识别码
        this.resultCode = resultCode;
        this.request = request;
        // Must run after the assignments above. sendRequest reads request and context, and a null
        // request would throw at request.getClass().
        sendRequest();
    }

    private void sendRequest() {
        Gson gson = new Gson();

        // Serialises against the runtime class, so fields declared only on a subclass of
        // AdverSubReq are included in the body.
        String json = gson.toJson(request, request.getClass());
        LogUtil.D("url:" + UrlConfig.adUpdateUrl + ":" + json);
        getHttpClient().post(UrlConfig.adUpdateUrl,
                buildSignedHeaders(context, UrlConfig.adUpdateUrl), json,
                new AdUpdateCallback(this));
    }

    @Override
    void handleResponse(Handler handler, BaseDataResp responseModel) {
        // responseModel is not read. The caller receives resultCode with a null object and no
        // server data.
        postResult(handler, null, resultCode);
    }
}
