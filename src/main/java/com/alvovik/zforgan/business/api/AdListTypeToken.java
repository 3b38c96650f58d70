/*
 * Subclassing TypeToken captures AdMangerObj[], so getType can hand Gson the array type to parse
 * into.
 */
package com.alvovik.zforgan.business.api;

import com.google.gson.reflect.TypeToken;
import com.alvovik.zforgan.model.AdMangerObj;

class AdListTypeToken extends TypeToken<AdMangerObj[]>{
	final AdListTask task;
	AdListTypeToken(AdListTask task) {
		this.task = task;
	};

}
