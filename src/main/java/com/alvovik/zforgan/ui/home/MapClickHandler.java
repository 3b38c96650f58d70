/*
 * Moves the chosen point to wherever the user taps on the Baidu map. It writes the tap's
 * coordinates into the activity's lastLocation and passes that object to updateLocation.
 */
package com.alvovik.zforgan.ui.home;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

//单击事件
class MapClickHandler implements BaiduMap.OnMapClickListener
{
	
	final MapSetPointActivity activity;

	MapClickHandler(MapSetPointActivity mapsetpointactivity)
	{
		activity = mapsetpointactivity;
	}

	@Override
	public void onMapClick(LatLng latlng)
	{
		// lastLocation is changed in place, so it must already be non-null when a tap arrives.
		activity.lastLocation.setLatitude(latlng.latitude);
		activity.lastLocation.setLongitude(latlng.longitude);
		activity.updateLocation(activity.lastLocation);
	}

	@Override
	public boolean onMapPoiClick(MapPoi mappoi)
	{
		// POI taps do nothing here beyond returning false.
		return false;
	}
}
