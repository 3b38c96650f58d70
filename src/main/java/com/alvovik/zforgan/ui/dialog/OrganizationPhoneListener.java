package com.alvovik.zforgan.ui.dialog;

/**
 * Callbacks stored by OrganizationPhoneDialog through setOnCurriculumDeleteListener.
 */
public interface OrganizationPhoneListener {

	/**点击确认*/
	public void onClickConfrim();

	public void onCancle();
}
