package com.alvovik.zforgan.model;

import java.util.ArrayList;

/**
 * A city of the region table, with its districts.
 */
public class PCityObj {
	private int areaId;
	private String areaName;
	private ArrayList<PDistrictObj> districts = new ArrayList<>();

	public PCityObj(int areaId) {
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

	public ArrayList<PDistrictObj> getDistricts() {
		return districts;
	}
}
