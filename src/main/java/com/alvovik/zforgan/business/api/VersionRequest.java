/*
 * Sends a GET to the fixed UrlConfig.checkNewVersionUrl, with headers from buildSignedHeaders,
 * starting in the constructor; VersionCallback routes the HTTP events back. handleResponse parses
 * the success JSON into a VersionResp and posts it with the caller's resultCode.
 */
package com.alvovik.zforgan.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.response.BaseDataResp;
import com.alvovik.zforgan.business.response.VersionResp;
import com.alvovik.zforgan.util.LogUtil;

public class VersionRequest extends BaseApiTask {
	private int resultCode;

	Handler handler;
	boolean showLoading;
	public VersionRequest(Context mContext, Handler handler,
						  boolean showloading, int resultCode) {
		this.context = mContext;
		this.handler = handler;
		this.resultCode = resultCode;
		this.showLoading = showloading;

		// Comes after the assignments because the callback reads handler, showLoading and context
		// from this object.
		sendRequest();
	}

	private void sendRequest() {
		LogUtil.D("http:"+UrlConfig.checkNewVersionUrl);
		getHttpClient().get(UrlConfig.checkNewVersionUrl,
				buildSignedHeaders(context, UrlConfig.checkNewVersionUrl),
				new VersionCallback(this));
	}

	@Override
	void handleResponse(Handler handler, BaseDataResp result) {
		Gson gson = new Gson();
		VersionResp resp = gson.fromJson(result.getSuccess(), VersionResp.class);
		postResult(handler, resp, resultCode);
	}
}
