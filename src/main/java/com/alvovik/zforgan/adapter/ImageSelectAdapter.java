/*
 * Image grid adapter for one folder. selectedPaths is static, so picks made in any folder and any
 * adapter instance share one list, and that list outlives the adapter. convert resets each
 * recycled cell to placeholders, loads the image from file, and adds the selected look for paths
 * already in the list. Taps are handled by ImageItemClickListener.
 */
package com.alvovik.zforgan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.zforgan.R;
import com.alvovik.zforgan.util.ConvertViewHolder;
import com.alvovik.zforgan.util.OnSelectCountListener;

import java.util.LinkedList;
import java.util.List;

public class ImageSelectAdapter extends BaseListAdapter<String> {
    Context context2;
    String folderPath;
    OnSelectCountListener selectCallback;
    public static List<String> selectedPaths = new LinkedList<>();

    public ImageSelectAdapter(Context context, List<String> items, int layoutId, String folderPath) {
        super(context, items, layoutId);
        this.folderPath = folderPath;
        this.context2 = context;
    }

    @Override
    public void convert(ConvertViewHolder helper, String item) {
        // Recycled cells may still show another image's mark or tint, so the placeholders and a
        // cleared filter are set before the selection state is applied again.
        helper.setImageResource(R.id.image, R.drawable.zactivity_photograph);
        helper.setImageResource(R.id.mark, R.color.photo_gray);
        ImageView selectView = (ImageView) helper.getView(R.id.image);
        ImageView markView = (ImageView) helper.getView(R.id.mark);
        ImageLoader.getInstance().displayImage("file://" + this.folderPath + "/" + item, selectView);
        selectView.setColorFilter(null);
        selectView.setOnClickListener(new ImageItemClickListener(this, item, markView, selectView));
        if (selectedPaths.contains(this.folderPath + "/" + item)) {
            markView.setImageResource(R.drawable.photo_background);
            selectView.setColorFilter(Color.parseColor("#77000000"));
        }
    }

    /**
     * Reports the current count right away, so the caller's display matches picks that already
     * exist.
     */
    public void setOnSelectImgCall(OnSelectCountListener listener) {
        this.selectCallback = listener;
        if (this.selectCallback != null) {
            this.selectCallback.onCountChanged(selectedPaths.size());
        }
    }
}
