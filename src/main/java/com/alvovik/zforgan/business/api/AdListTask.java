/*
 * Fetches the list behind UrlConfig.adUrl with a signed GET that is sent from the constructor.
 * AdListCallback feeds the reply into BaseApiTask's parsing and dispatch. handleResponse turns a
 * code 1 payload into an AdMangerObj array and posts it to the handler.
 */
package com.alvovik.zforgan.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.response.BaseDataResp;
import com.alvovik.zforgan.model.AdMangerObj;
import com.alvovik.zforgan.util.LogUtil;

public class AdListTask  extends BaseApiTask {
	public static final String TAG = AdListTask.class.getSimpleName();
	Handler handler;
	private int requestCode;
	public AdListTask(Context context, Handler handler, int requestCode) {
		this.context = context;
		this.handler = handler;
		this.requestCode = requestCode;
		// The request goes out during construction, so every field it reads must already be
		// assigned above.
		submitRequest();
	}
	private void submitRequest() {
		LogUtil.D("url:"+UrlConfig.adUrl);
		getHttpClient().get(UrlConfig.adUrl, buildSignedHeaders(context,UrlConfig.adUrl),
				new AdListCallback(this));
		
	}
	@Override
	void handleResponse(Handler handler, BaseDataResp baseDataObj) {
		Gson gson = new Gson();
		AdListTypeToken collectionType = new AdListTypeToken(this);
		// getSuccess holds the JSON text of the envelope's "success" field, and the token subclass
		// supplies AdMangerObj[] as the target type.
		AdMangerObj[] obj = gson.fromJson(baseDataObj.getSuccess(), collectionType.getType());
		// The array is posted with what = requestCode, which is how the handler tells this reply
		// apart from the reserved BaseApiTask codes.
		postResult(handler,obj, requestCode);
	}
}
