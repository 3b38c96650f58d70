package com.alvovik.zforgan.business.qlhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient of the app; every HttpTask derives its client from it, sharing its
 * connection pool and dispatcher.
 */
public class OkHttpProvider {
	private static OkHttpClient client;

	public static synchronized OkHttpClient getInstace() {
		if (client == null) {
			client = new OkHttpClient.Builder()
					.connectTimeout(15, TimeUnit.SECONDS)
					.readTimeout(30, TimeUnit.SECONDS)
					.writeTimeout(30, TimeUnit.SECONDS)
					.build();
		}
		return client;
	}
}
