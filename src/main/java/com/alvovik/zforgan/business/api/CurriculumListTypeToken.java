/*
 * A named TypeToken subclass whose generic superclass carries List<CurriculumManagerResp>, giving
 * Gson the element type for list parsing.
 */
package com.alvovik.zforgan.business.api;

import com.google.gson.reflect.TypeToken;
import com.alvovik.zforgan.business.response.CurriculumManagerResp;

import java.util.List;

class CurriculumListTypeToken extends TypeToken<List<CurriculumManagerResp>>{
	final CurriculumListRequest owner;
	CurriculumListTypeToken(CurriculumListRequest owner) {
		this.owner = owner;
	}
}
