/*
 * Turns the checked flags from the crowd multi-choice dialog into two results on
 * PublicCurOneActivity: a comma-separated label of names for the crowd field, and a matching
 * comma-separated list of 1-based ids kept in targetIds.
 */
package com.alvovik.zforgan.ui.home;

import com.alvovik.zforgan.ui.dialog.CrowdSureListener;
import com.alvovik.zforgan.util.LogUtil;

//人群 onSure
class CrowdSelectListener implements CrowdSureListener {
    final PublicCurOneActivity activity;

    CrowdSelectListener(PublicCurOneActivity publicCurOneActivity) {
        activity = publicCurOneActivity;
    }

    @Override
    public void onSure(boolean[] achoice) {
        StringBuilder strBuilder = new StringBuilder();
        StringBuilder crowdIds = new StringBuilder();
        // Index i maps to name targetNames[i] and id i + 1. So [true, false, true] gives the names
        // at 0 and 2 as "N0,N2" and the ids "1,3" once trimTrailingComma removes the last comma.
        for (int i = 0; i < achoice.length; i++) {
            if (achoice[i]) {
                strBuilder.append((new StringBuilder(
                        String.valueOf(activity.targetNames[i]))).append(",")
                        .toString());
                crowdIds.append((new StringBuilder(String.valueOf(i + 1))).append(",")
                        .toString());
            }

            // The field, the ids and the log line are rewritten on each pass of the loop, so what
            // remains is the state after the last index. An empty array leaves them as they were.
            activity.crowdText.setText(activity.trimTrailingComma(
                    strBuilder.toString()));

            activity.targetIds = activity.trimTrailingComma(
                    crowdIds.toString());
            LogUtil.D((new StringBuilder("crowdIds:")).append(activity.targetIds)
                    .toString());
        }
    }
}
