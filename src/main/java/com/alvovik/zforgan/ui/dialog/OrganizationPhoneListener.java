package com.alvovik.zforgan.ui.dialog;

/**
 * Callbacks stored by OrganizationPhoneDialog through setOnOrganizationPhoneListener.
 */
public interface OrganizationPhoneListener {

	/**点击确认*/
	public void onClickConfrim();

	public void onCancle();
}
