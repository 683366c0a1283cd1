/*
 * Presents a single Event as a fixed four-row list of title, start date, description and a
 * more-information row, building a new styled TextView for each row. The public row constants are
 * both the positions the rows appear at and the values EventViewActivity switches on when a row is
 * tapped.
 */
package com.brareno.crotune.serviceinfo.events;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brareno.crotune.R;
import com.brareno.crotune.errorhandling.CrotuneException;
import com.brareno.crotune.errorhandling.ErrorCode;
import com.brareno.crotune.language.Messages;

public class EventAdapter extends BaseAdapter
{
    public static final int TITLE = 0;
    public static final int DATE = 1;
    public static final int DESCRIPTION = 2;
    public static final int MORE_INFO = 3;
    
    /**
     * Must match the number of cases in getView; a larger count makes getView throw
     * CrotuneException with ERROR_19 for the extra rows.
     */
    private static final int NUMBER_OF_ITEMS = 4;
    
    private Event m_event;
    
    public EventAdapter(Event event) 
    {
        m_event = event;
    }
    
    @Override
	public int getCount() 
	{
		return NUMBER_OF_ITEMS;
	}

	@Override
	public Object getItem(int position) 
	{
		// Every position returns the same Event, which EventViewActivity casts back from
		// getItemAtPosition.
		return m_event;
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	/**
	 * convertView is never reused; each call creates a fresh TextView, which costs little here
	 * because the list has four rows.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view;
		switch(position)
		{
		case TITLE:
            TextView titleTV = new TextView(parent.getContext());
            titleTV.setPadding(10, 10, 10, 10);
            titleTV.setTextSize(18);
            
            // Special this time, title should be bold and centered.
            titleTV.setTypeface(Typeface.DEFAULT_BOLD);
            titleTV.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            
            titleTV.setText(m_event.getTitle());
            view = titleTV;
		break;
		case DATE:
			TextView dateTV = new TextView(parent.getContext());
			dateTV.setPadding(10, 10, 10, 10);
			dateTV.setTextSize(18);
            
			dateTV.setText(m_event.getStartDate());
            view = dateTV;
		break;
		case DESCRIPTION:
			TextView descTV = new TextView(parent.getContext());
			descTV.setPadding(10, 10, 10, 10);
			descTV.setTextSize(18);
            
            descTV.setText(m_event.getDescription());
            view = descTV;
		break;
		case MORE_INFO:
            TextView moreInfoTV = new TextView(parent.getContext());
            moreInfoTV.setPadding(10, 10, 10, 10);
            moreInfoTV.setTextSize(18);  
            moreInfoTV.setText(Messages.getInstance().more_informations());
            // Places the drawable on the right of the text, as the arguments are left, top, right
            // and bottom.
            moreInfoTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right, 0);
            view = moreInfoTV;
        break;
        
        default:
        	throw new CrotuneException("Adapter detail not implemented.", ErrorCode.ERROR_19);
		}
		
		return view;
	}
}
