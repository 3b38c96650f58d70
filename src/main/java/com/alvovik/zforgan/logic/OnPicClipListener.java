/*
 * Callback that receives the cropped bitmap from the synchronous crop flow; the bitmap may be
 * null.
 */
package com.alvovik.zforgan.logic;

import android.graphics.Bitmap;

public interface OnPicClipListener {
	public void picClipCall(Bitmap clipBitmap);
}
