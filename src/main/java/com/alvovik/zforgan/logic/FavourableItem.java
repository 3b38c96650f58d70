/*
 * Value holder that pairs a text and an integer background with the CreateFavourableLayout passed
 * in; the layout link is fixed at construction, while text and background can change.
 */
package com.alvovik.zforgan.logic;

public class FavourableItem {

	final CreateFavourableLayout layout;
	String text;
	int background;
	public FavourableItem(CreateFavourableLayout layout, String text, int background){
		this.layout=layout;
		this.text=text;
		this.background=background;
	}
	
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public int getBackground() {
		return background;
	}
	public void setBackground(int background) {
		this.background = background;
	}
}
