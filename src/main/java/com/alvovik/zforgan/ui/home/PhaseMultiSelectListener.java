/*
 * Turns the checked flags from the learning-phase multi-choice dialog into two results on
 * PublicCurOneActivity: a comma-separated label for the phase field, and the matching 1-based ids
 * kept in learnPhaseIds.
 */
package com.alvovik.zforgan.ui.home;

import com.alvovik.zforgan.ui.dialog.PhaseSureListener;
import com.alvovik.zforgan.util.LogUtil;

//学段监听 onSure
class PhaseMultiSelectListener implements PhaseSureListener {
    final PublicCurOneActivity activity;

    PhaseMultiSelectListener(PublicCurOneActivity publicCurOneActivity) {
        activity = publicCurOneActivity;
    }

    @Override
    public void onSure(boolean[] achoice) {
        StringBuilder strBuilder = new StringBuilder();
        StringBuilder phaseId = new StringBuilder();
        // Index i maps to learnPhaseNames[i] and id i + 1. So [false, true, true] yields the names
        // at 1 and 2 and the ids "2,3" after trimTrailingComma removes the final comma.
        for (int i = 0; i < achoice.length; i++) {
            if (achoice[i]) {
                strBuilder.append((new StringBuilder(
                        String.valueOf(activity.learnPhaseNames[i])))
                        .append(",").toString());
                phaseId.append((new StringBuilder(String.valueOf(i + 1)))
                        .append(",").toString());
            }
            // These updates run on each pass of the loop, so the values left are those after the
            // last index. An empty array sets nothing.
            activity.phaseText.setText(activity.trimTrailingComma(
                    strBuilder.toString()));
            activity.learnPhaseIds = activity.trimTrailingComma(
                    phaseId.toString());
            LogUtil.D((new StringBuilder("phaseIds:"))
                    .append(activity.learnPhaseIds).toString());
        }
    }

}
