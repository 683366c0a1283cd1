/*
 * Stand-in for the Google Maps v1 add-on (not served by any registry): one marked point of an
 * ItemizedOverlay. Written for this project; only what the app calls.
 */
package com.google.android.maps;

import android.graphics.drawable.Drawable;

public class OverlayItem
{
	protected final GeoPoint mPoint;
	protected final String mTitle;
	protected final String mSnippet;
	protected Drawable mMarker;

	public OverlayItem(GeoPoint point, String title, String snippet)
	{
		mPoint = point;
		mTitle = title;
		mSnippet = snippet;
	}

	public GeoPoint getPoint()
	{
		return mPoint;
	}

	public String getTitle()
	{
		return mTitle;
	}

	public String getSnippet()
	{
		return mSnippet;
	}

	/** The item's own marker, drawn instead of the overlay's default one; its bounds place it. */
	public void setMarker(Drawable marker)
	{
		mMarker = marker;
	}

	public Drawable getMarker(int stateBitset)
	{
		return mMarker;
	}
}
