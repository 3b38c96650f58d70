package com.alvovik.zforgan.model;

import java.io.Serializable;

/**
 * Discount offer, kept as a String.
 */
public class ZheObj implements Serializable {
	private static final long serialVersionUID = 1L;
	private String discount;

	public ZheObj(String discount) {
		this.discount = discount;
	}

	public String getDiscount() {
		return discount;
	}
}
