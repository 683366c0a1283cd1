/*
 * Adapter that feeds subject rows to a list from an array of subject ids. The first two
 * constructors look up the children of a parent, optionally within a place, and throw
 * CrotuneException with distinct error codes when none are found; the third takes an id array as
 * given. getItemId returns the subject id, which list click handlers use to find the subject.
 * getView loads each Subject by id and inflates a fresh row, filling in photo and title only while
 * the base class allows image loading.
 */
package com.brareno.crotune.subject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brareno.crotune.DefaultImageView;
import com.brareno.crotune.ItemType;
import com.brareno.crotune.R;
import com.brareno.crotune.SubjectsOrPlacesAdapter;
import com.brareno.crotune.Utils;
import com.brareno.crotune.errorhandling.CrotuneException;
import com.brareno.crotune.errorhandling.ErrorCode;

public class SubjectsAdapter extends SubjectsOrPlacesAdapter {
	/**
	 * Cached at construction as the length of the id array.
	 */
	private int m_totalNumberOfItems;
	private Integer[] m_subjectIDs;
	private Context context;
	
	public SubjectsAdapter(Context context, int id_parent, Integer comercId) throws CrotuneException {
		super(comercId);
		
		m_subjectIDs = Subject.findSubjects(context, id_parent);
		if(Utils.isNullOrEmpty(m_subjectIDs))
			throw new CrotuneException("Zero subjects in list.", ErrorCode.ERROR_5);
		
		m_totalNumberOfItems = m_subjectIDs.length;
		this.context = context;
	}
	
	public SubjectsAdapter(Context context, int id_parent, int placeId, Integer comercId) throws CrotuneException {
		super(comercId);
		
		m_subjectIDs = Subject.findSubjects(context, id_parent, placeId);
		if(Utils.isNullOrEmpty(m_subjectIDs))
			throw new CrotuneException("Zero subjects in list.", ErrorCode.ERROR_7);
		
		m_totalNumberOfItems = m_subjectIDs.length;
		this.context = context;
	}
	
	/**
	 * Takes the caller's array as given, with no commercial id and no empty check; an empty array
	 * simply gives an empty list.
	 */
	public SubjectsAdapter(Context context, Integer[] subjectIDs) {
		super(null);
		
		m_subjectIDs = subjectIDs;
		m_totalNumberOfItems = m_subjectIDs.length;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return m_totalNumberOfItems;
	}

	@Override
	public Object getItem(int index) {
		// Every position returns the same ItemType.SUBJECT marker rather than the subject; callers
		// that need the subject use getItemId.
		return ItemType.SUBJECT;
	}

	@Override
	public long getItemId(int index) {
		// The Integer id is unboxed and widened to long; click handlers cast it back to int.
		return m_subjectIDs[index];
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		// The Subject is reloaded on each bind, and convertView is not reused: a new row is
		// inflated every time.
		Subject item = new Subject(parent.getContext(), m_subjectIDs[index]);
		
		LayoutInflater inflater = (LayoutInflater)parent.getContext().
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		convertView = inflater.inflate(R.layout.item_list, parent, false);
		TextView textView = 
			(TextView)convertView.findViewById(R.id.tvListText);
		ImageView imageView = 
			(ImageView)convertView.findViewById(R.id.ivListImage);
		
		
		// While image loading is off, the row is returned without photo or title; the list enables
		// loading and calls notifyDataSetChanged when scrolling settles, which rebinds the rows.
		if(getIsLoadingImagesEnabled()) {
			imageView.setImageBitmap(
					item.getPhoto(parent.getContext()));
			textView.setText(item.getTitle());
		}
		
		
		return convertView;
	} 
	
	private ImageView getImageView(Context context) {
		return new DefaultImageView(context);
	}
	
}
