/*
 * Shows the saved places from Place.getAllPlaces as a list, one padded, white, size-18 TextView
 * per place with its title. The array is loaded once in the constructor, so places added later
 * appear only in a new adapter.
 */
package com.brareno.crotune.weather;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brareno.crotune.place.Place;

public class LocationsAdapter extends BaseAdapter {
	Place[] m_places;
	
	public LocationsAdapter(Context c){
		
		m_places = Place.getAllPlaces(c);
		
	}
	
	@Override
	public int getCount() {
		
		
		return m_places.length;
	}

	@Override
	public Object getItem(int position) {
		
		return m_places[position];
	}

	@Override
	public long getItemId(int position) {
		
		// The position doubles as the id, so ids match places only while the array stays as
		// loaded.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		TextView placesTextView = null;
		if (convertView != null){
			placesTextView = (TextView) convertView;
		} else {
			// A recycled convertView is cast straight to TextView, which holds because every row
			// this adapter makes comes from getPlaceTextView; its old text is overwritten below.
			placesTextView = getPlaceTextView(parent.getContext());	
		}
		
		placesTextView.setText(m_places[position].getTitle());
		
		return placesTextView;
	}
	
	public TextView getPlaceTextView(Context c){
		
		TextView placeTextView = new TextView(c);
		placeTextView.setPadding(10, 10, 10, 10);
		placeTextView.setTextSize(18);
		placeTextView.setTextColor(Color.WHITE);
		
		
		return placeTextView;
	}
}
