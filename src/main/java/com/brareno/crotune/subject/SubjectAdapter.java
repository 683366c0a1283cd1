/*
 * Presents the details of one Subject as a fixed list of eleven rows, one for each position
 * constant, for an AdapterView. Every position returns the same Subject from getItem and its own
 * index as its ID. getView builds a new view on each call, chosen by position. The title, photo,
 * description and address rows show the subject's data. The seven remaining rows show localized
 * labels from Messages with a right-hand icon: an arrow, or a star for favorites.
 */
package com.brareno.crotune.subject;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brareno.crotune.DefaultImageView;
import com.brareno.crotune.R;
import com.brareno.crotune.errorhandling.CrotuneException;
import com.brareno.crotune.errorhandling.ErrorCode;
import com.brareno.crotune.language.Messages;

public class SubjectAdapter extends BaseAdapter{
	
	/**
	 * Must equal the number of position constants (0 to 10). Raising it without a matching case
	 * makes getView throw for the extra positions.
	 */
	public static final int NUMBER_OF_COMPONENTS = 11;
	public static final int TITLE = 0;
	public static final int PHOTO = 1;
	public static final int DESCRIPTION = 2;
	public static final int ADDRESS = 3;
	public static final int MAP = 4;
	public static final int PRICE_LIST = 5;
	public static final int PHONE_CALL = 6;
	public static final int WEB_SITE = 7;
	public static final int EMAIL = 8;
	public static final int RATING = 9;
	public static final int FAVORITES = 10;
	
	public final Subject m_subject;
	
	/**
	 * The subject is stored as given; a null subject only fails later, when getView reads from it.
	 */
	public SubjectAdapter(Subject subject) throws CrotuneException{
		super();
		m_subject = subject;
	}

	@Override
	public int getCount() {
		return NUMBER_OF_COMPONENTS;
	}

	@Override
	public Object getItem(int position) {
		// Every position returns the same subject, so callers tell the rows apart by position or
		// ID.
		return m_subject;
	}

	@Override
	public long getItemId(int position) {
		// The ID equals the position, so IDs 0 to 10 line up with the constants above.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		
		// convertView is ignored, so no view is recycled and each call allocates a new one.
		switch(position){
			case TITLE:
				TextView title = new TextView(parent.getContext());
				title.setPadding(10, 10, 10, 10);
				title.setTextSize(18);
				title.setTypeface(Typeface.DEFAULT_BOLD);
				title.setGravity(Gravity.CENTER);
				title.setText(m_subject.getTitle());
				
				view = title;
				
				break;
			case PHOTO:
				ImageView imageView = new DefaultImageView(parent.getContext(), 2);
				imageView.setImageBitmap(m_subject.getPhoto(parent.getContext()));
				
				view = imageView;
				
				break;
			case DESCRIPTION:
				TextView description = new TextView(parent.getContext());
				description.setPadding(10, 10, 10, 10);
				description.setTextSize(18);
				description.setText(m_subject.getDescription());

				view = description;
				break;
			case ADDRESS:
				TextView address = new TextView(parent.getContext());
				address.setPadding(10, 10, 10, 10);
				address.setTextSize(18);
				address.setText(m_subject.getAddress());

				view = address;
				break;
			// The rows from MAP through RATING share one style: a bold label from Messages with
			// R.drawable.right drawn after the text.
			case MAP:
				TextView map = new TextView(parent.getContext());
				map.setPadding(10, 10, 10, 10);
				map.setTextSize(18);
				map.setText(Messages.getInstance().show_on_map());
				// The arguments are left, top, right and bottom resource IDs; zero means no
				// drawable, so only the right-hand icon appears.
				map.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right, 0);
				map.setTypeface(Typeface.DEFAULT_BOLD);

				view = map;
				break;
			case PRICE_LIST:
				TextView priceList = new TextView(parent.getContext());
				priceList.setPadding(10, 10, 10, 10);
				priceList.setTextSize(18);
				priceList.setText(Messages.getInstance().price_list());
				priceList.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right, 0);
				priceList.setTypeface(Typeface.DEFAULT_BOLD);

				view = priceList;
				break;
			case PHONE_CALL:
				TextView phoneCall = new TextView(parent.getContext());
				phoneCall.setPadding(10, 10, 10, 10);
				phoneCall.setTextSize(18);
				phoneCall.setText(Messages.getInstance().call());
				phoneCall.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right, 0);
				phoneCall.setTypeface(Typeface.DEFAULT_BOLD);

				view = phoneCall;
				break;
			case WEB_SITE:
				TextView www = new TextView(parent.getContext());
				www.setPadding(10, 10, 10, 10);
				www.setTextSize(18);
				www.setText(Messages.getInstance().visit_web_site());
				www.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right, 0);
				www.setTypeface(Typeface.DEFAULT_BOLD);

				view = www;
				break;
			case EMAIL:
				TextView email = new TextView(parent.getContext());
				email.setPadding(10, 10, 10, 10);
				email.setTextSize(18);
				email.setText(Messages.getInstance().compose_email());
				email.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right, 0);
				email.setTypeface(Typeface.DEFAULT_BOLD);
				
				view = email;
				break;
			case RATING:
				TextView rating = new TextView(parent.getContext());
				rating.setPadding(10, 10, 10, 10);
				rating.setTextSize(18);
				rating.setText(Messages.getInstance().rating());
				rating.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right, 0);
				rating.setTypeface(Typeface.DEFAULT_BOLD);
				
				view = rating;
				break;
			case FAVORITES:
				TextView favorites = new TextView(parent.getContext());
				favorites.setPadding(10, 10, 10, 10);
				favorites.setTextSize(18);
				favorites.setText(Messages.getInstance().favorites());
				// Favorites differs from the other action rows only in using the star icon.
				favorites.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.star, 0);
				favorites.setTypeface(Typeface.DEFAULT_BOLD);
				
				view = favorites;
				break;
			default:
				// Reached only for a position outside 0 to 10, for example if getCount were
				// raised; it throws CrotuneException with ERROR_9.
				throw new CrotuneException("Subject detail not implemented.", ErrorCode.ERROR_9);
		
		}
		
		return view;
	}

}
