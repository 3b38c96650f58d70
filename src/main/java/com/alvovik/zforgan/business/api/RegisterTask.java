/*
 * Sends a sign-up request. The constructor serializes the RegisterReq to JSON and POSTs it with
 * signed headers to UrlConfig.signUpUrl. A code 1 reply is reported to the handler as an empty
 * message under requestCode.
 */
package com.alvovik.zforgan.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.request.RegisterReq;
import com.alvovik.zforgan.business.response.BaseDataResp;
import com.alvovik.zforgan.business.qlhttp.bean.NameValuePair;
import com.alvovik.zforgan.util.LogUtil;

import java.util.ArrayList;

public class RegisterTask extends BaseApiTask {
	public static final String TAG = RegisterTask.class.getSimpleName();
	Handler handler;
	private int requestCode;
	private RegisterReq request;

	public RegisterTask(Context context, Handler handler, RegisterReq request, int requestCode) {
		this.context = context;
		this.handler = handler;
		this.request = request;
		this.requestCode = requestCode;
		// Sending happens inside the constructor, so the request must be stored before this call.
		submitRequest();
	}

	private void submitRequest() {
		Gson gson = new Gson();
		// The request object becomes the JSON body of the POST.
		String param = gson.toJson(request);
		LogUtil.D("param:" + param);
		LogUtil.D("url:" + UrlConfig.signUpUrl);
		getHttpClient().post(UrlConfig.signUpUrl, buildSignedHeaders(context, UrlConfig.signUpUrl), param,
				new RegisterCallback(this));
	}

	@Override
	void handleResponse(Handler handler, BaseDataResp baseDataObj) {
		// obj stays null, so the handler learns only that registration returned code 1.
		postResult(handler, null, requestCode);
	}
	/**
	 * Builds a header list holding only Content-Type and Encoding, leaving out the token entry
	 * that BaseApiTask's header builder adds.
	 */
	protected  ArrayList<NameValuePair> buildDefaultHeaders(Context context) {
		ArrayList<NameValuePair> headers = new ArrayList<NameValuePair>();
		headers.add(new NameValuePair("Content-Type", "application/json"));
		headers.add(new NameValuePair("Encoding", "utf-8"));
		return headers;
	}
}
