/*
 * Keeps the map's pins in one list that ItemizedOverlay reads through createItem and size: the
 * main subject's pin, pins of other subjects in its city, and at most one pin for the user's
 * location. Each change to the list resets the focus index and calls populate, so the map picks up
 * the new items. A tap opens a dialog with the item's title and snippet; for pins other than the
 * main subject, the dialog also has a button that opens that subject's detail screen. The context
 * is static, so all instances use the one set last.
 */
package com.brareno.crotune.gmap;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.brareno.crotune.R;
import com.brareno.crotune.language.Messages;
import com.brareno.crotune.subject.Subject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class SubjectsOverlay extends ItemizedOverlay<CustomOverlayItem> {

	/**
	 * Static and shared by all instances; both constructors and setContext overwrite it, and
	 * dialogs and asset loading use it.
	 */
	static protected Context m_context;
	protected ArrayList<CustomOverlayItem> m_overlays = new ArrayList<CustomOverlayItem>();
	/**
	 * Point of the last item added through addSubjectOverlay; taps on items at this point get no
	 * detail button, and nearby subjects at this point are skipped.
	 */
	protected GeoPoint m_subjectGeoPoint = null;
	/**
	 * Reference to the user's pin in m_overlays, used to remove that pin and to leave it out of
	 * getGeoPoints.
	 */
	protected CustomOverlayItem m_myLocationOverlay = null;
	/**
	 * Counts items added as subjects, the main one included; the user's pin is never counted.
	 */
	protected int m_subjectsNearByCount = 0;
	/**
	 * Static so the dialog button's listener reads the item from the latest tap.
	 */
	static protected CustomOverlayItem tappedOverlayItem = null;

	public SubjectsOverlay (Drawable defaultMarker, Context context) {
		super(boundCenterBottom(defaultMarker));
		m_context = context;
	}
	public SubjectsOverlay (Subject p_GMAPSubject, Drawable defaultMarker, Context context) {
		super(boundCenterBottom(defaultMarker));
		m_context = context;
	}
	public void setContext(Context context){
		m_context = context;
	}
	
	@Override
	protected CustomOverlayItem createItem(int pos) {
		return m_overlays.get(pos);
	}
	@Override
	public int size() {
		return m_overlays.size();
	}
	/**
	 * 
	 * @return The Geopoint where my location is or null if it is disabled.
	 */
	public GeoPoint getMyLocation(){
		return m_myLocationOverlay!=null? m_myLocationOverlay.getPoint() : null;
	}
	public void addMyLocationOverlay(CustomOverlayItem overlay){
		// A new item titled Location is stored instead of the argument, so removal by reference
		// finds exactly the item that was added.
		CustomOverlayItem locationItem = new CustomOverlayItem(overlay.getPoint(), "Location", "", 0);
		// keep the item actually on the map so it can be removed again
		m_myLocationOverlay = locationItem;
		m_overlays.add(locationItem);
		// populate rebuilds the overlay's items through createItem, and the focus index is reset
		// first because positions in the list have changed.
		setLastFocusedIndex(-1);
		populate();
	}
	public void addSubjectOverlay(CustomOverlayItem overlay){
		m_overlays.add(overlay);
		m_subjectGeoPoint = overlay.getPoint();
		setLastFocusedIndex(-1);
		m_subjectsNearByCount++;
		populate();
	}
	public void clearOverlays(){
		m_overlays.clear();
		setLastFocusedIndex(-1);
		m_subjectsNearByCount = 0;
		populate();
	}
	@Override
	protected boolean onTap(int index) {
		tappedOverlayItem = m_overlays.get(index);
		// Items are compared by point, so any item at the main subject's position gets the plain
		// dialog without a detail button.
		if(tappedOverlayItem.getPoint().equals(m_subjectGeoPoint)){
			AlertDialog.Builder dialog = new AlertDialog.Builder(m_context);
			dialog.setTitle(tappedOverlayItem.getTitle());
			dialog.setMessage(tappedOverlayItem.getSnippet());
			dialog.show();
		}
		else{
			AlertDialog.Builder dialog = new AlertDialog.Builder(m_context);
			dialog.setTitle(tappedOverlayItem.getTitle());
			dialog.setMessage(tappedOverlayItem.getSnippet());
			dialog.setPositiveButton(Messages.getInstance().detail(),new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					int id = tappedOverlayItem.getSubjectId();
					Subject.startSubjectViewActivity(m_context, id);	
				}
			});
			dialog.show();
		}
		// Returning true marks the tap as handled.
		return true;
	}
	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		// The shadow flag is forced to false, so no marker shadows are drawn.
		super.draw(canvas, mapView, false);
	}
	public void removeMyLocationOverlay() {
		if(m_myLocationOverlay!=null)
			m_overlays.remove(m_myLocationOverlay);
		m_myLocationOverlay = null;
		setLastFocusedIndex(-1);
		populate();
	}
	/**
	 * Adds each subject in the main subject's city whose color is switched on in hMap (keyed by
	 * color) and whose point differs from the main subject's, with its own pin and a snippet of
	 * parent title plus address. Items are appended, so calling this twice without clearOverlays
	 * adds them twice.
	 */
	public void addSubjectsNearBy(GMapSubject gmapSubject,
			HashMap<String, Boolean> hMap) {
		Subject[] subjectsNearby = Subject.getSubjects(m_context,gmapSubject.getCityID());
		for (Subject subject : subjectsNearby) {
			String categorie = Subject.getSubjectTitle(m_context, subject.getParentID());
			CustomOverlayItem overlayItem = new CustomOverlayItem(subject.getGeoPoint(), subject.getTitle(), categorie+", "+subject.getAddress(), subject.getId());
			overlayItem.setMarker(getAppropriatePinForSubject(subject));
			if (hMap.get(subject.getColor()) && (!(overlayItem.getPoint().equals(m_subjectGeoPoint)))) {
				m_overlays.add(overlayItem);
				m_subjectsNearByCount++;
			}
		}
		setLastFocusedIndex(-1);
		populate();
	}

	public int getSubjectsNearByCount() {
		return m_subjectsNearByCount;
	}
	/**
	 * Returns the points of all items except the user's pin, for framing the map.
	 */
	public ArrayList<GeoPoint> getGeoPoints(){
		ArrayList<GeoPoint> geoPoints = new ArrayList<GeoPoint>();
		for(CustomOverlayItem item : m_overlays){
			if(item != m_myLocationOverlay){
				geoPoints.add(item.getPoint());
			}
		}
		return geoPoints;
	}
	/**
	 * Uses the same asset lookup as the activity's method; a null subject gets the default marker
	 * without bounds, while a loaded subject's pin gets bounds.
	 */
	public Drawable getAppropriatePinForSubject(Subject subject){
		Drawable drawable = m_context.getResources().getDrawable(R.drawable.defaultmarker);
		if(subject!=null){
	    	InputStream istr = null;
			AssetManager assetManager = m_context.getAssets();
			BitmapFactory.decodeResource(m_context.getResources(), R.drawable.defaultmarker);
		    try {
		        istr = assetManager.open(subject.getColor()+".png");
		        Bitmap bitmap = BitmapFactory.decodeStream(istr);
		        drawable = new BitmapDrawable(bitmap);
		    } 
		    catch (IOException e) {
		        e.printStackTrace();
		    }finally{
		    	if(istr!=null)
					try {
						istr.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
		    }
		    // Per-item markers need bounds. Like the default marker, the pin's bottom centre is on the
		    // point.
		    boundCenterBottom(drawable);
		}
	    return drawable;
	}
}
