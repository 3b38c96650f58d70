/*
 * Issues a GET to the caller's URL, with headers from buildSignedHeaders, at construction time.
 * CenterCallback carries the HTTP events between the client and this object. In handleResponse the
 * success JSON is parsed into a CenterResp and posted to the handler under the caller's
 * resultCode.
 */
package com.alvovik.zforgan.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.zforgan.business.response.BaseDataResp;
import com.alvovik.zforgan.business.response.CenterResp;
import com.alvovik.zforgan.util.LogUtil;

public class CenterRequest extends BaseApiTask {
	private int resultCode;
	private String url;

	Handler handler;
	boolean showLoading;

	public CenterRequest(Context mContext, Handler handler, String url,
						   int resultCode, boolean showloading) {
		this.context = mContext;
		this.handler = handler;
		this.url = url;
		this.resultCode = resultCode;
		this.showLoading = showloading;

		// Called last so the callback finds every field already set.
		sendRequest();
	}

	private void sendRequest() {
		LogUtil.D("url:"+url);
		getHttpClient().get( url,
				buildSignedHeaders(context, url),
				new CenterCallback(this));
	}

	@Override
	void handleResponse(Handler handler, BaseDataResp result) {
		Gson gson = new Gson();
		CenterResp resp = gson.fromJson(result.getSuccess(),CenterResp.class);
		postResult(handler, resp, resultCode);
	}
}
