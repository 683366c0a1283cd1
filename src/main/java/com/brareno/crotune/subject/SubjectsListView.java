/*
 * A navigable list of subject categories, shared through one static instance. Tapping a category
 * records it as the pending parent and commercial id, clears m_isUpdated and starts the commercial
 * screen. A later update() call builds an adapter for that parent, pushes the current adapter onto
 * m_adaptersStack and shows the new one, while Back pops the stack to go up a level. The scroll
 * listener turns image loading off during a fling and on again, with a refresh, when scrolling
 * stops or a touch scroll follows a fling. reset() returns to the root list.
 */
package com.brareno.crotune.subject;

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
import com.brareno.crotune.R;
import com.brareno.crotune.SubjectsOrPlacesAdapter;
import com.brareno.crotune.commercial.Commercial;
import com.brareno.crotune.commercial.CommercialImageView;
import com.brareno.crotune.commercial.CommercialViewActivity;
import com.brareno.crotune.errorhandling.CrotuneException;
import com.brareno.crotune.language.Messages;

import java.util.EmptyStackException;
import java.util.Stack;

public class SubjectsListView extends ListView {
	/**
	 * Commercial id of the current category; 0 at the root.
	 */
	private Integer m_comercId;
	/**
	 * Parent whose children the next update() loads; 1 is the root.
	 */
	private Integer m_parentId;
	/**
	 * false means a category tap is pending; update() does nothing while this is true.
	 */
	private boolean m_isUpdated;
	/**
	 * Previous scroll state, kept so a touch scroll that directly follows a fling triggers a
	 * refresh.
	 */
	private int lastScrollState;
	/**
	 * Adapters of the levels above the current one; the top is the one Back restores.
	 */
	private Stack<AdapterWithComercId> m_adaptersStack; 
	private CommercialImageView m_commercialImageView;
	/**
	 * When true, a header view is added, so getAdapter returns a WrapperListAdapter that the code
	 * must unwrap.
	 */
	private static boolean showListComercial = false;
	
	
	private static SubjectsListView instance;
	
	private SubjectsListView(Context context) {
		super(context);
		
		// The constructor publishes itself as the shared instance, so every construction path
		// replaces it.
		instance = this;
		
		initializeMemberVariables();
		
		setDivider(new ColorDrawable(Color.WHITE));
		setDividerHeight(2);
		
		// The commercial header is added to the list only when showListComercial is set.
		if(showListComercial) {
			addHeaderView(new CommercialImageView(context, 0, 
					R.drawable.crotune_small_commercial,
					false));
		}
		
		m_commercialImageView = new CommercialImageView(context, 0, 
				R.drawable.crotune_small_commercial_logo,
				true);
		
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {				
				// id comes from SubjectsAdapter.getItemId, so it is the subject id, not the row
				// position.
				Integer selectedSubject = (int)id;
				
				switch(Subject.getType(getContext(), selectedSubject)) {
				case CATEGORY:
					// A category tap does not change the list here; it only marks it stale so the
					// next update() descends into it.
					m_isUpdated = false;
					m_parentId = selectedSubject;
					
					m_comercId = Subject.getIdComerc(getContext(), selectedSubject);
					Commercial.startCommercialViewActivity(getContext(), 
							m_comercId, 
							CommercialViewActivity.DEFAULT_DELAY_VALUE);
					break;
					
				case SUBJECT:
					Subject.startSubjectViewActivity(getContext(), selectedSubject);
					break;
				}				
			}
		});
		
		setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Both branches run the same state machine; they differ only in unwrapping the
				// header adapter.
				if(showListComercial) {
					WrapperListAdapter wrappedAdapter = 
						(WrapperListAdapter)getAdapter();
			
					if (wrappedAdapter == null) 
						return;
				
					SubjectsOrPlacesAdapter adapter = 
						(SubjectsOrPlacesAdapter)wrappedAdapter.getWrappedAdapter();			
					switch(scrollState) {
					// Idle: enable loading and redraw so rows bound during a fling get their
					// photos.
					case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
						adapter.setIsloadingImagesEnabled(true);
						adapter.notifyDataSetChanged();
						break;
					
					case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
						adapter.setIsloadingImagesEnabled(true);
						// A touch scroll refreshes only when it follows a fling; otherwise it just
						// keeps loading enabled.
						if(lastScrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
							adapter.notifyDataSetChanged();
						break;
					
					case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
						// Fling: disable loading so getView skips photo and title.
						adapter.setIsloadingImagesEnabled(false);
						break;
					}
				
					lastScrollState = scrollState;
				}
				else {
					SubjectsOrPlacesAdapter adapter = 
						(SubjectsOrPlacesAdapter)getAdapter();
					
					switch(scrollState) {
					case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
						adapter.setIsloadingImagesEnabled(true);
						adapter.notifyDataSetChanged();
						break;
					
					case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
						adapter.setIsloadingImagesEnabled(true);
						if(lastScrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)
							adapter.notifyDataSetChanged();
						break;
					
					case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
						adapter.setIsloadingImagesEnabled(false);
						break;
					}
					
					lastScrollState = scrollState;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
	}
	
	/**
	 * With force a new view always replaces the shared one; otherwise the shared instance is
	 * returned, or one is built when none exists.
	 */
	public static SubjectsListView getInstance(Context context, boolean force) {
		if(force) {
			SubjectsListView.instance = new SubjectsListView(context);
			return SubjectsListView.instance;
		}
		
		if(instance == null)
			return new SubjectsListView(context);
		return instance;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		boolean result = false;
		switch(keyCode) {
		case KeyEvent.KEYCODE_BACK:
			try {
				// At the root the stack is empty and pop throws; the catch below passes Back on to
				// the default handling.
				AdapterWithComercId adapter = m_adaptersStack.pop();
				setAdapter(adapter);
				
				// Back at the root shows commercial 0; otherwise the popped adapter's commercial
				// id.
				if(m_adaptersStack.size() == 0)
					setBitmapCommercial(0);
				else
					setBitmapCommercial(adapter.getComercId());
				
				result = true;
			} catch(EmptyStackException ex) {
				result = super.onKeyDown(keyCode, event);
			}
			break;
			
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}
	
	/**
	 * If no bitmap is found for the id, the image view keeps its previous picture.
	 */
	private void setBitmapCommercial(Integer comercId) {
		Bitmap commercialBitmap = 
			Commercial.getSmallPhoto(getContext(),comercId);
		
		if(commercialBitmap != null) {
			m_commercialImageView.setImageBitmap(commercialBitmap, comercId);
		}
	}
	
	public CommercialImageView getCommercialImageView() {
		return m_commercialImageView;
	}
	
	public void update() {
		if(m_isUpdated)
			return;
		
		try {
			// The new adapter is built first, so a category without children throws before the
			// stack or the list changes; the toast names the category and the list stays as it
			// was.
			SubjectsAdapter newAdapter = 
				new SubjectsAdapter(this.getContext(), m_parentId, m_comercId);
			
			if(showListComercial) {
				WrapperListAdapter wrappedAdapter = 
					(WrapperListAdapter)getAdapter();
				SubjectsAdapter adapter = 
					(SubjectsAdapter)wrappedAdapter.getWrappedAdapter();
				m_adaptersStack.push(adapter);	
			}
			else
				m_adaptersStack.push((SubjectsAdapter)getAdapter());
			
			setAdapter(newAdapter);
			
			setBitmapCommercial(m_comercId);
			
		} catch (CrotuneException ex) {
			Toast.makeText(getContext(), 
					String.format(
							Messages.getInstance().category_does_not_contain(), 
							Subject.getSubjectTitle(getContext(), m_parentId)),
					Toast.LENGTH_SHORT).show();
		}
		
		// Set even on failure, so the same category is not retried until it is tapped again.
		m_isUpdated = true;
	}
	
	private void initializeMemberVariables() {
		// Start state: nothing pending, root parent 1, commercial 0, empty stack.
		m_isUpdated = true;
		m_parentId = 1;
		m_comercId = 0;
		lastScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
		m_adaptersStack = new Stack<AdapterWithComercId>();
	}
	
	public void reset() {
		initializeMemberVariables();
		
		setBitmapCommercial(m_comercId);
		
		try {
			// Shows the root list with parent 1 and commercial 0; if the root is empty, the
			// exception is ignored and the current adapter stays.
			setAdapter(new SubjectsAdapter(this.getContext(), 1, 0));
		} catch (CrotuneException e) {
		}
	}
}
