package com.alvovik.zforgan.model;

import java.util.ArrayList;

/**
 * A province of the region table, with its cities.
 */
public class PProvinceObj {
	private int areaId;
	private String areaName;
	private ArrayList<PCityObj> cities = new ArrayList<>();

	public PProvinceObj(int areaId) {
		this.areaId = areaId;
	}

	public int getAreaId() {
		return areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	// Shown by AddressPicker's lists.
	@Override
	public String toString() {
		return areaName;
	}

	public ArrayList<PCityObj> getCities() {
		return cities;
	}
}
