package com.brareno.crotune.favorites;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.brareno.crotune.subject.Subject;
import com.brareno.crotune.subject.SubjectsAdapter;

/**
 * List of favorite subjects, kept as a shared instance so SubjectFavorites can refresh it after an
 * add or remove.
 */
public class SubjectFavoritesListView
			extends ListView {
	
	/** Determines last used state of <code>SubjectFavoritesListView</code> */
	private int lastScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

	/** Instance of <code>SubjectFavoritesListView</code> */
	private static SubjectFavoritesListView instance = null;
	
	/**
	 * Method, that creates a new object of <code>SubjectFavoritesListView</code> if <code>runNew</code> has <code>true</code> value. Otherwise will try to
	 * return an instance of exist SubjectFavoritesListView. If an instance is not set yet method will create a new exemplar of <code>SubjectFavoritesListView</code>.
	 * 
	 * @param context Context of activity, that calls <code>SubjectFavoritesListView</code> getInstance-method. Used to accept coloring and high-level functions.
	 * @param runNew <code>true</code> to always create a new exemplar
	 * @return {@link SubjectFavoritesListView}
	 */
	public static SubjectFavoritesListView getInstance (Context context, boolean runNew) {
		
		// A view made with runNew also replaces the shared instance, because the constructor
		// stores every new view.
		if (runNew)
			return new SubjectFavoritesListView (context);
		else {
			// The constructor stores the new view, so later calls without runNew reuse it.
			if (instance == null)
				return new SubjectFavoritesListView (context);
			else
				return instance;
		}
		
	}
	
	/**
	 * Creates new <code>SubjectFavoritesListView</code> and sets it as an instance for further use
	 * 
	 * @param context Context of activity, that calls <code>SubjectFavoritesListView</code>. Used to accept coloring and high-level functions.
	 */
	private SubjectFavoritesListView (final Context context) {
		
		super(context);
		
		//
		//	Sets SubjectFavoritesListView as instance
		//
		SubjectFavoritesListView.instance = this;
		
		//
		//	Sets background color
		//
		this.setBackgroundColor( Color.BLACK	);
		
		//
		//	Sets divider of the ListView
		//
		ColorDrawable drawable = new ColorDrawable(Color.WHITE);
		this.setDivider(drawable);
		this.setDividerHeight(2);
		
		//
		//	Sets on item click listener
		//
		this.setOnItemClickListener( new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				
				// id is the adapter's row id, narrowed to int and used as the subject ID.
				Subject subject = new Subject(SubjectFavoritesListView.this.getContext(), (int) id);
				Subject.startSubjectViewActivity(context, subject.getId());
				
			}
		});
		
		this.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
				ListAdapter adapter = SubjectFavoritesListView.this.getAdapter();
				
				if (adapter != null) {
					
					// The cast holds because update only ever sets a SubjectsAdapter.
					SubjectsAdapter subAdapter = ((SubjectsAdapter) adapter);
					
					switch ( scrollState ) {
					
						case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
						{
						
							// Re-enables image loading and redraws rows that were bound without
							// images during a fling.
							subAdapter.setIsloadingImagesEnabled(true);
							subAdapter.notifyDataSetChanged();
							
							break;
						}
					
						case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
						{ 
							subAdapter.setIsloadingImagesEnabled(true);
							// Redraws only when a fling turns into a touch scroll, since rows
							// bound during the fling have no images.
							if ( lastScrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING )
								subAdapter.notifyDataSetChanged();
							
							break;
						}
					
						case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
						{
							// Rows bound while flinging load no images until scrolling slows.
							subAdapter.setIsloadingImagesEnabled(false);
							break;
						}
					
					}
					
					// Recorded only when an adapter is set.
					lastScrollState = scrollState;
					
				}
				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				
				
				
			}
			
		});
		
	}
	
	/** Updates list-view, by writing new information into the <code>SubjectsAdapter</code> */
	public void update() {
		
		// Replaces the adapter with a new one built from the ids currently in ct_favorites.
		SubjectsAdapter adapter = new SubjectsAdapter( this.getContext(), SubjectFavorites.getArray( this.getContext() ) );
		this.setAdapter(adapter);
		
	}

}
