/*
 * Stand-in for the Google Maps v1 add-on (not served by any registry): a layer drawn over the map.
 * Written for this project; only what the app calls.
 */
package com.google.android.maps;

import android.graphics.Canvas;

public abstract class Overlay
{
	public void draw(Canvas canvas, MapView mapView, boolean shadow)
	{
	}

	/** Called with the point of a tap on the map; true when this layer handled it. */
	public boolean onTap(GeoPoint point, MapView mapView)
	{
		return false;
	}
}
