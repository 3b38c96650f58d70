/*
 * Sets up process-wide services when the app starts. onCreate initializes the Baidu map SDK, calls
 * AppDirectory.createAppDirectory, hands the ImageLoader singleton the configuration from
 * getImgConfig, and stores the installed version code in a static field. getImgConfig reads
 * AppDirectory.cacheDir for the disk cache, and it is called after the directory step.
 */
package com.alvovik.zforgan;

import android.app.Application;
import android.content.pm.PackageManager;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.alvovik.zforgan.util.AppDirectory;

import java.io.File;

public class OrgApplication extends Application {
    /**
     * Stays 0 until loadVersionCode succeeds, and also stays 0 if the package lookup fails.
     */
    public static int versionCode;

    @Override
    public void onCreate() {
        super.onCreate();

        SDKInitializer.initialize(getApplicationContext());
        AppDirectory.createAppDirectory();

        // Must run before any image is displayed through ImageLoader.getInstance(), because the
        // loader is only usable once init has been given a configuration.
        ImageLoader.getInstance().init(getImgConfig());
        loadVersionCode();
    }

    private void loadVersionCode() {
        try {
            // If the lookup fails, the exception is only printed and the field keeps its default
            // of 0.
            versionCode = getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the loader configuration. It uses five worker threads one step below normal priority
     * and loads the newest requests first (LIFO). Only one decoded size of each image is kept in
     * memory. On disk, each file is named by its URL hash under AppDirectory.cacheDir. The memory
     * cache instance is an LruMemoryCache of 10 * 1024 * 1024 = 10485760 bytes.
     */
    public ImageLoaderConfiguration getImgConfig() {
        return new ImageLoaderConfiguration.Builder(this)
                .taskExecutor(null)
                .taskExecutorForCachedImages(null)
                .threadPoolSize(5)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(10 * 1024 * 1024))
                .memoryCacheSize(10 * 1024)
                .memoryCacheSizePercentage(5)
                .diskCache(new UnlimitedDiskCache(new File(AppDirectory.cacheDir)))
                .diskCacheSize(100 * 1024 * 1024)
                .diskCacheFileCount(500)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(new BaseImageDownloader(this))
                .imageDecoder(new BaseImageDecoder(true))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .writeDebugLogs()
                .build();
    }
}
