/*
 * List view whose rows are Event items; a tap opens EventsViewActivity for the tapped event's
 * place and start date. It sets no adapter itself, so the adapter given to it must return Event
 * objects from getItemAtPosition or the cast fails.
 */
package com.brareno.crotune.serviceinfo.events.locationsDaily;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brareno.crotune.serviceinfo.events.Event;
import com.brareno.crotune.serviceinfo.events.EventsViewActivity;

/**
 * List of the places that have events, by date. A row opens the events of its place on its date.
 */
public class EventLocationsListView extends ListView
{
	public EventLocationsListView(Context context)
	{
		super(context);
		setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Event event = (Event)parent.getItemAtPosition(position);
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.setClass(getContext(), EventsViewActivity.class);
				// intValue unboxes the place id, so an event with a null place id throws
				// NullPointerException here.
				intent.putExtra("id_place", event.getPlaceID().intValue());
				intent.putExtra("startdate", event.getStartDate());
				getContext().startActivity(intent);
			}
		});
	}
}
