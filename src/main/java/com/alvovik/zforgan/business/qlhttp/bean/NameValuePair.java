/*
 * Mutable key and value pair that HttpTask adds as a request header. The public fields and the
 * accessors share the same state.
 */
package com.alvovik.zforgan.business.qlhttp.bean;

public class NameValuePair {
	public String key;
	public String value;
	public NameValuePair(String key, String value) {
		super();
		this.key = key;
		this.value = value;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	
}
