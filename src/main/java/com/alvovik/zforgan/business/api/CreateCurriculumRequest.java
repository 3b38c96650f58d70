/*
 * POSTs a CreateCurReq as JSON to UrlConfig.goodsCreateUrl, with headers from buildSignedHeaders,
 * starting from the constructor. CreateCurriculumCallback routes the HTTP events back.
 * handleResponse posts either a parsed CurOneResp or null, depending on mode.
 */
package com.alvovik.zforgan.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.request.CreateCurReq;
import com.alvovik.zforgan.business.response.BaseDataResp;
import com.alvovik.zforgan.business.response.CurOneResp;
import com.alvovik.zforgan.util.LogUtil;

//课程创建
public class CreateCurriculumRequest extends BaseApiTask {
	public static final String TAG = CreateCurriculumRequest.class.getSimpleName();

	private int resultCode;

	private CreateCurReq request;
	Handler handler;
	/**
	 * Selects the payload that handleResponse posts. Only the value 1 is tested, so 0, 2 or any
	 * other value posts null.
	 */
	private int mode;
	public CreateCurriculumRequest(Context mContext, Handler handler,
								   CreateCurReq request, int resultCode, int mode) {
		this.context = mContext;
		this.handler = handler;
		this.resultCode = resultCode;
		this.mode = mode;
		this.request = request;

		// Sent last so that the callback finds handler and context already set.
		sendRequest();
	}

	private void sendRequest() {
		Gson gson = new Gson();
		// The explicit CreateCurReq.class tells Gson which type to serialize by, instead of
		// letting it inspect the runtime class of request.
		String params = gson.toJson(request, CreateCurReq.class);
		LogUtil.D("url:" + UrlConfig.goodsCreateUrl + "_" + params);

		getHttpClient().post(UrlConfig.goodsCreateUrl,buildSignedHeaders(context, UrlConfig.goodsCreateUrl), params,
				new CreateCurriculumCallback(this));
	}

	@Override
	void handleResponse(Handler handler, BaseDataResp result) {
		// mode 1 delivers the parsed course, any other mode delivers no payload
		if(mode == 1){
			Gson gson = new Gson();
			CurOneResp resp = gson.fromJson(result.getSuccess(), CurOneResp.class);
			postResult(handler, resp, resultCode);
		}else{
			postResult(handler,null,resultCode);
		}
	}
}
