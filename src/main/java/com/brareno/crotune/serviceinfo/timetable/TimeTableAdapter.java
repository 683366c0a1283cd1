/*
 * Adapts the departures of one route to a ListView. The constructor builds a TimeTable for the
 * given type and places and keeps its departures array, and getView shows each entry as a centered
 * TextView. With a null place the array is empty and the list shows nothing.
 */
package com.brareno.crotune.serviceinfo.timetable;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class TimeTableAdapter extends BaseAdapter {

	private String[] m_departures;
	
	public TimeTableAdapter( Context context, TimeTableType timeTableType, String placeFrom, String placeTo ) {
		
		TimeTable tt = new TimeTable( context, timeTableType, placeFrom, placeTo ); 
		
		m_departures = tt.getDepartures();
	}
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return m_departures.length;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TextView view;
		
		// A recycled view already has its padding, size and gravity set, so only its text is
		// replaced.
		if ( convertView != null ) {
			view = (TextView)convertView;
		}
		else {
			view = new TextView(parent.getContext());
			view.setPadding(10, 5, 10, 5);
			view.setTextSize(18);
			view.setGravity(Gravity.CENTER_HORIZONTAL);
		}
		
		view.setText( m_departures[position] );
		
		return view;
	}
}
