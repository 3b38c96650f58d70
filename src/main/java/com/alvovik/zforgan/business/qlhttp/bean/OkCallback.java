/*
 * Bridges OkHttp's asynchronous result to the task's ResponseCallback. A network IOException
 * reports onFailure(null, 0). A code from 200 to 299 passes the body text to onSuccess. Any other
 * code, e.g. 404, reports onFailure(null, 404) and drops the body. onEnd is not called here.
 */
package com.alvovik.zforgan.business.qlhttp.bean;

import java.io.IOException;

import com.alvovik.zforgan.util.LogUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class OkCallback implements Callback{
	final HttpTask request;
	OkCallback(HttpTask request) {
		this.request  = request;
	}
	@Override
	public void onFailure(Call call, IOException arg1) {
		request.callback.onFailure(null, 0);
	}
	@Override
	public void onResponse(Call call, Response response) throws IOException {
		LogUtil.D("OKHttp.onResponse");
		// The body is read before branching, so it is consumed on failure codes too.
		String strResult = response.body().string();
        if (response.isSuccessful()) {
        	request.callback.onSuccess(strResult);
        } else {
        	request.callback.onFailure(null, response.code());
        }
        response.body().close();
	}

}
