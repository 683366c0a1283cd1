/*
 * Builds the daily event-places screen entirely in code: a white, centred caption stacked above a
 * full-size list whose rows come from an adapter over the day's events. Both views go into one
 * vertical LinearLayout that becomes the content view.
 */
package com.brareno.crotune.serviceinfo.events.locationsDaily;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brareno.crotune.language.Messages;
import com.brareno.crotune.serviceinfo.events.Event;

//daily view with places activity
public class EventLocationsActivity extends Activity
{
 @Override 
 protected void onCreate(Bundle savedInstanceState)
 {
  //listview for daily event places
  EventLocationsListView listView = new EventLocationsListView(this);
  listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
  // The adapter inserts a date header wherever the start date changes from the previous event, so
  // the order of this array decides how rows are grouped.
  listView.setAdapter(new EventLocationsAdapter(Event.getEventPlacesDaily(this)));
  
  //view caption
  TextView caption = new TextView(this);
  caption.setPadding(10, 10, 10, 10);
  caption.setTextSize(18);
  caption.setTextColor(Color.WHITE);
  caption.setGravity(Gravity.CENTER_HORIZONTAL);
  caption.setText(Messages.getInstance().dates());
  
  LinearLayout mainVerticalLayout = new LinearLayout(this);
  mainVerticalLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
  mainVerticalLayout.setOrientation(LinearLayout.VERTICAL);
  mainVerticalLayout.setGravity(Gravity.CENTER_HORIZONTAL);
  // The caption is added first so it sits above the list.
  mainVerticalLayout.addView(caption);
  mainVerticalLayout.addView(listView);
  setContentView(mainVerticalLayout);
  super.onCreate(savedInstanceState);
 }
}
