/*
 * Lets the user set a point from the device's current position. It shows a Baidu map with the
 * my-location layer and starts a LocationClient that asks for fixes. updateLocation copies each
 * fix's latitude and longitude into the MapSetPointObj received in the intent. Confirm returns
 * that object under the same extra key with result code 5, while back just closes the screen.
 * firstLocate is shared between updateLocation and onClick, so only the first fix after opening
 * recenters and zooms the map, and mapView is nulled on destroy so later fixes are dropped.
 */
package com.alvovik.zforgan.ui.home;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.alvovik.zforgan.R;
import com.alvovik.zforgan.model.MapSetPointObj;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.util.LogUtil;

public class MapSetPointActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView backButton;
	private TextView confirmButton;
	private MapView mapView;

	private MyLocationConfiguration.LocationMode locationMode;
	/**
	 * True until the first fix has recentered the map; reset to true when the screen is left
	 * through either button.
	 */
	boolean firstLocate = true;

	BaiduMap baiduMap;
	public LocationReceiver locationListener;
	LocationClient locationClient;

	BDLocation lastLocation;

	MapSetPointObj pointObj;

	private String defaultCity = "西安";

	@Override
	public int getContentView() {
		return R.layout.map_set_point_layout;
	}

	@Override
	public void initView() {
		mapView = (MapView) findViewById(R.id.mapView);
		backButton = (ImageView) findViewById(R.id.back_btn);
		confirmButton = (TextView) findViewById(R.id.confirm_btn);

	}

	@Override
	public void initData() {
		// Supplied by the caller under INTENT_MAP_SET_POINT; updateLocation writes every fix into
		// this object, so the caller must send this extra.
		pointObj = (MapSetPointObj)getIntent().getSerializableExtra("INTENT_MAP_SET_POINT");

		locationListener = new LocationReceiver(this);

		locationMode = MyLocationConfiguration.LocationMode.NORMAL;

		baiduMap = mapView.getMap();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// 开启定位图层
		baiduMap.setMyLocationEnabled(true);

		// 定位初始化
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Requests a fresh fix every 5000 ms instead of a single one, so the point keeps following
		// the device while the screen is open.
		option.setScanSpan(5000);
		option.setProdName("DEMO");
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		locationClient.setLocOption(option);
		locationClient.start();
		if (locationClient != null && !locationClient.isStarted()) {
			locationClient.requestLocation();
			locationClient.start();
		}
		// 开启定位图层
		baiduMap.setMyLocationEnabled(true);

	}

	/**
	 * 更新定位数据
	 */
	void updateLocation(BDLocation location) {
		// Returns early on a missing fix and also after onDestroy, which sets mapView to null.
		if (location == null || mapView == null) {
			return;
		}

		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(location.getRadius())
				// 此处设置开发者获取到的方向信息，顺时针0-360
				.direction(0).latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();

		baiduMap.setMyLocationData(locData);
		// 设置定位图层的配置（定位模式，是否允许方向信息，用户自定义定位图标）
		MyLocationConfiguration configuration = new MyLocationConfiguration(
				locationMode,
				true,
				BitmapDescriptorFactory.fromResource(R.drawable.icon_geo));
		// The configuration is rebuilt on every fix with the icon_geo marker and direction display
		// enabled, while the direction itself is fixed at 0 above.
		baiduMap.setMyLocationConfigeration(configuration);

		LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());

		// The selected point is overwritten by each new fix, so confirm returns the latest
		// position received.
		pointObj.setLatutide(location.getLatitude());
		pointObj.setLongitude(location.getLongitude());
		LogUtil.D("location.getLatitude()"+location.getLatitude() + "location.getLongitude():"+location.getLongitude());

		MapStatus.Builder builder = new MapStatus.Builder();
		// Only the first fix sets a target and zoom 18. Later fixes pass a builder with no target
		// or zoom set.
		if (firstLocate) {
			builder.target(ll).zoom(18.0f);
			firstLocate = false;
		}
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
				.build()));
	}

	@Override
	public void initEvent() {
		confirmButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

	}

	@Override
	protected void handleMessage(Message msg) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_btn: {
			firstLocate = true;
			Intent intent = new Intent();
			intent.putExtra("INTENT_MAP_SET_POINT", pointObj);
			// The caller must check for result code 5 to read the updated point back from the
			// extra.
			setResult(5, intent);
			finish();
		}
			break;
		case R.id.back_btn:
			firstLocate = true;
			finish();
			break;

		default:
			break;
		}

	}

	BaiduMap.OnMapClickListener mapClickListener = new MapClickHandler(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the location client before the map layer and MapView are torn down, so no further
		// fixes are requested.
		locationClient.stop();
		// 关闭定位图层
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}
}
