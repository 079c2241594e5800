package com.handmark.pulltorefresh;

/**
 * One-method listener whose a() takes no arguments and returns nothing.
 */
public interface n {

	public void a();
}
