/*
 * Passes the HTTP client's events for a FormSubmitRequest to that owner's notifyStart,
 * notifyFailure and notifySuccess, supplying the owner's context and handler.
 */
package com.alvovik.zforgan.business.api;

import com.alvovik.zforgan.business.qlhttp.ResponseCallback;
import com.alvovik.zforgan.util.LogUtil;

class FormSubmitCallback extends ResponseCallback {

    final FormSubmitRequest owner;

    FormSubmitCallback(FormSubmitRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        // The start event is forwarded only while the owner's showLoading flag is true. Failures
        // and successes are always forwarded.
        if (owner.showLoading)
            owner.notifyStart(owner.handler);
    }

    @Override
    public void onFailure(String error, int statusCode) {
        LogUtil.D("onFailure:" + statusCode);
        LogUtil.D("onFailure:" + error);
        owner.notifyFailure(owner.context, owner.handler, error, statusCode);
    }

    @Override
    public void onSuccess(String result) {
        // The raw body is logged and handed over as an undecoded string.
        LogUtil.D("result:" + result);
        owner.notifySuccess(owner.context, owner.handler, result);
    }

}
