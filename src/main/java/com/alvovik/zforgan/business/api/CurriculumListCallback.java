/*
 * Relays the HTTP start, failure and success of a CurriculumListRequest to the owner's notify
 * methods, using the owner's context and handler.
 */
package com.alvovik.zforgan.business.api;

import com.alvovik.zforgan.business.qlhttp.ResponseCallback;
import com.alvovik.zforgan.util.LogUtil;

class CurriculumListCallback extends ResponseCallback {

	final CurriculumListRequest owner;

	CurriculumListCallback(CurriculumListRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {

		// A request built with showloading false gets no start notice but still receives failure
		// and success.
		if (owner.showLoading) {
			owner.notifyStart(owner.handler);
		}

	}

	@Override
	public void onFailure(String error, int code) {
		LogUtil.D("onFailure:"+code);
		owner.notifyFailure(owner.context, owner.handler, error, code);
	}

	@Override
	public void onSuccess(String result) {
		LogUtil.D("onSuccess:"+result);
		owner.notifySuccess(owner.context, owner.handler, result);
	}

}
