/*
 * Callback run when the organization detail phone dialog is confirmed.
 */
package com.alvovik.zforgan.ui.dialog;

/**
 * 
 * 机构详情电话点击事件
 */
public interface OnConfirmListener {
	void onClickConfrim();
}
