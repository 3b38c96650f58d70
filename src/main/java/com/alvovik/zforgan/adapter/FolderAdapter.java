/*
 * List adapter of image folders. Each row shows the folder name with its image count and a cover
 * taken from the folder's first image. Rows reuse a FolderViewHolder stored in the view tag.
 * getCount and getItem treat a null folder list as empty, so getView is only reached for real
 * positions.
 */
package com.alvovik.zforgan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.zforgan.R;
import com.alvovik.zforgan.model.ImgcImageFloder;

import java.util.ArrayList;

public class FolderAdapter extends BaseAdapter {
    Activity activity;
    ArrayList<ImgcImageFloder> folders;
    LayoutInflater inflater = null;

    public FolderAdapter(Activity activity, ArrayList<ImgcImageFloder> folders) {
        this.activity = activity;
        this.folders = folders;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return this.folders == null ? 0 : this.folders.size();
    }

    @Override
    public ImgcImageFloder getItem(int position) {
        // Returns null for a null or empty list instead of failing. Out-of-range positions on a
        // non-empty list still fail in get.
        if (this.folders == null || this.folders.size() == 0) {
            return null;
        }
        return this.folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FolderViewHolder viewHolder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_folder, null);
            viewHolder = new FolderViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.text);
            viewHolder.coverView = (ImageView) convertView.findViewById(R.id.cover);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FolderViewHolder) convertView.getTag();
        }
        ImgcImageFloder floder = this.folders.get(position);
        // Label is the name followed by the count in brackets; for example, "Camera" with 12
        // images shows "Camera (12)".
        viewHolder.nameView.setText(floder.getName() + " (" + floder.getCount() + ")");
        ImageLoader.getInstance().displayImage("file://" + floder.getFirstImagePath(), viewHolder.coverView);
        return convertView;
    }
}
