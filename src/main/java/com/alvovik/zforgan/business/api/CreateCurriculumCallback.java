/*
 * Links a CreateCurriculumRequest to its HTTP call, forwarding start, failure and success to the
 * owner's notify methods with the owner's context and handler.
 */
package com.alvovik.zforgan.business.api;

import com.alvovik.zforgan.business.qlhttp.ResponseCallback;
import com.alvovik.zforgan.util.LogUtil;

class CreateCurriculumCallback extends ResponseCallback {

	final CreateCurriculumRequest owner;

	CreateCurriculumCallback(CreateCurriculumRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {


		// Unlike the callbacks gated by showLoading, this one always sends the start notice, since
		// its owner has no such flag.
		owner.notifyStart(owner.handler);


	}

	@Override
	public void onFailure(String error, int code) {
		LogUtil.D("onFailure:"+code);
		LogUtil.D("onFailure:"+error);
		owner.notifyFailure(owner.context, owner.handler, error, code);
	}

	@Override
	public void onSuccess(String result) {

		LogUtil.D("result:"+result);
		owner.notifySuccess(owner.context, owner.handler, result);
	}

}
