package com.alvovik.zforgan.model;

import java.io.Serializable;

/**
 * Group-buy offer: group price and original price, kept as Strings.
 */
public class TuanObj implements Serializable {
	private static final long serialVersionUID = 1L;
	private String money;
	private String orig_money;

	public TuanObj(String money, String orig_money) {
		this.money = money;
		this.orig_money = orig_money;
	}

	public String getMoney() {
		return money;
	}

	public String getOrig_money() {
		return orig_money;
	}
}
