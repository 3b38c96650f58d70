package com.alvovik.zforgan.ui.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A single tap closes the viewer; double taps are left to the PhotoView, which zooms.
 */
class PhotoDoubleTapListener implements GestureDetector.OnDoubleTapListener {
    private final PhotoViewFragment fragment;

    PhotoDoubleTapListener(PhotoViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
