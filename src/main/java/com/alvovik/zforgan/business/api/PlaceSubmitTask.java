/*
 * Serializes a PlaceSubReq to JSON and POSTs it, signed, to UrlConfig.certification3Url as soon as
 * the task is built. A code 1 reply is reported to the handler under requestCode.
 */
package com.alvovik.zforgan.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.request.PlaceSubReq;
import com.alvovik.zforgan.business.response.BaseDataResp;
import com.alvovik.zforgan.util.LogUtil;

public class PlaceSubmitTask extends BaseApiTask {
	public static final String TAG = PlaceSubmitTask.class.getSimpleName();
	Handler handler;
	private int requestCode;
	private PlaceSubReq request;
	public PlaceSubmitTask(Context context, Handler handler, PlaceSubReq request, int requestCode) {
		this.context = context;
		this.handler = handler;
		this.requestCode = requestCode;
		this.request = request;
		submitRequest();
	}
	private void submitRequest() {
		Gson gson=new Gson();
		// Gson writes the request's fields as the JSON body of the POST.
		String param=gson.toJson(request);
		LogUtil.D("url:"+UrlConfig.certification3Url+"_"+param);
		getHttpClient().post(UrlConfig.certification3Url, buildSignedHeaders(context,UrlConfig.certification3Url), param,
				new PlaceSubmitCallback(this));
	}
	@Override
	void handleResponse(Handler handler, BaseDataResp baseDataObj) {
		   // Only success matters here: the handler gets what = requestCode and a null obj, and
		   // the response payload is not read.
		   postResult(handler, null, requestCode);
	}

}
