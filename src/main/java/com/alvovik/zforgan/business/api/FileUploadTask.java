/*
 * Uploads a list of files to UrlConfig.fileUploadUrl with signed headers and, on code 1, parses
 * the success payload as a string array posted under requestCode. The request starts in the
 * constructor. FileUploadCallback routes the reply back through BaseApiTask's parse and dispatch.
 */
package com.alvovik.zforgan.business.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.business.qlhttp.bean.HeadParamObj;
import com.alvovik.zforgan.business.qlhttp.bean.UpFileObj;
import com.alvovik.zforgan.business.response.BaseDataResp;
import com.alvovik.zforgan.util.LogUtil;

import java.util.ArrayList;

public class FileUploadTask extends BaseApiTask {
	public static final String TAG = FileUploadTask.class.getSimpleName();
	Handler handler;
	boolean showProgress = false;
	private ArrayList<UpFileObj> files;
	private int requestCode;

	/**
	 * files must be non-null, since submitRequest calls toString on it for the log line.
	 */
	public FileUploadTask(Context context, Handler handler, ArrayList<UpFileObj> files, boolean showProgress,
			int requestCode) {
		this.context = context;
		this.handler = handler;
		this.files = files;
		this.showProgress = showProgress;
		this.requestCode = requestCode;
		submitRequest();
	}

	private void submitRequest() {
		LogUtil.D("url:" + UrlConfig.fileUploadUrl + files.toString());
		// An empty parameter list is passed, so the upload carries only headers and the files.
		ArrayList<HeadParamObj> paramList = new ArrayList<HeadParamObj>();
		getHttpClient().fileUpload(UrlConfig.fileUploadUrl, buildSignedHeaders(context, UrlConfig.fileUploadUrl), paramList, files,
				new FileUploadCallback(this));
	}

	@Override
	void handleResponse(Handler handler, BaseDataResp baseDataObj) {
		LogUtil.D(baseDataObj.getSuccess().toString());
		Gson gson = new Gson();
		StringArrayTypeToken collectionType = new StringArrayTypeToken(this);
		// StringArrayTypeToken supplies String[] as Gson's target type for the payload.
		String[] obj = gson.fromJson(baseDataObj.getSuccess(), collectionType.getType());
		postResult(handler, obj, requestCode);
	}

}
