/*
 * Lists saved places and also tries to find the device's location. Tapping a place with both
 * coordinates hands Dialogs.showInternetConnectionDialog a listener that starts ViewWeather for
 * it; a place without them gets a toast. Location updates are requested in onResume until the
 * first fix and removed in onPause. The first fix stops updates and offers ViewWeather for that
 * position through the same dialog.
 */
package com.brareno.crotune.weather;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brareno.crotune.Dialogs;
import com.brareno.crotune.language.Messages;
import com.brareno.crotune.place.Place;

public class WeatherLocationsActivity extends Activity {
	private LocationManager m_locationManager = null;
	private LocationListener m_locationListener;
	/**
	 * Set on the first fix and never cleared, so later resumes of this instance skip requesting
	 * updates.
	 */
	private boolean m_isLocationFound = false;
	
	@Override
	protected void onResume() {
		super.onResume();
		// Until the first fix, updates run while the screen is shown; onPause stops them.
		if (!m_isLocationFound) {
			requestLocationUpdates();
		}
	}
	
	@Override
	protected void onPause() {
		
		// The listener is created only after a provider was found, and the manager is always
		// assigned before that, so this one check covers both.
		if (m_locationListener != null) {
			m_locationManager.removeUpdates(m_locationListener);
		}
		
		super.onPause();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		
		TextView title = new TextView(this);
		title.setPadding(10, 10, 10, 10);
		title.setTextSize(18);
		title.setTextColor(Color.WHITE);
		title.setTypeface(Typeface.DEFAULT_BOLD);
		title.setGravity(Gravity.CENTER_HORIZONTAL);
		title.setText(Messages.getInstance().locations());
		
		
		
		//List of saved places
		ListView placesListView = new ListView(this);
		// The adapter reads the saved places once here; the list does not refresh when the screen
		// resumes.
		LocationsAdapter locationsAdapter = new LocationsAdapter(this);
		placesListView.setAdapter(locationsAdapter);
		placesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				
				// getItemAtPosition returns LocationsAdapter.getItem for that row, the Place
				// itself.
				Place place = (Place)parent.getItemAtPosition(position);
				final String lat = place.getPosLat();
				final String lng = place.getPosLong();
				// Both coordinates are required; either one being null leads to the toast.
				if (lat != null && lng != null) {
					Dialogs.showInternetConnectionDialog(view.getContext(), null,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									
									ViewWeather.startActivity(view.getContext(), lat, lng);
								}
					});
				} else {
					Toast.makeText(getInstance(), Messages.getInstance().locationNotDefined(), Toast.LENGTH_SHORT).show();
				}
			}
		});
		//set layout
		LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(title);
		layout.addView(placesListView);
		setContentView(layout);
		super.onCreate(savedInstanceState);
		
		Toast.makeText(getInstance(), Messages.getInstance().tryingToFindMyLocation(), Toast.LENGTH_SHORT).show();
	}
	 /**
	  * Opens this screen with an explicit intent; no extras are needed.
	  */
	 public static void startActivity(Context context) {
		    Intent intent = new Intent();
		    intent.setAction(Intent.ACTION_VIEW);
		    intent.addCategory(Intent.CATEGORY_DEFAULT);
		    intent.setClass(context, WeatherLocationsActivity.class);
		    context.startActivity(intent);
		  }
	 private Context getInstance() {return this;}
	 
	 private void requestLocationUpdates() {
	      Criteria criteria = new Criteria();
	      m_locationManager = (LocationManager)getSystemService(LOCATION_SERVICE);
	      // An empty Criteria sets no requirements, and true limits the choice to enabled
	      // providers; with none available provider is null and no listener is created.
	      String provider = m_locationManager.getBestProvider(criteria, true);
	      if (provider != null) {
	        m_locationListener = new LocationListener() {
	          public void onStatusChanged(String provider, int status, Bundle extras) {
	          }
	          public void onProviderEnabled(String provider) {
	              Toast.makeText(getInstance(), Messages.getInstance().locationProviderEnabled(), Toast.LENGTH_SHORT).show();
	          }
	          public void onProviderDisabled(String provider) {
	              Toast.makeText(getInstance(), Messages.getInstance().locationProviderDisabled(), Toast.LENGTH_SHORT).show();
	          }
	          public void onLocationChanged(final Location location) {
				  // The flag is set before updates are removed so that onResume will not request
				  // them again; only the first fix is used.
				  m_isLocationFound = true;
				  if (m_locationListener != null) {
			          m_locationManager.removeUpdates(m_locationListener);
			      }
				  // The first listener removes updates again; the second starts ViewWeather with
				  // the fix's coordinates as decimal strings, e.g. 45.81 and 15.98.
				  Dialogs.showInternetConnectionDialog(getInstance(), new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog, int id) {
						if (m_locationListener != null) {
				        	  m_locationManager.removeUpdates(m_locationListener);
				          }
					  }
				}, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						ViewWeather.startActivity(getInstance(), String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
					}
				});
	          }
	        };
	        // Asks for updates at least 1000 ms and 500 m apart, delivered on the looper of the
	        // calling thread, which here is the main thread.
	        m_locationManager.requestLocationUpdates(provider, 1000, 500, m_locationListener);
	      }
	    }
}
