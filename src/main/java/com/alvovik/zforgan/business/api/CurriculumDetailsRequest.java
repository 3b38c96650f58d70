/*
 * Sends a GET to the caller's URL, with headers from buildSignedHeaders, as soon as it is
 * constructed, and hands the HTTP events to a CurriculumDetailsCallback built with this object. In
 * handleResponse the success JSON becomes a CurriculumDetailsResp posted under the caller's
 * resultCode.
 */
package com.alvovik.zforgan.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.zforgan.business.response.BaseDataResp;
import com.alvovik.zforgan.business.response.CurriculumDetailsResp;
import com.alvovik.zforgan.util.LogUtil;

public class CurriculumDetailsRequest extends BaseApiTask {
	private int resultCode;

	private String url;

	Handler handler;
	/**
	 * Package-private, like handler, so a callback in this package can read it.
	 */
	boolean showLoading;

	public CurriculumDetailsRequest(Context mContext, Handler handler,
									String url, int resultCode, boolean showloading) {
		this.context = mContext;
		this.handler = handler;
		this.url = url;
		this.resultCode = resultCode;
		this.showLoading = showloading;

		// Runs after the assignments because the callback is given this object and reads its
		// fields.
		sendRequest();
	}

	private void sendRequest() {
		LogUtil.D("url:" + url);
		getHttpClient().get(url,
				buildSignedHeaders(context, url),
				new CurriculumDetailsCallback(this));
	}

	@Override
	void handleResponse(Handler handler, BaseDataResp result) {
		Gson gson = new Gson();
		CurriculumDetailsResp resp = gson.fromJson(result.getSuccess(),CurriculumDetailsResp.class);
		postResult(handler, resp, resultCode);
	}
}
