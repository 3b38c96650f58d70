/*
 * A loading dialog in the loading_dialog style that shows an animated spinner: onCreate sets the
 * layout and starts the AnimationDrawable used as the spinner image's background.
 */
package com.alvovik.zforgan.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.alvovik.zforgan.R;

public class ProcessDialog extends AlertDialog {

	public ProcessDialog(Context context) {
		super(context, R.style.loading_dialog);
	}

	/**
	 * Set in onCreate, so it stays null until the dialog is first shown.
	 */
	AnimationDrawable animation;

	@Override
	public void cancel() {
		super.cancel();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_process_dialog_anim);
		// The layout must give spinnerImageView an AnimationDrawable background, or the cast below
		// throws ClassCastException.
		ImageView spinnerImageView = (ImageView) findViewById(R.id.spinnerImageView);
		// Get the background, which has been compiled to an AnimationDrawable
		// object.
		animation = (AnimationDrawable) spinnerImageView.getBackground();
		// Start the animation.
		animation.start();
	}

}
