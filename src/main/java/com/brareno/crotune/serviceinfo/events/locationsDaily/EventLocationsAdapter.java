/*
 * Serves one row per event and puts a grey date header on the first row of each run of equal start
 * dates. The constructor scans the events once, recording a short label and a start position per
 * run for the section index. getView repeats the same comparison with the previous event to choose
 * the row's shape.
 */
package com.brareno.crotune.serviceinfo.events.locationsDaily;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.brareno.crotune.serviceinfo.events.Event;

import java.util.ArrayList;

//adapter for daily event places, sectioned by start date
public class EventLocationsAdapter extends BaseAdapter implements SectionIndexer
{
    private Event[] m_events;
    /**
     * Parallel lists: section k is labelled m_sections.get(k) and begins at position
     * m_sectionPositions.get(k).
     */
    private ArrayList<String> m_sections = new ArrayList<String>();
    private ArrayList<Integer> m_sectionPositions = new ArrayList<Integer>();

    public EventLocationsAdapter(Event[] events)
    {
     super();
     m_events = events;
     // Starting from null makes the first event open a section, provided its start date is not
     // null.
     String tempDate = null;
     for(int i=0; i<m_events.length; i++)
     {
      if(!m_events[i].getStartDate().equals(tempDate))
      {
        tempDate = m_events[i].getStartDate();
        // The label is the text after the last '-', or the whole date if it has none; e.g. start
        // dates "a-05", "a-05", "a-06" give labels "05" and "06" at positions 0 and 2.
        m_sections.add(tempDate.substring(tempDate.lastIndexOf("-") + 1));
        m_sectionPositions.add(i);
      }
     }
    }
    
    @Override 
    public int getCount()
    {   
     return m_events.length;      
    }

    @Override 
    public Object getItem(int position)
    {
     return m_events[position];
    }
    
    @Override
    public long getItemId(int position)
    {
     return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {       
     View result;     
     boolean addNewDate = (position == 0) ? true : !(m_events[position-1].getStartDate().equals(m_events[position].getStartDate()));
     String itemTitle = m_events[position].getPlaceTitle(); 
     // A recycled view is reused only when its kind fits: a LinearLayout for header rows, a bare
     // TextView for plain rows. A mismatch builds a new view.
     if ((convertView != null) && (convertView.getClass().equals(LinearLayout.class) && addNewDate))
     {
      LinearLayout linearLayout = (LinearLayout)convertView;    
      result = linearLayout;
      TextView dateTextView = (TextView)linearLayout.getChildAt(0);
      TextView placeTextView = (TextView)linearLayout.getChildAt(1);
      dateTextView.setText(m_events[position].getStartDate()); 
      placeTextView.setText(itemTitle);
     }  
     else if ((convertView != null) && convertView.getClass().equals(TextView.class) && (!addNewDate))
     {
      TextView placeTextView = (TextView)convertView;
      placeTextView.setText(itemTitle);
      result = placeTextView;
     }    
     else if (!addNewDate)
     {    
      TextView textView = new TextView(parent.getContext());
      textView.setPadding(10, 10, 10, 10);
      textView.setTextSize(18);
      textView.setText(itemTitle);   
      result = textView;
     }     
     else
     {     
      // Header row: a dark grey date bar above the place title. getView's first branch reads these
      // two children by index, date first.
      TextView dateTextView = new TextView(parent.getContext());
      dateTextView.setPadding(10, 5, 10, 5);
      dateTextView.setBackgroundColor(Color.DKGRAY);
      dateTextView.setTextSize(18);
      dateTextView.setText(m_events[position].getStartDate());   
      TextView placeTextView = new TextView(parent.getContext());
      placeTextView.setPadding(10, 10, 10, 10);
      placeTextView.setTextSize(18);
      placeTextView.setText(itemTitle);   
      LinearLayout layout = new LinearLayout(parent.getContext());
      layout.setOrientation(LinearLayout.VERTICAL);
      layout.addView(dateTextView);
      layout.addView(placeTextView); 
      result = layout;
     }
     return result;
    }

    @Override
    public int getPositionForSection(int section)
    {
     // A section index outside the recorded runs throws IndexOutOfBoundsException.
     return m_sectionPositions.get(section);
    }

    @Override
    public int getSectionForPosition(int position)
    {  
     return 0;
    }
    
    @Override
    public Object[] getSections()
    {     
     return m_sections.toArray();
    }
}
