/*
 * Maps organization category tags, loaded once from a string array resource, to 1-based ids by
 * their array position. It also converts comma-separated strings of ids or names into tag objects
 * or text. findById and findByName look up one tag, findByStringArrayId turns ids into a joined
 * name string, and getArrayList lists every tag flagged by whether its name appears in the input.
 */
package com.alvovik.zforgan.logic;

import android.content.Context;
import android.text.TextUtils;

import com.alvovik.zforgan.R;
import com.alvovik.zforgan.model.OrgClassifyTagObj;

import java.util.ArrayList;

public class OrgClassifyUtil {
    private Context context;
    private String[] tags;

    public OrgClassifyUtil(Context context) {
        this.context = context;
        tags = context.getResources().getStringArray(
                R.array.organization_classify_tags);
    }

    /**
     * Loops to position id-1, so with three tags id 2 yields tags[1], and ids below 1 or above 3
     * yield null.
     */
    public OrgClassifyTagObj findById(int id) {
        OrgClassifyTagObj obj = null;
        if (tags != null) {
            int count = tags.length;
            for (int i = 0; i < count; i++) {
                if (i + 1 == id) {
                    obj = new OrgClassifyTagObj(id, tags[i]);
                    break;
                }
            }
        }
        return obj;
    }

    public OrgClassifyTagObj findByName(String name) {
        OrgClassifyTagObj obj = null;
        if (tags != null) {
            int count = tags.length;
            for (int i = 0; i < count; i++) {
                // Throws NullPointerException for a null name when any tag exists; with duplicate
                // names the first match, which has the lowest id, wins.
                if (name.equals(tags[i])) {
                    obj = new OrgClassifyTagObj(i + 1, tags[i]);
                    break;
                }
            }
        }
        return obj;
    }
    /**
     * 传进来的是 字符串的id数组 转化成 对应的标签
     * @param strings 字符串的id数组
     * @return 对应的标签
     */
    public String findByStringArrayId(String strings) {
        String str = null;
        if (!TextUtils.isEmpty(strings)) {
            String[] tagId = strIdToArray(strings); // str -> "1,2"
            int count = tagId.length;
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < count; i++) {
                // Each piece must be a plain integer, since Integer.valueOf throws on spaces or
                // letters; unknown ids are skipped. For example, "1,2" gives the first and second
                // tag names joined by a comma.
                OrgClassifyTagObj obj = findById(Integer.valueOf(tagId[i]));
                if(obj!=null){
                    s.append(obj.getClassifyTag() + ",");
                }
            }
            str =s.toString();
            // Removes the single trailing comma left by the loop; if no id matched, the result is
            // empty rather than null.
            if(!TextUtils.isEmpty(str)){
                if (str.endsWith(",")) {
                    str = str.substring(0,str.length()-1);
                }
            }
        }
        return str;
    }

    /**
     * Pieces here are tag names, not ids. Null or empty input marks every tag as not contained,
     * and only a null tag array makes the method return null.
     */
    public ArrayList<OrgClassifyTagObj> getArrayList(String strings) {
        String[] tagName = strIdToArray(strings);
        ArrayList<OrgClassifyTagObj> arrayList = null;
        if (tags != null) {
            arrayList = new ArrayList<OrgClassifyTagObj>();
            int count = tags.length;
            for (int i = 0; i < count; i++) {
                arrayList.add(new OrgClassifyTagObj(i + 1, tags[i], containsId(
                        tagName, i + 1)));
            }
        }
        return arrayList;
    }

    /**
     * Scans every name with no early exit once a match is found. A name not in the array matches
     * no id.
     */
    private boolean containsId(String[] tags, int id) {
        boolean contain = false;
        if (tags != null) {
            for (String tag : tags) {
                if (findByName(tag) != null && Integer.valueOf(findByName(tag).getId()) == id) {
                    contain = true;
                }
            }
        }
        return contain;
    }

    /**
     * Returns null for null or empty input; with no comma the whole string becomes the only
     * element.
     */
    public String[] strIdToArray(String strId) {
        if (!TextUtils.isEmpty(strId)) {
            if (strId.contains(",")) {
                return strId.split(",");
            } else {
                return new String[]{strId};
            }
        }else{
            return null;
        }
    }
}
