/*
 * Holds the child views looked up once for a curriculum row and stored as the row's tag, so
 * CurriculumAdapter can refill a recycled row without searching for the views again.
 */
package com.alvovik.zforgan.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.zforgan.widget.RoundAngleImageView;

class CurriculumViewHolder {
	final CurriculumAdapter owner;
	RoundAngleImageView thumbnail;
	TextView title;
	TextView price;
	TextView origPrice;
	TextView periods;
	TextView name;
	ImageView specialOfferIcon;
	LinearLayout favourableContainer;

	CurriculumViewHolder(CurriculumAdapter owner) {
		this.owner = owner;
	}
}
