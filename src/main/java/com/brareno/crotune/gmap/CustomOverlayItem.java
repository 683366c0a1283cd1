package com.brareno.crotune.gmap;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;

/**
 * Map overlay item that also keeps the subject ID next to point, title and snippet, so tap
 * handling can find the subject.
 */
public class CustomOverlayItem extends OverlayItem {

	/** ID of the subject, that related to this overlay */
	private int id;
	
	/**
	 * @param point Geo-point of the subject, that related to this overlay
	 * @param title Title of the overlay. Tipically same with title of the subject
	 * @param snippet Brief description of the subject, that related to this overlay. Bottom line of the subject.
	 * @param id ID of the subject, that related to this overlay
	 */
	public CustomOverlayItem(GeoPoint point, String title, String snippet, int id) {
		super(point, title, snippet);
		this.id = id;
	}
	
	/**
	 * @return ID of the subject, that related to this overlay
	 */
	public int getSubjectId() {
		return id;
	}
	
}
