/*
 * A single callback with no arguments; each implementer decides whether a refresh is due.
 */
package com.galmevio.jdroid.packagename;

/**
 * Implemented by the activities that host DetailFragment: told when a favourite changed, so the
 * home-screen widget can be refreshed.
 */
public interface UpdateMyWidget
{
	void onUpdateWidgetData();
}
