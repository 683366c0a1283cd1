/*
 * Stand-in for the Google Maps v1 add-on (not served by any registry). It draws no tiles: a plain
 * background with each overlay's markers placed around the controller's centre at its zoom level,
 * and a tap on a marker goes to that overlay. Written for this project; only what the app calls.
 */
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View
{
	private static final int BACKGROUND = Color.rgb(170, 211, 223);

	private final MapController controller = new MapController(this);
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private boolean builtInZoomControls;
	private boolean satellite;

	public MapView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MapController getController()
	{
		return controller;
	}

	public void setBuiltInZoomControls(boolean on)
	{
		builtInZoomControls = on;
	}

	public void setSatellite(boolean on)
	{
		satellite = on;
	}

	public List<Overlay> getOverlays()
	{
		return overlays;
	}

	/** Width in pixels of one degree of longitude at the zoom level (256 pixels for the world at 0). */
	static double pixelsPerDegree(int zoom)
	{
		return 256.0 * (1 << zoom) / 360.0;
	}

	/** Screen position of a point, from the centre and zoom of the controller. */
	Point toPixels(GeoPoint point)
	{
		double scale = pixelsPerDegree(controller.getZoom()) / 1E6;
		GeoPoint center = controller.getCenter();
		int x = getWidth() / 2 + (int)Math.round((point.getLongitudeE6() - center.getLongitudeE6()) * scale);
		int y = getHeight() / 2 - (int)Math.round((point.getLatitudeE6() - center.getLatitudeE6()) * scale);
		return new Point(x, y);
	}

	/** The point shown at a screen position; the inverse of toPixels. */
	GeoPoint fromPixels(int x, int y)
	{
		double scale = pixelsPerDegree(controller.getZoom()) / 1E6;
		GeoPoint center = controller.getCenter();
		return new GeoPoint(center.getLatitudeE6() - (int)Math.round((y - getHeight() / 2) / scale),
			center.getLongitudeE6() + (int)Math.round((x - getWidth() / 2) / scale));
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		canvas.drawColor(BACKGROUND);
		for (Overlay overlay : new ArrayList<Overlay>(overlays))
		{
			overlay.draw(canvas, this, false);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (event.getAction() != MotionEvent.ACTION_UP)
			return true;
		GeoPoint tapped = fromPixels((int)event.getX(), (int)event.getY());
		for (int i = overlays.size() - 1; i >= 0; i--)
		{
			if (overlays.get(i).onTap(tapped, this))
				return true;
		}
		return true;
	}
}
