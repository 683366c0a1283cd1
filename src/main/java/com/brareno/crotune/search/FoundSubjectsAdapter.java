/*
 * Turns an array of Subject search results into list rows, each a vertical pair of text views
 * showing the subject's title above its address.
 */
package com.brareno.crotune.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brareno.crotune.subject.Subject;

/**
 * Adapter for displaying subjects from search in list.
 * Each element has two text views (title and address).
 */
public class FoundSubjectsAdapter extends BaseAdapter 
{
	private Subject[] subjects;
	
	public FoundSubjectsAdapter(Subject[] s)
	{
		subjects = s;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		//set all components
		TextView titleTextView = new TextView(parent.getContext());
		// The title gets no bottom padding and the address no top padding, so the two lines sit
		// together as one entry.
		titleTextView.setPadding(10, 10, 10, 0);
		titleTextView.setTextSize(18.0f);
		titleTextView.setText(subjects[position].getTitle());
		TextView addressTextView = new TextView(parent.getContext());
		addressTextView.setPadding(10, 0, 10, 10);
		addressTextView.setTextSize(12.0f);
		addressTextView.setText(subjects[position].getAddress());
		
		//group it all together
		LinearLayout parentLayout = new LinearLayout(parent.getContext());
		parentLayout.setOrientation(LinearLayout.VERTICAL);
		parentLayout.addView(titleTextView);
		parentLayout.addView(addressTextView);
		
		return parentLayout;
	}
	
	//overriding all abstract methods
	@Override
	public long getItemId(int position) 
	{
		// The row id is the subject's own id rather than its position, so anything given this id
		// receives the subject's id instead of the row index.
		return subjects[position].getId();
	}
	
	@Override
	public Object getItem(int position) 
	{
		return subjects[position];
	}
	
	@Override
	public int getCount()
	{
		return subjects.length;
	}
}
