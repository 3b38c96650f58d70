/*
 * Forwards each HTTP event of a CreateCurriculumGetRequest to the owner's notify methods, passing
 * the owner's context and handler.
 */
package com.alvovik.zforgan.business.api;

import com.alvovik.zforgan.business.qlhttp.ResponseCallback;
import com.alvovik.zforgan.util.LogUtil;

class CreateCurriculumGetCallback extends ResponseCallback {
	final CreateCurriculumGetRequest owner;

	CreateCurriculumGetCallback(CreateCurriculumGetRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {


		// Sent unconditionally, because the owner carries no showLoading flag to gate it.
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
