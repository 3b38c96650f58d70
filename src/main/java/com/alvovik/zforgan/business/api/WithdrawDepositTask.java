/*
 * Posts an amount to a caller-supplied URL. The amount is wrapped in a WithdrawDepositReq,
 * serialized with Gson and sent with signed headers from the constructor. A code 1 reply reaches
 * the handler as an empty message under requestCode.
 */
package com.alvovik.zforgan.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.zforgan.business.request.WithdrawDepositReq;
import com.alvovik.zforgan.business.response.BaseDataResp;
import com.alvovik.zforgan.util.LogUtil;

public class WithdrawDepositTask  extends BaseApiTask{
	Handler handler;
	private int requestCode;
	private String amount;
	private String url;

	/**
	 * url must start with UrlConfig.apiBase, since buildSignedHeaders strips that prefix to
	 * compute the sign.
	 */
	public WithdrawDepositTask(Context context, Handler handler,String amount,String url, int requestCode) {
		this.context = context;
		this.handler = handler;
		this.url=url;
		this.amount=amount;
		this.requestCode = requestCode;
		submitRequest();
	}
	private void submitRequest() {
		LogUtil.D("url:" + url);
		WithdrawDepositReq request = new WithdrawDepositReq(amount);
		String string = new Gson().toJson(request);
		LogUtil.D("params:"+string);
		// The JSON from WithdrawDepositReq is the POST body, and the callback links the reply back
		// to this task.
		getHttpClient().post(url, buildSignedHeaders(context, url),string, new WithdrawDepositCallback(this));
	}
	@Override
	void handleResponse(Handler handler, BaseDataResp baseDataObj) {
		// The reply payload is ignored; what = requestCode alone signals success.
		postResult(handler, null, requestCode);
	}
}
