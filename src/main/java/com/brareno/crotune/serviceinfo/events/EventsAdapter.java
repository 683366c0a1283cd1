/*
 * Lists events by title, one white TextView per event, and exposes each event's ID as both the
 * item and the item ID.
 */
package com.brareno.crotune.serviceinfo.events;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class EventsAdapter extends BaseAdapter 
{
    private Event[] m_events;
    
    public EventsAdapter(Event[] events) 
    {
        this.m_events = events;
    }
    
    @Override
	public int getCount() 
	{
		return m_events.length;
	}

	@Override
	public Object getItem(int position) 
	{
		return m_events[position].getID();
	}

	@Override
	public long getItemId(int position) 
	{
		// EventsViewActivity reads this value as the ID of the event to open.
		return m_events[position].getID().intValue();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		// A recycled view is taken to be a TextView built below, so only its text is replaced and
		// its padding, size and colour are kept.
		if (convertView != null) 
        {
            TextView tv = (TextView) convertView;
            tv.setText(m_events[position].getTitle());
            return tv;
        }
		
        TextView tv = new TextView(parent.getContext());
        tv.setPadding(10, 10, 10, 10);
        tv.setTextSize(18);
        tv.setTextColor(Color.WHITE);
        
        
        tv.setText(m_events[position].getTitle());
		
		return tv;
	}
}
