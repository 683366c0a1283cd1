/*
 * Shows one timetable type on a screen built in code: an image, a start-place spinner, a
 * destination spinner and a list of departures. The type arrives as an int extra from
 * TimeTable.startTimeTableActivity. Data flows from the start spinner to the destination spinner
 * and then to the list. Choosing a start place reloads destinations with TimeTable.getPlacesTo,
 * and choosing a destination builds a TimeTableAdapter that queries the departures for that pair.
 * FUEL reuses the same screen, with gas-station and fuel labels in place of from and to.
 */
package com.brareno.crotune.serviceinfo.timetable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brareno.crotune.R;
import com.brareno.crotune.errorhandling.CrotuneException;
import com.brareno.crotune.errorhandling.ErrorCode;
import com.brareno.crotune.language.Messages;

public class TimeTableActivity extends Activity {

	/**
	 * Intent extra key holding the int value of a TimeTableType.
	 */
	public static final String KEY_TIME_TABLE_TYPE = "timeTableType";
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		
		Intent i = getIntent();
		// A missing extra defaults to 1, which valueOf maps to BUS; an unknown value makes valueOf
		// throw CrotuneException before any view is built.
		final TimeTableType type = TimeTableType.valueOf( i.getIntExtra(KEY_TIME_TABLE_TYPE, 1));
		String[] placesFrom = TimeTable.getAllPlacesFrom( this, type);
		
		String firstPlaceFrom = null;
		
		// With no start places the index throws, firstPlaceFrom stays null and getPlacesTo returns
		// an empty array, so both spinners start empty.
		try {
			firstPlaceFrom = placesFrom[0];
		} catch (Exception e) {
			
		}
		// Destinations are first loaded for the first start place, matching the start spinner's
		// initial selection.
		String[] placesTo = TimeTable.getPlacesTo(this, type, firstPlaceFrom);
		
		ImageView img = new ImageView(this);
		img.setLayoutParams(new AbsListView.LayoutParams( AbsListView.LayoutParams.FILL_PARENT, 
				                                          AbsListView.LayoutParams.WRAP_CONTENT));
		img.setScaleType( ImageView.ScaleType.CENTER_CROP);
		
		// Every enum constant has a case, so this default branch and the two below are reached
		// only if a constant is added without updating these switches.
		switch (type) {
			case BUS: img.setImageResource( R.drawable.bus ); break;
			case TRAIN: img.setImageResource( R.drawable.vlak ); break;
			case FERRY: img.setImageResource( R.drawable.ferry ); break;
			case TOLL: img.setImageResource( R.drawable.hac); break;
			case FUEL: img.setImageResource( R.drawable.fuel); break;
			default: {
				throw new CrotuneException("Inavlid time table type.", ErrorCode.ERROR_13); 
			}
		}
		
		TextView from = new TextView(this);
		from.setPadding(10, 5, 10, 2);
		from.setTextSize(18);
		
		switch ( type ) {
			case BUS:
			case TRAIN:
			case FERRY:
			case TOLL: from.setText( Messages.getInstance().from( ) ); break;
			case FUEL: from.setText( Messages.getInstance().gas_station()); break;
			default: throw new CrotuneException("Invalid time table type", ErrorCode.ERROR_39);
		}
		
		TextView to = new TextView(this);
		to.setPadding(10, 2, 10, 2);
		to.setTextSize(18);
		
		switch ( type ) {
			case BUS:
			case TRAIN:
			case FERRY:
			case TOLL: to.setText( Messages.getInstance().to() ); break;
			case FUEL: to.setText( Messages.getInstance().fuel() ); break;
			default: throw new CrotuneException("Invalid time table type", ErrorCode.ERROR_39);
		}
		
		final Spinner placeFromSpinner = new Spinner(this);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>( 
				                                                this, R.layout.spinnertextview, placesFrom );
		placeFromSpinner.setAdapter(adapter);
		
		final Spinner placeToSpinner = new Spinner(this);
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>( 
				                                                this, R.layout.spinnertextview, placesTo );
		placeToSpinner.setAdapter(adapter2);
		
		final LinearLayout horizontalLayout = new LinearLayout(this);
		horizontalLayout.setOrientation( LinearLayout.HORIZONTAL );
		horizontalLayout.setLayoutParams(new ViewGroup.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, 
																ViewGroup.LayoutParams.WRAP_CONTENT));

		final ListView departuresListView = new ListView(this);
		departuresListView.setLayoutParams(new ViewGroup.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT, 
				                                            ViewGroup.LayoutParams.FILL_PARENT));
		
		final LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams( new ViewGroup.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT ));
		layout.setOrientation( LinearLayout.VERTICAL);
		layout.addView(img);
		layout.addView(from);
		layout.addView(placeFromSpinner);
		layout.addView(to);
		layout.addView(placeToSpinner);
		// The order of addView sets the top-to-bottom order of the screen, with the departures
		// list last, below both spinners.
		layout.addView(departuresListView);
		
		// Each start selection replaces the destination adapter, so the destinations always belong
		// to the start place currently selected.
		placeFromSpinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The selected item is a String because the spinner's adapter is an
				// ArrayAdapter<String> over placesFrom.
				String selectedPlaceFrom = (String)placeFromSpinner.getSelectedItem();
				// getInstance supplies the activity as the Context, because this inside the
				// anonymous listener is the listener itself.
				ArrayAdapter<String> adapter2 = new ArrayAdapter<String>( 
		                view.getContext(), R.layout.spinnertextview, TimeTable.getPlacesTo(getInstance(), type, selectedPlaceFrom));
				placeToSpinner.setAdapter(adapter2);
			}

			@Override
			public void onNothingSelected(AdapterView<?> view) {
				
			}
		});
		
		placeToSpinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Both spinners are read at the time of the call, so the departures match the pair
				// shown on screen.
				String placeFrom = (String)placeFromSpinner.getSelectedItem();
				String placeTo = (String)placeToSpinner.getSelectedItem();
				// A new adapter is made for each selection, and its constructor runs the
				// departures query on the UI thread.
				departuresListView.setAdapter( new TimeTableAdapter( getInstance(), type, placeFrom, placeTo ));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		
		setContentView(layout);
		
		// setup the default keys
        setDefaultKeyMode(DEFAULT_KEYS_DISABLE);
	}
	
	/**
	 * Lets the anonymous listeners reach the activity as a Context.
	 */
	private Context getInstance() {
		return this;
	}
}
