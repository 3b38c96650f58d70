/*
 * Empty package-private class with no fields or methods.
 */
package com.alvovik.zforgan.ui.startpage;

class PlaceholderClass {
	
}
