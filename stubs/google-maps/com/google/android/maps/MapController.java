/*
 * Stand-in for the Google Maps v1 add-on (not served by any registry): keeps the centre and zoom
 * level that its MapView draws with. Written for this project; only what the app calls.
 */
package com.google.android.maps;

public class MapController
{
	static final int MIN_ZOOM = 1;
	static final int MAX_ZOOM = 21;

	private final MapView mapView;
	private GeoPoint center = new GeoPoint(0, 0);
	private int zoom = MIN_ZOOM;

	MapController(MapView mapView)
	{
		this.mapView = mapView;
	}

	public int setZoom(int zoomLevel)
	{
		zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoomLevel));
		mapView.invalidate();
		return zoom;
	}

	/** Centres the map on the point (at once: the stand-in does not animate). */
	public void animateTo(GeoPoint point)
	{
		center = point;
		mapView.invalidate();
	}

	/**
	 * Picks the closest zoom level at which the given spans fit in the view. A view that has no
	 * size yet keeps its zoom.
	 */
	public void zoomToSpan(int latSpanE6, int lonSpanE6)
	{
		if (mapView.getWidth() <= 0 || mapView.getHeight() <= 0)
			return;
		int level = MAX_ZOOM;
		while (level > MIN_ZOOM && (Math.abs(lonSpanE6) / 1E6 * MapView.pixelsPerDegree(level) > mapView.getWidth()
			|| Math.abs(latSpanE6) / 1E6 * MapView.pixelsPerDegree(level) > mapView.getHeight()))
		{
			level--;
		}
		setZoom(level);
	}

	GeoPoint getCenter()
	{
		return center;
	}

	int getZoom()
	{
		return zoom;
	}
}
