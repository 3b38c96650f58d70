/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.alvovik.zforgan.ui.home;

class EmptyPlaceholder {
}
