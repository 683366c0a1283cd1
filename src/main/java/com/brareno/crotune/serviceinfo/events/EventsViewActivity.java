/*
 * Lists the events at one place on one date, reading the place ID from the id_place extra and the
 * date from the startdate extra. Tapping an event starts EventViewActivity with that event's ID in
 * the id extra, which EventViewActivity reads back under the same key.
 */
package com.brareno.crotune.serviceinfo.events;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brareno.crotune.R;
import com.brareno.crotune.place.Place;

public class EventsViewActivity extends Activity 
{
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.eventsview);
		
		setDefaultKeyMode(Activity.DEFAULT_KEYS_DISABLE);
		
        int placeID = getIntent().getIntExtra("id_place", -1);
        String startDate = getIntent().getStringExtra("startdate");
        
        TextView title = (TextView) findViewById(R.id.eventsViewTitle);
        // The header is the date followed by the place title, separated by one space; a missing
        // startdate extra prints as null.
        title.setText(String.format("%s %s", startDate, Place.getTitle(this, Integer.valueOf(placeID))));
	    title.setBackgroundColor(Color.DKGRAY);
        
	    Event[] events = Event.getEvents(this, placeID, startDate);
	    
		ListView activityListView = (ListView) findViewById(R.id.eventsListView);
	    activityListView.setAdapter(new EventsAdapter(events));
	    activityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				// The item id is the event ID
				startEventViewActivity((int) id);
			}
		});
	}
	
	public void startEventViewActivity(int ID)
	{
		Intent intent = new Intent();
		intent.setAction(android.content.Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setClass(this, EventViewActivity.class);
		// The key must stay id, the name EventViewActivity reads with a -1 default.
		intent.putExtra("id",ID);
		startActivity(intent);
	}
}
