package com.alvovik.zforgan.model;

/**
 * A district of the region table.
 */
public class PDistrictObj {
	private int areaId;
	private String areaName;

	public PDistrictObj(int areaId) {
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
}
