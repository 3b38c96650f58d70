/*
 * Forwards each HTTP event of a DeleteCurriculumRequest to that request's notify methods, along
 * with its context and handler.
 */
package com.alvovik.zforgan.business.api;

import com.alvovik.zforgan.business.qlhttp.ResponseCallback;
import com.alvovik.zforgan.util.LogUtil;

class DeleteCurriculumCallback extends ResponseCallback {

	final DeleteCurriculumRequest owner;

	DeleteCurriculumCallback(DeleteCurriculumRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {

		// Always sent, since DeleteCurriculumRequest has no showLoading flag.
		owner.notifyStart(owner.handler);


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
