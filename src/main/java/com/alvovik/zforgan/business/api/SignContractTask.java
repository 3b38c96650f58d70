/*
 * Serializes a SignContractReq and POSTs it with signed headers to UrlConfig.quickApplyUrl from
 * the constructor. A code 1 reply is reported to the handler as an empty message under
 * requestCode.
 */
package com.alvovik.zforgan.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.request.SignContractReq;
import com.alvovik.zforgan.business.response.BaseDataResp;
import com.alvovik.zforgan.util.LogUtil;

public class SignContractTask extends BaseApiTask {
	public static final String TAG = SignContractTask.class.getSimpleName();
	Handler handler;
	private int requestCode;
	private SignContractReq request;
	public SignContractTask(Context context, Handler handler, SignContractReq request, int requestCode) {
		this.context = context;
		this.handler = handler;
		this.request=request;
		this.requestCode = requestCode;
		// The POST is sent here, after the request and requestCode are stored.
		submitRequest();
	}
	private void submitRequest() {
		Gson gson=new Gson();
		// Gson turns the request into the JSON text used as the POST body.
		String param=gson.toJson(request);
		LogUtil.D("param:"+param);
		LogUtil.D("url:"+UrlConfig.quickApplyUrl);
		getHttpClient().post(UrlConfig.quickApplyUrl, buildSignedHeaders(context,UrlConfig.quickApplyUrl), param,
				new SignContractCallback(this));
	}
	@Override
	void handleResponse(Handler handler, BaseDataResp baseDataObj) {
		// The payload of a code 1 reply is not read; what = requestCode is the whole success
		// signal.
		postResult(handler, null, requestCode);
	}
}
