/*
 * Callback that receives the file path of a picked or captured image; the path may be null.
 */
package com.alvovik.zforgan.logic;

public interface OnPictureListener {
	public void pictureCall(final String filePath);
}
