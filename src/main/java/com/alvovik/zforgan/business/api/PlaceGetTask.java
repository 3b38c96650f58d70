/*
 * Fetches data from UrlConfig.certification3FetchUrl with a signed GET started in the constructor.
 * On code 1 it parses the success payload into a PlaceUpResp and posts it under requestCode.
 */
package com.alvovik.zforgan.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.response.BaseDataResp;
import com.alvovik.zforgan.business.response.PlaceUpResp;
import com.alvovik.zforgan.util.LogUtil;

public class PlaceGetTask extends BaseApiTask {
	public static final String TAG = PlaceGetTask.class.getSimpleName();
	Handler handler;
	private int requestCode;
	public PlaceGetTask(Context context, Handler handler, int requestCode) {
		this.context = context;
		this.handler = handler;
		this.requestCode = requestCode;
		// Fields are assigned first because submitRequest and the callback read them.
		submitRequest();
	}
	private void submitRequest() {
		LogUtil.D("url:"+UrlConfig.certification3FetchUrl);
		getHttpClient().get(UrlConfig.certification3FetchUrl, buildSignedHeaders(context,UrlConfig.certification3FetchUrl),
				new PlaceGetCallback(this));
	}
	@Override
	void handleResponse(Handler handler, BaseDataResp baseDataObj) {
		Gson gson = new Gson();
		// Only a code 1 envelope reaches here, so the payload is the server's success field as
		// JSON text.
		PlaceUpResp obj = gson.fromJson(baseDataObj.getSuccess(), PlaceUpResp.class);
		   postResult(handler, obj, requestCode);
	}

}
