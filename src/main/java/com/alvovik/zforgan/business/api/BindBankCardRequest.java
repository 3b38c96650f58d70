/*
 * Serializes a BindBankCardReq to JSON with Gson and POSTs it, with headers from
 * buildSignedHeaders, to the caller's URL as soon as the object is constructed.
 * BindBankCardCallback routes the HTTP events back to this object. On success handleResponse posts
 * only the caller's resultCode, with a null payload.
 */
package com.alvovik.zforgan.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.zforgan.business.request.BindBankCardReq;
import com.alvovik.zforgan.business.response.BaseDataResp;
import com.alvovik.zforgan.util.LogUtil;

public class BindBankCardRequest extends BaseApiTask {
	private int resultCode;
	private String url;
	private BindBankCardReq request;
	Handler handler;
	boolean showLoading;
	public BindBankCardRequest(Context mContext, Handler handler, String url,
							   BindBankCardReq request, boolean showloading, int resultCode) {
		this.context = mContext;
		this.handler = handler;
		this.request = request;
		this.resultCode = resultCode;
		this.showLoading = showloading;
		this.url = url;

		// Runs after every assignment because the callback reads handler, showLoading and context
		// from this object.
		sendRequest();
	}
	private void sendRequest(){
		Gson gson = new Gson();
		String param = gson.toJson(request);
		LogUtil.D("param:"+param);
		LogUtil.D("url:"+url);
		getHttpClient().post(url, buildSignedHeaders(context, url), param,
				new BindBankCardCallback(this));

	}
	@Override
	void handleResponse(Handler handler,BaseDataResp result) {
		postResult(handler,null,resultCode);
	}
}
