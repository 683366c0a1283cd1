/*
 * Stand-in for the Google Maps v1 add-on (not served by any registry): a layer of marked items.
 * It draws each item's marker at its point and hands a tap on a marker to onTap(index). Written
 * for this project; only what the app calls.
 */
package com.google.android.maps;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay
{
	private final Drawable defaultMarker;
	private final List<Item> items = new ArrayList<Item>();
	private int lastFocusedIndex = -1;

	public ItemizedOverlay(Drawable defaultMarker)
	{
		this.defaultMarker = defaultMarker;
	}

	/** Sets the bounds so that the bottom centre of the marker is on the point. */
	protected static Drawable boundCenterBottom(Drawable marker)
	{
		int width = marker.getIntrinsicWidth();
		int height = marker.getIntrinsicHeight();
		marker.setBounds(-width / 2, -height, width - width / 2, 0);
		return marker;
	}

	protected abstract Item createItem(int index);

	public abstract int size();

	/** Reads the items again through createItem; call it after every change to them. */
	protected final void populate()
	{
		items.clear();
		for (int i = 0; i < size(); i++)
		{
			items.add(createItem(i));
		}
	}

	protected void setLastFocusedIndex(int index)
	{
		lastFocusedIndex = index;
	}

	protected boolean onTap(int index)
	{
		return false;
	}

	private Drawable markerOf(Item item)
	{
		Drawable marker = item.getMarker(0);
		return marker != null ? marker : defaultMarker;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow)
	{
		if (shadow)
			return;
		for (Item item : items)
		{
			Point at = mapView.toPixels(item.getPoint());
			canvas.save();
			canvas.translate(at.x, at.y);
			markerOf(item).draw(canvas);
			canvas.restore();
		}
	}

	/** The topmost item whose marker covers the tapped point gets onTap(index). */
	@Override
	public boolean onTap(GeoPoint point, MapView mapView)
	{
		Point tap = mapView.toPixels(point);
		for (int i = items.size() - 1; i >= 0; i--)
		{
			Item item = items.get(i);
			Point at = mapView.toPixels(item.getPoint());
			Rect bounds = new Rect(markerOf(item).getBounds());
			bounds.offset(at.x, at.y);
			// Edges included: a marker bound at its bottom centre has its point on the bottom edge.
			if (bounds.left <= tap.x && tap.x <= bounds.right && bounds.top <= tap.y && tap.y <= bounds.bottom)
			{
				lastFocusedIndex = i;
				return onTap(i);
			}
		}
		return false;
	}
}
