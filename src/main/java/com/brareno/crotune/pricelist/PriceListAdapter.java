/*
 * Shows a subject's PriceList as a list of plain text rows, one per price, each built from the
 * title and price at the same index of the two parallel lists.
 */
package com.brareno.crotune.pricelist;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brareno.crotune.errorhandling.CrotuneException;

/**
 * Adapter for displaying prices of the subject in list.
 */
public class PriceListAdapter extends BaseAdapter
{
	public final PriceList m_priceList;
			
	public PriceListAdapter(PriceList priceList) throws CrotuneException
	{
		m_priceList = priceList;
	}
	
	//override methods for adapter
	@Override
	public int getCount()
	{
		// The row count comes from the price list, and getView relies on the title list having the
		// same length.
		return m_priceList.getPrices().size();
	}

	@Override
	public Object getItem(int position)
	{
		return m_priceList;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		TextView titleTextView = new TextView(parent.getContext());
		titleTextView.setPadding(10, 10, 10, 10);
		titleTextView.setTextSize(18.0f);
		titleTextView.setTextColor(Color.BLACK);
		titleTextView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		
		String text = m_priceList.getTitles().get(position);
		
		// A null price leaves only the title; for title "Coffee" and price "12" the row reads
		// "Coffee: 12".
		if(m_priceList.getPrices().get(position) != null)
		{
			text += ": " +m_priceList.getPrices().get(position); 
		}
		
		titleTextView.setText(text);
				
		return titleTextView;
	}
}
