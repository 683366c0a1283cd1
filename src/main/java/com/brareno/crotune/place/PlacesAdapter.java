/*
 * Supplies list rows for a set of place ids, either the children of a parent place found through
 * Place.findPlaces or an id array passed in directly. When m_hasMapViewItem is set, an extra map
 * row sits at position 0 and every place shifts down by one, which getCount, getItem, getItemId
 * and getView all account for. Each place row's title and photo come from a Place loaded from the
 * database when that row is drawn.
 */
package com.brareno.crotune.place;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brareno.crotune.DefaultImageView;
import com.brareno.crotune.IConstants;
import com.brareno.crotune.ItemType;
import com.brareno.crotune.R;
import com.brareno.crotune.SubjectsOrPlacesAdapter;
import com.brareno.crotune.Utils;
import com.brareno.crotune.errorhandling.CrotuneException;
import com.brareno.crotune.errorhandling.ErrorCode;
import com.brareno.crotune.language.Messages;

/**
 * Class to show places.
 *
 */
public class PlacesAdapter extends SubjectsOrPlacesAdapter{
	private Integer[] m_placeIDs;
	private int m_totalNumberOfItems;	
	/**
	 * When true, position 0 is the map entry and the place at array index i shows at position i+1.
	 */
	private boolean m_hasMapViewItem;
	 
	/**
	 * Throws ERROR_6 when the parent has no child places, so callers get an exception rather than
	 * an empty list.
	 */
	public PlacesAdapter(Context c, Integer parentId, Integer comercId,boolean hasMapViewItem) throws CrotuneException {		
		super(comercId);
		m_hasMapViewItem = hasMapViewItem;
		m_placeIDs = Place.findPlaces(c, parentId);
		if(Utils.isNullOrEmpty(m_placeIDs)){
			throw new CrotuneException("Zero elements in list." , 
					ErrorCode.ERROR_6);
		}
		m_totalNumberOfItems = m_placeIDs.length;
	}
	
	/**
	 * No emptiness check here; placeIDs must be non-null because its length is read at once, and
	 * an empty array yields a list holding only the optional map row.
	 */
	public PlacesAdapter(Context c, Integer[] placeIDs,boolean hasMapViewItem) throws CrotuneException {		
		super(null);
		m_hasMapViewItem = hasMapViewItem;
		m_placeIDs = placeIDs;
		m_totalNumberOfItems = m_placeIDs.length;
	}
	
	@Override
	public int getCount() {
		// For example 3 places with the map row give a count of 4.
		return m_hasMapViewItem ? m_totalNumberOfItems+1 : m_totalNumberOfItems;
	}

	@Override
	public Object getItem(int position) {	
		// Returns a row kind rather than data, so callers tell the map row from place rows by this
		// value.
		return  m_hasMapViewItem && position == 0 ? ItemType.MAP_VIEW : ItemType.PLACE; 
	}

	@Override
	public long getItemId(int position) {
		// With the map row, position 2 maps to m_placeIDs[1], and the map row itself reports id 0.
		return m_hasMapViewItem && position == 0  ? 0 : 
			   m_hasMapViewItem && position != 0 ? m_placeIDs[position - 1] : m_placeIDs[position];
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		// Inflates a new row on every call and ignores convertView; when image loading is disabled
		// the row is returned with neither text nor image set.
		final LayoutInflater inflater = (LayoutInflater) parent.getContext()
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// 1. Create a new view
		View rowView = inflater.inflate(R.layout.item_list, parent, false);
		

		// 2. Get reference to TextView
		TextView textView = (TextView) rowView.findViewById(R.id.tvListText);
		
		// 3. Get reference to image view
		ImageView imageView = (ImageView) rowView.findViewById(R.id.ivListImage);
		
		// 4. Set the text and bitmap of views
		if(getIsLoadingImagesEnabled()){
			if(m_hasMapViewItem && position == 0) {
				// The bitmap is as wide as the display and 5/16 of that high with integer
				// division, so a 1080 pixel wide display gives a height of 337.
				Drawable image = parent.getContext().getResources().getDrawable(R.drawable.map);
				//The dimensions are width = screen width, height = ((5/16) * width)
				Bitmap bitmap = Bitmap.createBitmap(Utils.getDisplayWidth(parent.getContext()), 
						(Utils.getDisplayWidth(parent.getContext())*5)/16, IConstants.BITMAP_CONFIG); 
				Canvas canvas = new Canvas(bitmap); 
				image.setBounds(0, 0, Utils.getDisplayWidth(parent.getContext()), 
						(Utils.getDisplayWidth(parent.getContext())*5)/16); 
				image.draw(canvas);
				
				imageView.setImageBitmap(Utils.addTitleToBitmap(bitmap, 
						Messages.getInstance().map(),Color.BLACK,Color.WHITE));
				imageView.setImageDrawable(parent.getContext().getResources().getDrawable(R.drawable.map));
				textView.setText(Messages.getInstance().map());
			}
			else {
				// Removes the map row offset before indexing the id array.
				int pos = m_hasMapViewItem ? position - 1 : position;
				// Queries the database for every drawn row; the photo falls back to the nearest
				// ancestor's or the default bitmap.
				Place place = new Place(parent.getContext(),m_placeIDs[pos]);
				imageView.setImageBitmap(place.getPhoto(parent.getContext()));
				textView.setText(place.getTitle());				
			}						
		}
				
		return rowView;
	}
	
	private ImageView getImageView(Context c) {
		return new DefaultImageView(c);
	}	
}
