/*
 * Shows one subject or event on a satellite map, opened through startGMapActivity with a single
 * integer extra whose key picks which kind to load. onCreate builds a GMapSubject, centres the map
 * on it and puts it into a SubjectsOverlay as the permanent pin. The nearby button then fills the
 * same overlay with subjects from the same city, and the ViewSwitcher flips to a filter list whose
 * saved choices rebuild the overlay. A location listener keeps at most one my-location pin in the
 * overlay, and the route button uses that pin to open directions; updates start in
 * trySetLocationManager and are removed in onDestroy.
 */
package com.brareno.crotune.gmap;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.brareno.crotune.R;
import com.brareno.crotune.language.Messages;
import com.brareno.crotune.serviceinfo.events.Event;
import com.brareno.crotune.subject.Subject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class GMapActivity extends MapActivity {
	
	private static final int DEFAULT_ZOOM_LEVEL = 15;
	/**
	 * Intent extra keys read by onCreate; the subject key is checked first, so an intent carrying
	 * both shows the subject.
	 */
	public static final String KEY_SUBJECT_ID = "subjectID";
	public static final String KEY_EVENT_ID = "eventID";
	private MapView m_mapView;
	private SubjectsOverlay m_subjectsOverlay;
	private GMapSubject m_GMAPSubject;
	private LinearLayout llbuttonHolder;
	private ViewSwitcher m_switcher;
	private FilterAdapter adapter;
	private ListView m_listview;
	private Button m_btnSaveFilter;
	/**
	 * Set by any tap in the filter list and cleared after the save button rebuilds the overlay, so
	 * saving without changes only switches views.
	 */
	private boolean isNeedToRefresh = false;
	/**
	 * False until the first tap on the nearby button; after that, the button opens the filter list
	 * instead of adding the pins again.
	 */
	private boolean m_isNearbyDisplayed = false;
	/**
	 * Stays null until getBestProvider returns an enabled provider; once it is set,
	 * trySetLocationManager does nothing.
	 */
	private String m_locationProvider = null;
	/**
	 * Makes the map frame the user and the subject only on the first location fix, not on every
	 * update.
	 */
	private boolean isAnimatedToShowMyLocation = false;
	/**
	 * Latest fix, kept here so the save button can put the user's pin back after clearOverlays
	 * empties the overlay.
	 */
	private CustomOverlayItem myPositionItem;
	private CustomOverlayItem permanentItem;
	private Drawable m_pushPin;
	/**
	 * Stored so onDestroy can unregister the same listener; it stays null when no provider was
	 * found.
	 */
	private LocationListener m_locationListener;
	
    @Override
    protected void onResume() {
    	super.onResume();
    	// The overlay's context is static and shared, so resuming points it back at this activity
    	// before any tap dialogs are built with it.
    	m_subjectsOverlay.setContext(this);
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The location updates end with the screen.
		if(m_locationListener != null)
			((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(m_locationListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapview);
		m_switcher = (ViewSwitcher) findViewById(R.id.viewSwitcher1);
		m_mapView = (MapView) findViewById(R.id.mapview);
		m_listview = (ListView) findViewById(R.id.lvFilter);
		llbuttonHolder = (LinearLayout) findViewById(R.id.llhorizontal);
		m_mapView.setBuiltInZoomControls(true);
		m_mapView.setSatellite(true);
		m_mapView.setClickable(true);
		
		adapter = new FilterAdapter(this,Subject.getSubjects(this));	
		m_listview.setAdapter(adapter);
		m_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only marks the overlay as stale; the pins are rebuilt when the save button is
				// pressed.
				isNeedToRefresh = true;
				adapter.checkOrUncheck(position);
				adapter.notifyDataSetChanged();
			}
		});
		// The default of -1 stands for a missing extra, so an id of -1 counts as absent.
		if(getIntent().getIntExtra(KEY_SUBJECT_ID, -1)!=-1){
			Subject subject = new Subject(this, getIntent().getIntExtra(KEY_SUBJECT_ID, -1), Subject.Fields.ALL_BUT_PHOTO);
			m_GMAPSubject = new GMapSubject(subject);
		}else if(getIntent().getIntExtra(KEY_EVENT_ID, -1)!=-1){
			Event event = new Event(this, getIntent().getIntExtra(KEY_EVENT_ID, -1));
			m_GMAPSubject = new GMapSubject(event);
		}else {
			// With neither extra present there is nothing to show, so the activity closes, and the
			// return skips the map setup that needs m_GMAPSubject.
			Toast.makeText(getInstance(), Messages.getInstance().subjectNotLoaded(), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		
		m_pushPin = getAppropriatePinForSubject(m_GMAPSubject);
		MapController mapController = m_mapView.getController();
		mapController.setZoom(DEFAULT_ZOOM_LEVEL);
		mapController.animateTo(m_GMAPSubject.getGeoPoint());
		// The subject's pin becomes the overlay's default marker; nearby items get their own
		// markers in addSubjectsNearBy.
		m_subjectsOverlay = new SubjectsOverlay(m_pushPin,this);
		permanentItem = new CustomOverlayItem(m_GMAPSubject.getGeoPoint(), m_GMAPSubject.getTitle(),m_GMAPSubject.getAddress(),m_GMAPSubject.getId());
		// addSubjectOverlay also records this point as the main subject's, which onTap and
		// addSubjectsNearBy compare against.
		m_subjectsOverlay.addSubjectOverlay(permanentItem);
		m_mapView.getOverlays().add(m_subjectsOverlay);
		
		Button buttonShowRoute = getButtonShowRoute();
		Button buttonShowNearby = getButtonShowNearby();
		llbuttonHolder.addView(buttonShowRoute);
		llbuttonHolder.addView(buttonShowNearby);
		// Starts location updates now, or opens the location settings screen if no provider is
		// enabled.
		trySetLocationManager();
		if(m_locationProvider==null){
			Toast.makeText(getInstance(), Messages.getInstance().locationProviderDisabled(), Toast.LENGTH_SHORT).show();
		}
		
		m_btnSaveFilter = (Button) findViewById(R.id.btnSaveFilter);
		m_btnSaveFilter.setText(Messages.getInstance().save());
		m_btnSaveFilter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Returns from the filter list to the map before the filter is applied.
				m_switcher.showPrevious();
				if(isNeedToRefresh){
					// The overlay is rebuilt from scratch: clearOverlays empties the items and
					// resets the count to 0, then the nearby pins, the user's pin and the main pin
					// are added back.
					m_subjectsOverlay.clearOverlays();
					if(!m_mapView.getOverlays().contains(m_subjectsOverlay))
						m_mapView.getOverlays().add(m_subjectsOverlay);
					m_mapView.invalidate();
					m_subjectsOverlay.addSubjectsNearBy(m_GMAPSubject, adapter.getPinsThatShowing());
					if(myPositionItem!=null){
						// clearOverlays already dropped the item, so this call only clears the
						// stale reference before the same fix is added again.
						m_subjectsOverlay.removeMyLocationOverlay();
						m_subjectsOverlay.addMyLocationOverlay(myPositionItem);
					}
					// Added last so the count once more includes the main pin, which the nearby
					// button's count check relies on.
					m_subjectsOverlay.addSubjectOverlay(permanentItem);
					isNeedToRefresh = false;
				}
			}
		});
	}
	private Button getButtonShowNearby() {
		Button button = new Button(this);
		button.setText(Messages.getInstance().gmap_show_nearby());
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The first tap adds the nearby pins and relabels the button; later taps open the
				// filter list, whose save button applies the changes.
				if(!m_isNearbyDisplayed){
					m_subjectsOverlay.addSubjectsNearBy(m_GMAPSubject, adapter.getPinsThatShowing());
					m_isNearbyDisplayed = true;
					button.setText("Filter");
				}else{
					m_switcher.showNext();
				}
				
				// The count also includes the main pin, because addSubjectOverlay increments it, so
				// other subjects make it larger than 1.
				if(m_subjectsOverlay.getSubjectsNearByCount() > 1)
					animateToShowPoints(m_subjectsOverlay.getGeoPoints());
				else Toast.makeText(getInstance(), Messages.getInstance().noOtherSubjects(), Toast.LENGTH_SHORT).show();
			}
		});
		return button;
	}
	private Button getButtonShowRoute(){
		Button button = new Button(this);
		button.setText(Messages.getInstance().gmap_show_route());
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(m_subjectsOverlay.getMyLocation()!=null){
					// The destination uses the subject's stored lat/long strings, and the source
					// converts the microdegree fix back to degrees, e.g. 45815000 / 1E6 gives
					// 45.815.
					String uri = String.format("http://maps.google.com/maps?t=h&daddr=%s,%s&saddr=%s,%s", m_GMAPSubject.getPosLat(),m_GMAPSubject.getPosLong(), m_subjectsOverlay.getMyLocation().getLatitudeE6()/1E6, m_subjectsOverlay.getMyLocation().getLongitudeE6()/1E6);
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
					startActivity(intent);
				}else{
					if(m_locationProvider==null){
						Toast.makeText(getInstance(), Messages.getInstance().locationProviderNotEnabled(), Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(getInstance(), Messages.getInstance().gmap_trying_to_find_your_location(), Toast.LENGTH_SHORT).show();
					}
					// Tried again here because a provider may have been enabled since onCreate; it
					// does nothing if a provider is already set.
					trySetLocationManager();
				}
			}
		});
		return button;
	}
	private void trySetLocationManager(){
		if(m_locationProvider == null){
			Criteria criteria= new Criteria();
		    LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		    // Passing true limits the choice to enabled providers, and an empty Criteria places no
		    // other requirement on it.
		    m_locationProvider = locationManager.getBestProvider(criteria, true);
		    if(m_locationProvider!=null){
		    	requestLocationUpdates(locationManager);
		    }else{
		    	// no enabled provider: let the user turn one on
		    	Intent settingsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		    	startActivity(settingsIntent);
		    }
		}
	}
	
	private void requestLocationUpdates(LocationManager locationManager) {
		// Delivers updates at most every 1000 ms and only after 500 m of movement; the listener is
		// assigned to the field in the same expression so onDestroy can remove it.
		locationManager.requestLocationUpdates(m_locationProvider, 1000, 500, m_locationListener = new LocationListener() {

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
				
			}

			@Override
			public void onProviderEnabled(String provider) {
				Toast.makeText(getInstance(), Messages.getInstance().locationProviderEnabled(), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onProviderDisabled(String provider) {
				Toast.makeText(getInstance(), Messages.getInstance().locationProviderDisabled(), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onLocationChanged(Location location) {
				// GeoPoint takes microdegrees, so the degrees are scaled by 1E6 and truncated,
				// e.g. 45.815123 becomes 45815123.
				GeoPoint myLocationGeoPoint = new GeoPoint((int) (location.getLatitude()*1E6), (int) (location.getLongitude()*1E6));
				// The old pin is removed first so the overlay holds at most one my-location item.
				m_subjectsOverlay.removeMyLocationOverlay();
				myPositionItem = new CustomOverlayItem(myLocationGeoPoint,  Messages.getInstance().myLocation(), "", 0);
				m_subjectsOverlay.addMyLocationOverlay(myPositionItem);
				if(!isAnimatedToShowMyLocation){
					ArrayList<GeoPoint> geoPoints = new ArrayList<GeoPoint>();
					geoPoints.add(myLocationGeoPoint);
					geoPoints.add(m_GMAPSubject.getGeoPoint());
					animateToShowPoints(geoPoints);
					isAnimatedToShowMyLocation = true;
				}
			}
		});
	}
	
	@Override
	protected boolean isRouteDisplayed() {
		return true;
	}
	/**
	 * Fits the map to the bounding box of the points by centring on the midpoint of the min and
	 * max latitude and longitude and zooming to span their differences; for (45800000,15900000)
	 * and (45820000,15980000) it centres on (45810000,15940000) with a span of 20000 by 80000.
	 */
	private void animateToShowPoints(ArrayList<GeoPoint> geoPoints) {
		int max_longitude = Integer.MIN_VALUE;
		int min_longitude = Integer.MAX_VALUE;
		int max_latitude = Integer.MIN_VALUE;
		int min_latitude = Integer.MAX_VALUE;
		for (GeoPoint geoPoint : geoPoints) {
			int temp_longitude = geoPoint.getLongitudeE6();
			int temp_latitude = geoPoint.getLatitudeE6();
			if(temp_longitude < min_longitude){
				min_longitude = temp_longitude;
			}
			if(temp_longitude > max_longitude){
				max_longitude = temp_longitude;
			}
			if(temp_latitude < min_latitude){
				min_latitude = temp_latitude;
			}
			if(temp_latitude > max_latitude){
				max_latitude = temp_latitude;
			}
		}
		m_mapView.getController().animateTo(new GeoPoint((max_latitude+min_latitude)/2, (max_longitude+min_longitude)/2));
		m_mapView.getController().zoomToSpan(max_latitude-min_latitude, max_longitude-min_longitude);
	}
	/**
	 * Lets the anonymous listeners reach the activity, where a plain this would refer to the
	 * listener.
	 */
	public GMapActivity getInstance(){
		return this;
	}
	/**
	 * onCreate reads only KEY_SUBJECT_ID and KEY_EVENT_ID, so the key passed here must be one of
	 * them or the activity closes at once.
	 */
	public static void startGMapActivity(Context c, String eventID_or_subjectID,
			Integer intent_extra_id) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
	    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		intent.setClass(c, GMapActivity.class);			
		intent.putExtra(eventID_or_subjectID, intent_extra_id);
		c.startActivity(intent);	
	}
	/**
	 * Opens an asset named after the subject's color plus .png; if opening it throws, the default
	 * marker resource is returned, and the stream is closed either way.
	 */
	public Drawable getAppropriatePinForSubject(GMapSubject subject){
		Drawable drawable = getResources().getDrawable(R.drawable.defaultmarker);
		String imageName = subject.getColor()+".png";
		AssetManager assetManager = getAssets();
		BitmapFactory.decodeResource(getResources(), R.drawable.defaultmarker);
		InputStream istr = null;
	    try {
	        istr = assetManager.open(imageName);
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
	    return drawable;
	}
}
