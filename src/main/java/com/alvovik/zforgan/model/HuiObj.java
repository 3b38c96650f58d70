/*
 * Serializable pair of an original amount and a discounted amount, both kept as strings; the fixed
 * serialVersionUID keeps serialized copies readable while the fields stay compatible.
 */
package com.alvovik.zforgan.model;

import java.io.Serializable;

public class HuiObj implements Serializable {
	private static final long serialVersionUID = 1L;
	private String orig_money;
	private String favour_money;

	public HuiObj(String orig_money, String favour_money) {
		this.orig_money = orig_money;
		this.favour_money = favour_money;
	}

	public String getOrig_money() {
		return orig_money;
	}

	public void setOrig_money(String orig_money) {
		this.orig_money = orig_money;
	}

	public String getFavour_money() {
		return favour_money;
	}

	public void setFavour_money(String favour_money) {
		this.favour_money = favour_money;
	}

}
