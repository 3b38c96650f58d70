/*
 * Sends a signed GET to a caller-supplied URL and, on code 1, parses the success payload into a
 * BankCardInfoResp posted under requestCode. BankCardInfoCallback reads the showProgress flag to
 * decide whether a start message goes out.
 */
package com.alvovik.zforgan.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.zforgan.business.response.BankCardInfoResp;
import com.alvovik.zforgan.business.response.BaseDataResp;
import com.alvovik.zforgan.util.LogUtil;

public class BankCardInfoTask extends BaseApiTask {
	Handler handler;
	boolean showProgress;
	private int requestCode;
	private String url;

	/**
	 * url must begin with UrlConfig.apiBase, because buildSignedHeaders cuts that prefix off to
	 * derive the sign.
	 */
	public BankCardInfoTask(Context context, Handler handler,String url, int requestCode, boolean showProgress) {
		this.context = context;
		this.handler = handler;
		this.url=url;
		this.requestCode = requestCode;
		this.showProgress = showProgress;
		// Sending happens here, so all fields above must be set first.
		submitRequest();
	}

	private void submitRequest() {
		LogUtil.D("url:" + url);
		getHttpClient().get(url, buildSignedHeaders(context, url),
				new BankCardInfoCallback(this));
	}
	@Override
	void handleResponse(Handler handler, BaseDataResp baseDataObj) {
		Gson gson = new Gson();
		// Only a code 1 envelope reaches this point, so the text parsed is the server's "success"
		// field.
		BankCardInfoResp obj = gson.fromJson(baseDataObj.getSuccess(), BankCardInfoResp.class);
		postResult(handler, obj, requestCode);
	}
}
