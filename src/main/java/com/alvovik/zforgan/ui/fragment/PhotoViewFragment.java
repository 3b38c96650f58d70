/*
 * Shows one image in a PhotoView, loaded from the address given to newInstance. newInstance stores
 * that address in the arguments bundle and onCreate copies it into url. initView binds the view
 * and gives it a double-tap listener that holds this fragment. onActivityCreated then asks the
 * hosting activity to load the image, with a placeholder drawable.
 */
package com.alvovik.zforgan.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.business.UrlConfig;
import com.alvovik.zforgan.ui.BaseActivity;
import com.alvovik.zforgan.ui.BaseFragment;
import com.alvovik.zforgan.widget.photoview.PhotoView;

public class PhotoViewFragment extends BaseFragment {
    private LinearLayout contentLayout;
    private PhotoView photoView;
    private String url;

    /**
     * The argument is the image's full address (a file:// path or one under UrlConfig.uploadsUrl).
     * It is stored under the "url" key that onCreate reads.
     */
    public static PhotoViewFragment newInstance(String url) {
        PhotoViewFragment photoview= new PhotoViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        photoview.setArguments(args);
        return photoview;
    }
    /**
     * Needs initView to have bound photoView first, and the host must be a BaseActivity or the
     * cast throws.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity) getActivity()).display(photoView, url, R.drawable.icon_all_01_place_story_normal);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built without newInstance has no arguments, so url stays null and null is
        // what reaches display.
        url = getArguments()!=null ? getArguments().getString("url") : null;

    }
    @Override
    public int getContentView() {
        return R.layout.item_photoview;
    }

    @Override
    public void initView(View view) {
        photoView= (PhotoView) view.findViewById(R.id.item_photoview);
        contentLayout= (LinearLayout) view.findViewById(R.id.content_layout);
        photoView.setOnDoubleTapListener(new PhotoDoubleTapListener(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void handleMessage(Message msg) {

    }
}
