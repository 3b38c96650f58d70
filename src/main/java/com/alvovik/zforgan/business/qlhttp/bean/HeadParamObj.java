/*
 * Mutable, serializable name and value pair. HttpTask adds each one as a form field, in
 * URL-encoded or multipart bodies.
 */
package com.alvovik.zforgan.business.qlhttp.bean;

import java.io.Serializable;

public class HeadParamObj implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private String name;
	private String value;
	public HeadParamObj(String name, String value) {
		super();
		this.name = name;
		this.value = value;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	
	
}
