/*
 * Handles a fix from the Baidu location client for MapSetPointActivity. It stores the fix as the
 * activity's lastLocation and, if a saved point is present, replaces the coordinates with that
 * point's. It then enables map taps, updates the shown location and detaches
 * activity.locationListener from the client.
 */
package com.alvovik.zforgan.ui.home;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.alvovik.zforgan.util.LogUtil;

//定位更新
public class LocationReceiver implements BDLocationListener
{
	final MapSetPointActivity activity;

	public LocationReceiver(MapSetPointActivity mapsetpointactivity)
	{
		activity = mapsetpointactivity;
	}

	@Override
	public void onReceiveLocation(BDLocation bdlocation)
	{
		// The radius is set to zero before the fix is stored, so the stored location carries no
		// accuracy radius.
		bdlocation.setRadius(0.0F);
		activity.lastLocation = bdlocation;
		// A saved point replaces the device position only when both its longitude and latitude are
		// above zero. A point with a zero or negative coordinate leaves the fix as received.
		if (activity.pointObj != null
				&& activity.pointObj.getLongitude() > 0.0D
				&& activity.pointObj.getLatutide() > 0.0D)
		{
			activity.lastLocation.setLongitude(activity.pointObj
					.getLongitude());
			activity.lastLocation.setLatitude(activity.pointObj
					.getLatutide());
			LogUtil.D((new StringBuilder(
					"mapSetPointObj.getLongitude():"))
					.append(activity.pointObj.getLongitude())
					.toString());
			LogUtil.D((new StringBuilder(
					"mapSetPointObj.getLatutide():"))
					.append(activity.pointObj.getLatutide())
					.toString());
		}
		if (activity.pointObj != null)
		{
			LogUtil.D((new StringBuilder(
					"mapSetPointObj.getLongitude()1:"))
					.append(activity.pointObj.getLongitude())
					.toString());
			LogUtil.D((new StringBuilder(
					"mapSetPointObj.getLatutide()1:"))
					.append(activity.pointObj.getLatutide())
					.toString());
		}
		// Map taps are enabled only here, after lastLocation has been assigned above.
		activity.baiduMap.setOnMapClickListener(activity.mapClickListener);
		activity.updateLocation(activity.lastLocation);
		// Detaching activity.locationListener here means the steps above run for the fix that
		// arrives while it is registered, and later fixes no longer reach it through this client.
		activity.locationClient.unRegisterLocationListener(activity.locationListener);
	}
}
