/*
 * Mutable, serializable pairing of a multipart key and a File. HttpTask uses the key as both the
 * part's field name and its filename, and the file's contents as the part body.
 */
package com.alvovik.zforgan.business.qlhttp.bean;

import java.io.File;
import java.io.Serializable;

public class UpFileObj implements Serializable{
	private static final long serialVersionUID = 1L;
	private String key;
	private File file;
	public UpFileObj(String key, File file) {
		super();
		this.key = key;
		this.file = file;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public File getFile() {
		return file;
	}
	public void setFile(File file) {
		this.file = file;
	}
}
