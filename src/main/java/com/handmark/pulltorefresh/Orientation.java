package com.handmark.pulltorefresh;

/**
 * 
 * Scrolling orientation for the view, Vertical or Horizontal.
 * 
 */

public enum Orientation {
	/**
	 * Per Mode's docs, VERTICAL maps start and end to top and bottom, and HORIZONTAL to left and
	 * right.
	 */
	VERTICAL, HORIZONTAL;
}
