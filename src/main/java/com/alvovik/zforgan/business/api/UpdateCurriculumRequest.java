/*
 * POSTs a CreateCurReq as JSON to UrlConfig.goodsUpdateUrl, with headers from buildSignedHeaders,
 * beginning from the constructor. It matches CreateCurriculumRequest except for the URL.
 * UpdateCurriculumCallback routes the reply back, and mode picks whether a parsed CurOneResp or
 * null is posted.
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

//更新创建的课程
public class UpdateCurriculumRequest extends BaseApiTask {
	public static final String TAG = UpdateCurriculumRequest.class.getSimpleName();

	private int resultCode;

	private CreateCurReq request;
	Handler handler;
	/**
	 * Only 1 is checked; any other value, 0 included, yields a null payload.
	 */
	private int mode;
	public UpdateCurriculumRequest(Context mContext, Handler handler,
								   CreateCurReq request, int resultCode, int mode) {
		this.context = mContext;
		this.handler = handler;
		this.resultCode = resultCode;
		this.mode = mode;
		this.request = request;

		// Called last so the callback sees handler and context already set.
		sendRequest();
	}

	private void sendRequest() {
		Gson gson = new Gson();
		// Passing CreateCurReq.class makes Gson serialize by that declared type, not by the
		// runtime class of request.
		String params = gson.toJson(request, CreateCurReq.class);
		LogUtil.D("url:" + UrlConfig.goodsUpdateUrl + "_" + params);

		getHttpClient().post(UrlConfig.goodsUpdateUrl,buildSignedHeaders(context, UrlConfig.goodsUpdateUrl), params,
				new UpdateCurriculumCallback(this));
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
