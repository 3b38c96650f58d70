package com.alvovik.zforgan.model;

/**
 * A folder of local images: its name, how many images it holds and the path of the first one
 * (the cover).
 */
public class ImgcImageFloder {
	private String name;
	private int count;
	private String firstImagePath;

	public ImgcImageFloder(String name, int count, String firstImagePath) {
		this.name = name;
		this.count = count;
		this.firstImagePath = firstImagePath;
	}

	public String getName() {
		return name;
	}

	public int getCount() {
		return count;
	}

	public String getFirstImagePath() {
		return firstImagePath;
	}
}
