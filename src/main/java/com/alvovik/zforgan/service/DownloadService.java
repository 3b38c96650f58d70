package com.alvovik.zforgan.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alvovik.zforgan.business.qlhttp.OkHttpProvider;
import com.alvovik.zforgan.business.response.VersionResp;
import com.alvovik.zforgan.util.AppDirectory;
import com.alvovik.zforgan.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the APK named by the VersionResp under "INTENT_VERSION_OBJ_KEY" on its worker thread,
 * then hands it to the package installer.
 */
public class DownloadService extends IntentService {

	public DownloadService() {
		super("DownloadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		VersionResp versionResp = intent == null ? null
				: (VersionResp) intent.getSerializableExtra("INTENT_VERSION_OBJ_KEY");
		if (versionResp == null || TextUtils.isEmpty(versionResp.getUrl())) {
			LogUtil.D("DownloadService: no apk url");
			return;
		}
		File dir = new File(AppDirectory.cacheDir);
		dir.mkdirs();
		File apk = new File(dir, "zforgan_" + versionResp.getVersion_code() + ".apk");
		try {
			download(versionResp.getUrl(), apk);
		} catch (IOException e) {
			LogUtil.D("DownloadService failed:" + e);
			apk.delete();
			return;
		}
		install(apk);
	}

	private void download(String url, File target) throws IOException {
		Request request = new Request.Builder().url(url).build();
		Response response = OkHttpProvider.getInstace().newCall(request).execute();
		try {
			if (!response.isSuccessful() || response.body() == null) {
				throw new IOException("HTTP " + response.code());
			}
			InputStream in = response.body().byteStream();
			OutputStream out = new FileOutputStream(target);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			response.close();
		}
	}

	private void install(File apk) {
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(install);
	}
}
