/*
 * Turns the checked flags from the classify multi-choice dialog into a comma-separated label in
 * tvClassify on PublicCurFourActivity. It also stores the matching 1-based ids in specialType.
 */
package com.alvovik.zforgan.ui.home;

import com.alvovik.zforgan.ui.dialog.ClassifySureListener;
import com.alvovik.zforgan.util.LogUtil;

class SpecialTypeMultiSelectListener implements ClassifySureListener {
    final PublicCurFourActivity activity;

    SpecialTypeMultiSelectListener(PublicCurFourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure(boolean[] achoice) {
        StringBuilder strBuilder = new StringBuilder();
        StringBuilder specialTypeIds = new StringBuilder();
        // Index i maps to specialTypeNames[i] and id i + 1. So [true, true] gives both names and
        // the ids "1,2" after trimTrailingComma removes the last comma.
        for (int i = 0; i < achoice.length; i++) {
            if (achoice[i]) {
                strBuilder.append((new StringBuilder(
                        String.valueOf(activity.specialTypeNames[i]))).append(",")
                        .toString());
                specialTypeIds.append((new StringBuilder(String.valueOf(i + 1)))
                        .append(",").toString());
            }

            // The label, ids and log line are rewritten on each pass of the loop, so the values
            // left are those after the last index. An empty array sets nothing. The log line
            // reuses the "crowdIds:" label.
            activity.tvClassify.setText(activity.trimTrailingComma(
                    strBuilder.toString()));

            activity.specialType = activity.trimTrailingComma(
                    specialTypeIds.toString());
            LogUtil.D((new StringBuilder("crowdIds:")).append(activity.specialType)
                    .toString());
        }
    }
}
