/*
 * A ListView that walks down a hierarchy of places and subjects, one adapter per level. A click on
 * a category or place only records the target id and commercial id, sets a pending state and opens
 * the commercial activity. The list changes on the next update() call, which builds the new
 * adapter, pushes the current one onto a stack and shows the new level with its small commercial
 * bitmap. The back key pops that stack to restore the previous level, and reset() clears
 * everything back to the top-level places. While scrolling, image loading is turned off during a
 * fling and back on once scrolling slows or stops.
 */
package com.brareno.crotune.place;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.WrapperListAdapter;

import com.brareno.crotune.AdapterWithComercId;
import com.brareno.crotune.ItemType;
import com.brareno.crotune.R;
import com.brareno.crotune.SubjectsOrPlacesAdapter;
import com.brareno.crotune.commercial.Commercial;
import com.brareno.crotune.commercial.CommercialImageView;
import com.brareno.crotune.commercial.CommercialViewActivity;
import com.brareno.crotune.errorhandling.CrotuneException;
import com.brareno.crotune.errorhandling.ErrorCode;
import com.brareno.crotune.language.Messages;
import com.brareno.crotune.serviceinfo.CroatianMapActivity;
import com.brareno.crotune.subject.Subject;
import com.brareno.crotune.subject.SubjectType;
import com.brareno.crotune.subject.SubjectsAdapter;

import java.util.EmptyStackException;
import java.util.Stack;

public class PlacesListView extends ListView {

	/**
	 * Adapters of the levels above the current one, most recent on top; update() pushes onto it
	 * and the back key pops from it.
	 */
	private Stack<AdapterWithComercId> m_adaptersStack;
	/**
	 * Navigation chosen by a click but not yet shown; update() acts on it once and then sets it
	 * back to UPDATED.
	 */
	private State m_state;
	private Integer m_placeID;
	private Integer m_comercId;
	private Integer m_subjectParentId;
	private CommercialImageView m_commercialImageView;
	/**
	 * Holds the most recently constructed view; each constructor call overwrites it.
	 */
	private static PlacesListView instance;
	/**
	 * When true, a header view is added, so getAdapter() returns a WrapperListAdapter and every
	 * read of the adapter must unwrap it first.
	 */
	private static boolean showListComercial = false;
	private int lastScrollState;

	private enum State {
		UPDATED, SUBJECTS_NOT_UPDATED, PLACES_NOT_UPDATED
	}

	/**
	 * With newInstance true a new view is always built; otherwise the last constructed view is
	 * reused, and one is built only if none exists yet.
	 */
	public static PlacesListView getInstance(Context context,
			boolean newInstance) {
		return newInstance ? new PlacesListView(context)
				: instance == null ? new PlacesListView(context) : instance;
	}

	private PlacesListView(final Context context) {
		super(context);
		instance = this;
		initializeMemberVariables();
		setDivider(new ColorDrawable(Color.WHITE));
		setDividerHeight(2);

		if (showListComercial) {
			addHeaderView(new CommercialImageView(context, 0,
					R.drawable.crotune_small_commercial, false));
		}

		// Built after initializeMemberVariables(), so m_comercId is 0 at this point.
		m_commercialImageView = new CommercialImageView(context, m_comercId,
				R.drawable.crotune_small_commercial_logo, true);

		setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Adapter items are ItemType values, while the row id carries the subject or place
				// id used below.
				ItemType itemType = (ItemType) parent
						.getItemAtPosition(position);

				switch (itemType) {
				case SUBJECT:
					final Integer selectedSubject = (int) id;
					switch (Subject.getType(getContext(), selectedSubject)) {
					case CATEGORY:
						// a category opens its sub-list on the next update()
						m_state = State.SUBJECTS_NOT_UPDATED;
						m_subjectParentId = selectedSubject;
						m_comercId = Subject.getIdComerc(getContext(),
								selectedSubject);
						// The commercial opens now; the sub-list appears only once the owner calls
						// update().
						Commercial.startCommercialViewActivity(context,
								m_comercId,
								CommercialViewActivity.DEFAULT_DELAY_VALUE);
						break;
					case SUBJECT:
						Subject.startSubjectViewActivity(context,
								selectedSubject);
						break;
					}
					break;
				case PLACE:
					final Integer selectedPlace = (int) id;
					m_state = State.PLACES_NOT_UPDATED;
					m_placeID = selectedPlace;
					m_comercId = Place.getComercID(getContext(), selectedPlace);
					Commercial.startCommercialViewActivity(context,
							m_comercId,
							CommercialViewActivity.DEFAULT_DELAY_VALUE);
					break;
				case MAP_VIEW:
					CroatianMapActivity.start(getContext());
					break;
				default:
					// Any item type other than the three handled is treated as an error.
					throw new CrotuneException("Item type not defined.",
							ErrorCode.ERROR_15);
				}
			}
		});

		setOnScrollListener(new OnScrollListener() {

			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (showListComercial) {
					// The header view makes ListView wrap the adapter, so the real adapter is
					// taken from the wrapper.
					WrapperListAdapter wrapper = (WrapperListAdapter) getAdapter();
					if (wrapper != null) {
						SubjectsOrPlacesAdapter adapter = (SubjectsOrPlacesAdapter) wrapper
								.getWrappedAdapter();
						switch (scrollState) {
						case OnScrollListener.SCROLL_STATE_IDLE:
							adapter.setIsloadingImagesEnabled(true);
							adapter.notifyDataSetChanged();
							break;
						case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
							adapter.setIsloadingImagesEnabled(true);
							// Returning from a fling to a touch scroll redraws the rows that were
							// bound while image loading was off.
							if (lastScrollState == OnScrollListener.SCROLL_STATE_FLING)
								adapter.notifyDataSetChanged();
							break;
						case OnScrollListener.SCROLL_STATE_FLING:
							adapter.setIsloadingImagesEnabled(false);
							break;
						}
						// Remembered so the next state change can tell a fling-to-touch transition
						// apart.
						lastScrollState = scrollState;
					}
				} else {
					SubjectsOrPlacesAdapter adapter = (SubjectsOrPlacesAdapter) getAdapter();
					switch (scrollState) {
					case OnScrollListener.SCROLL_STATE_IDLE:
						adapter.setIsloadingImagesEnabled(true);
						adapter.notifyDataSetChanged();
						break;
					case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
						adapter.setIsloadingImagesEnabled(true);
						if (lastScrollState == OnScrollListener.SCROLL_STATE_FLING)
							adapter.notifyDataSetChanged();
						break;
					case OnScrollListener.SCROLL_STATE_FLING:
						adapter.setIsloadingImagesEnabled(false);
						break;
					}
					lastScrollState = scrollState;
				}
			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}

	/**
	 * Back steps up one level while the stack has entries; other keys, and back at the top level,
	 * get default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// go back to the previous list, if there is one
			try {
				AdapterWithComercId adapter = m_adaptersStack.pop();
				setAdapter(adapter);
				setBitmapCommercial(adapter.getComercId());
			} catch (EmptyStackException e) {
				// An empty stack means the top level is shown, so the key is passed on rather than
				// consumed.
				return super.onKeyDown(keyCode, event);
			}

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * If no bitmap exists for the id, the image view keeps whatever it showed before.
	 */
	private void setBitmapCommercial(Integer comercId) {
		Bitmap commercBitmap = Commercial.getSmallPhoto(getContext(), comercId);
		if (commercBitmap != null)
			m_commercialImageView.setImageBitmap(commercBitmap,
					comercId.intValue());
	}

	public CommercialImageView getCommercialImageView() {
		return m_commercialImageView;
	}

	/**
	 * Applies the navigation recorded by the last click, then marks the state UPDATED, whether or
	 * not the new adapter could be built.
	 */
	public void update() {
		switch (m_state) {
		case UPDATED:
			return;
		case SUBJECTS_NOT_UPDATED:
			try {
				SubjectsAdapter adapter = new SubjectsAdapter(getContext(),
						m_subjectParentId, m_placeID, m_comercId);

				if (showListComercial) {
					// The adapter on screen is pushed unwrapped, so the back key can pass it
					// straight to setAdapter().
					WrapperListAdapter wrapperListAdapter = (WrapperListAdapter) getAdapter();
					m_adaptersStack
							.push((AdapterWithComercId) wrapperListAdapter
									.getWrappedAdapter());
				} else {
					m_adaptersStack.push((AdapterWithComercId) getAdapter());
				}

				setAdapter(adapter);
				setBitmapCommercial(m_comercId);
			} catch (CrotuneException e) {
				// No sub-list is shown and the stack is left unchanged; the message is formatted
				// with the title of m_placeID.
				Toast.makeText(
						getContext(),
						String.format(Messages.getInstance()
								.placeDoesNotContainsSubjects(),
								Place.getTitle(getContext(), m_placeID)),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case PLACES_NOT_UPDATED:
			try {
				PlacesAdapter adapter = new PlacesAdapter(getContext(),
						m_placeID, m_comercId, false);

				if (showListComercial) {
					WrapperListAdapter wrapperListAdapter = (WrapperListAdapter) getAdapter();
					m_adaptersStack
							.push((AdapterWithComercId) wrapperListAdapter
									.getWrappedAdapter());
				} else {
					m_adaptersStack.push((AdapterWithComercId) getAdapter());
				}

				setAdapter(adapter);
				setBitmapCommercial(m_comercId);
				// The break is inside the try, so the subjects fallback runs only when the places
				// adapter throws.
				break;
			} catch (CrotuneException e) {
			}

			// the place has no sub-places, so show its subjects instead
			try {
				// Falls back to the place's subjects, listed under parent subject id 1.
				SubjectsAdapter adapter = new SubjectsAdapter(getContext(), 1,
						m_placeID, m_comercId);

				if (showListComercial) {
					WrapperListAdapter wrapperListAdapter = (WrapperListAdapter) getAdapter();
					m_adaptersStack
							.push((AdapterWithComercId) wrapperListAdapter
									.getWrappedAdapter());
				} else {
					m_adaptersStack.push((AdapterWithComercId) getAdapter());
				}

				setAdapter(adapter);
				setBitmapCommercial(m_comercId);
			} catch (CrotuneException e) {
				Toast.makeText(
						getContext(),
						String.format(Messages.getInstance()
								.placeDoesNotContainsSubjects(),
								Place.getTitle(getContext(), m_placeID)),
						Toast.LENGTH_SHORT).show();
			}
			break;
		}

		// Reached after either branch, including failures, so a failed click is not retried on the
		// next update().
		m_state = State.UPDATED;
	}

	/**
	 * Clears history and shows the top level, built with place id 1 and commercial id 0; if that
	 * adapter throws, the previous adapter stays on screen.
	 */
	public void reset() {
		initializeMemberVariables();
		setBitmapCommercial(m_comercId);

		try {
			setAdapter(new PlacesAdapter(getContext(), 1, 0, true));
		} catch (CrotuneException e) {
		}
	}

	/**
	 * A new empty stack is created, so reset() also drops all back-navigation history.
	 */
	private void initializeMemberVariables() {
		m_state = State.UPDATED;
		m_comercId = null;
		m_placeID = 1;
		lastScrollState = OnScrollListener.SCROLL_STATE_IDLE;
		m_adaptersStack = new Stack<AdapterWithComercId>();
		m_comercId = 0;
	}
}
