/*
 * Declares an empty package-private class with no members.
 */
package com.alvovik.zforgan.ui.center;

class EmptyHolder {
}
