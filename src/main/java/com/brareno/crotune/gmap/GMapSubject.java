/*
 * Holds the map-facing fields of either a Subject or an Event, so GMapActivity and SubjectsOverlay
 * can treat both alike: position as a GeoPoint and as lat/long strings, title, address, city id,
 * color and id. Built from an Event, it has an empty address, the event's place id as its city id,
 * and no color set.
 */
package com.brareno.crotune.gmap;

import com.google.android.maps.GeoPoint;
import com.brareno.crotune.Utils;
import com.brareno.crotune.serviceinfo.events.Event;
import com.brareno.crotune.subject.Subject;

import java.util.Locale;

public class GMapSubject{
	
	private GeoPoint m_geoPoint;
	private String m_title;
	private String m_address;
	private String m_posLat;
	private String m_poslong;
	private Integer m_cityID;
	private String color;
	private int id;

	public GMapSubject(Subject p_subject){
		m_geoPoint = p_subject.getGeoPoint();
		m_title = p_subject.getTitle();
		m_address = p_subject.getAddress();
		m_posLat = p_subject.getPosLat();
		m_poslong = p_subject.getPosLong();
		m_cityID = p_subject.getCityID();
		color = p_subject.getColor();
		id = p_subject.getId();
	}
	
	public GMapSubject(Event event){// za evente
		// An event's point is computed from its string coordinates through Utils.getGeoPoint,
		// while a Subject supplies its own point.
		m_geoPoint = Utils.getGeoPoint(event.getPosLat(),event.getPosLong());
		m_title = event.getTitle();
		m_address = "";
		m_posLat = event.getPosLat();
		m_poslong = event.getPosLong();
		m_cityID = event.getPlaceID();
		//color is default
		id = event.getID();
	}
	
	public int getId(){
		return id;
	}

	public void setGeoPoint(GeoPoint p_geoPoint) {
		m_geoPoint = p_geoPoint;
	}

	public GeoPoint getGeoPoint() {
		return m_geoPoint;
	}

	public void setTitle(String p_title) {
		m_title = p_title;
	}

	public String getTitle() {
		return m_title;
	}

	public void setAddress(String p_address) {
		m_address = p_address;
	}

	public String getAddress() {
		return m_address;
	}

	public void setPosLat(String p_posLat) {
		m_posLat = p_posLat;
	}

	public String getPosLat() {
		return m_posLat;
	}

	public void setPosLong(String p_posLong) {
		m_poslong = p_posLong;
	}

	public String getPosLong() {
		return m_poslong;
	}

	public void setCityID(Integer p_cityID) {
		m_cityID = p_cityID;
	}

	public Integer getCityID() {
		return m_cityID;
	}
	
	/**
	 * Stores the value lowercased with a pin prefix, e.g. Red becomes pinred, which the pin
	 * lookups turn into the asset name pinred.png; Locale.ENGLISH keeps the lowercasing the same
	 * on every device locale, while the constructors copy the color as given.
	 */
	public void setColor(String col){
		color = "pin"+col.toLowerCase(Locale.ENGLISH);
	}
	public String getColor(){
		return color;
	}
}
