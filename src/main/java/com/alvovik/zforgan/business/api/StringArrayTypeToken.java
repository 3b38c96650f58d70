/*
 * Captures String[] as a generic type so Gson can parse the upload result into a string array.
 */
package com.alvovik.zforgan.business.api;

import com.google.gson.reflect.TypeToken;

class StringArrayTypeToken extends TypeToken<String[]> {
	final FileUploadTask task;
	StringArrayTypeToken(FileUploadTask task) {
		this.task = task;
	};
	

}
