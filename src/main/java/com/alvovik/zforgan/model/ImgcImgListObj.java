/*
 * Plain holder of a path and a count, set at construction and read through public fields.
 */
package com.alvovik.zforgan.model;

public class ImgcImgListObj {
	public String path;
	public int num;

	public ImgcImgListObj(String path, int num) {
		this.path = path;
		this.num = num;
	}

}
