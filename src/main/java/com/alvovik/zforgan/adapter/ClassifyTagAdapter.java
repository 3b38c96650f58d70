/*
 * Grid adapter for classification tags that keeps up to three selected tag ids in three slots. A
 * tap on a tag flips the tag's selected flag, then calls selectTag or resetSelection and refreshes
 * the grid. The slot count is reported to the total listener from getView and from initSeleId.
 */
package com.alvovik.zforgan.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.logic.OrgClassifyUtil;
import com.alvovik.zforgan.model.OrgClassifyTagObj;

import java.util.ArrayList;

public class ClassifyTagAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<OrgClassifyTagObj> dataList = new ArrayList<>();
    private LayoutInflater inflater;
    private Handler handler;
    private OnTotalChangedListener totalListener;
    /**
     * Slots hold tag ids, with -1 meaning empty. They fill in order 0, 1, 2, so slot 0 holds the
     * oldest selection.
     */
    private int selectedId0 = -1;
    private int selectedId1 = -1;
    private int selectedId2 = -1;

    public ClassifyTagAdapter(Activity activity, Handler handler) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return this.dataList.size();
    }

    public ArrayList<OrgClassifyTagObj> getDataList() {
        return this.dataList;
    }

    @Override
    public Object getItem(int position) {
        return this.dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is built on every call but replaced by the cached one when the row is
        // recycled.
        ClassifyTagViewHolder holder = new ClassifyTagViewHolder(this);
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_gv_classifytags, null);
            holder.tagView = (TextView) convertView.findViewById(R.id.tag_tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ClassifyTagViewHolder) convertView.getTag();
        }
        OrgClassifyTagObj tag = this.dataList.get(position);
        holder.tagView.setText(tag.getClassifyTag());
        holder.tagView.setSelected(tag.isSelected());
        // Selected tags get white text and other tags get text_black, matching the selected state
        // set just above.
        holder.tagView.setTextColor(holder.tagView.isSelected() ? this.activity.getResources().getColor(R.color.white) : this.activity.getResources().getColor(R.color.text_black));
        // A new listener is attached on each bind so that a recycled view acts on the tag now
        // shown, not the one it first held.
        holder.tagView.setOnClickListener(new ClassifyTagClickListener(this, tag));
        // This runs once per bound row, so the listener can receive the same total many times
        // during one redraw.
        if (this.totalListener != null) {
            this.totalListener.total(countSelected());
        }
        return convertView;
    }

    /**
     * strIdToArray splits the id string and each element is looked up by name through idOf. Arrays
     * with 1 to 3 elements fill that many slots starting at slot 0. A null array or any other
     * length sets nothing, and slots beyond the array's length keep their earlier values. Only the
     * slots change here; the tags' own selected flags are not touched.
     */
    public void initSeleId(String ids) {
        OrgClassifyUtil classifyUtil = new OrgClassifyUtil(this.activity);
        String[] idArr = classifyUtil.strIdToArray(ids);
        if (idArr != null) {
            switch (idArr.length) {
                case 1:
                    this.selectedId0 = idOf(classifyUtil, idArr[0]);
                    break;
                case 2:
                    this.selectedId0 = idOf(classifyUtil, idArr[0]);
                    this.selectedId1 = idOf(classifyUtil, idArr[1]);
                    break;
                case 3:
                    this.selectedId0 = idOf(classifyUtil, idArr[0]);
                    this.selectedId1 = idOf(classifyUtil, idArr[1]);
                    this.selectedId2 = idOf(classifyUtil, idArr[2]);
                    break;
            }
        }
        if (this.totalListener != null) {
            this.totalListener.total(countSelected());
        }
    }

    /**
     * The id of the named tag, or -1, the empty slot, for a name that is not in the tag array.
     */
    private int idOf(OrgClassifyUtil classifyUtil, String name) {
        OrgClassifyTagObj tag = classifyUtil.findByName(name);
        return tag == null ? -1 : tag.getId();
    }

    // At most three tags stay selected; when full, the oldest selection is dropped.
    final void selectTag(OrgClassifyTagObj info, boolean selected) {
        if (this.selectedId0 == -1) {
            this.selectedId0 = info.getId();
        } else if (this.selectedId1 == -1) {
            this.selectedId1 = info.getId();
        } else if (this.selectedId2 == -1) {
            this.selectedId2 = info.getId();
        } else {
            // The slots shift down by one. With slots 4, 7, 2, selecting tag 5 gives 7, 2, 5, and
            // the tag at index 3 (id 4) is unselected. This works only when each tag's id equals
            // its list position plus one.
            int droppedId = this.selectedId0;
            this.selectedId0 = this.selectedId1;
            this.selectedId1 = this.selectedId2;
            this.selectedId2 = info.getId();
            this.dataList.get(droppedId - 1).setSelected(false);
        }
    }

    /**
     * Rebuilds the slots from the selected flags in list order, so the order of selection is lost.
     * Only the first three selected tags are kept.
     */
    final void resetSelection() {
        this.selectedId0 = -1;
        this.selectedId1 = -1;
        this.selectedId2 = -1;
        for (OrgClassifyTagObj classify : this.dataList) {
            if (classify.isSelected()) {
                if (this.selectedId0 == -1) {
                    this.selectedId0 = classify.getId();
                } else if (this.selectedId1 == -1) {
                    this.selectedId1 = classify.getId();
                } else if (this.selectedId2 == -1) {
                    this.selectedId2 = classify.getId();
                }
            }
        }
    }

    /**
     * Counts the slots that are not -1; for example, slots 3, -1, 8 give 2.
     */
    private int countSelected() {
        int count = 0;
        if (this.selectedId0 != -1) {
            count = 1;
        }
        if (this.selectedId1 != -1) {
            count++;
        }
        if (this.selectedId2 != -1) {
            return count + 1;
        }
        return count;
    }

    public void setOnTotalListener(OnTotalChangedListener listener) {
        this.totalListener = listener;
    }

    public int getSeleId0() {
        return this.selectedId0;
    }

    public int getSeleId1() {
        return this.selectedId1;
    }

    public int getSeleId2() {
        return this.selectedId2;
    }
}
