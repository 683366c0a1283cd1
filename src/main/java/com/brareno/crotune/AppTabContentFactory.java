/*
 * Builds the view for each tab of TabHostActivity when the TabHost asks for it by tag. The
 * categories and places tabs take their list view from a getInstance call, reset it and stack its
 * commercial image above it. The favourites tab takes its list the same way and updates it. The
 * service-info tab gets a new list each time, and the search tab is put together here from a text
 * field, a button and a result list. A tag with no branch throws CrotuneException, so each tag
 * added to TabHostActivity needs a branch here.
 */
package com.brareno.crotune;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;

import com.brareno.crotune.errorhandling.CrotuneException;
import com.brareno.crotune.errorhandling.ErrorCode;
import com.brareno.crotune.favorites.SubjectFavoritesListView;
import com.brareno.crotune.language.Messages;
import com.brareno.crotune.place.PlacesListView;
import com.brareno.crotune.search.FoundSubjectsAdapter;
import com.brareno.crotune.serviceinfo.ServiceInfoListView;
import com.brareno.crotune.subject.Subject;
import com.brareno.crotune.subject.SubjectsListView;

/**
 * Builds the content of each tab of TabHostActivity from its tag.
 */
public class AppTabContentFactory implements TabHost.TabContentFactory
{
	/**
	 * The activity is the context of every view built here and is the context passed to the search
	 * and subject-opening calls.
	 */
	private final TabHostActivity m_activity;

	public AppTabContentFactory(TabHostActivity activity)
	{
		m_activity = activity;
	}

	public View createTabContent(String tag)
	{
		// The temporary tab gets only the logo image, with no list.
		if (TabHostActivity.TAG_TEMPORARY.equals(tag))
		{
			ImageView logo = new ImageView(m_activity);
			logo.setImageResource(R.drawable.crotune_logo);
			return logo;
		}
		else if (TabHostActivity.TAG_CATEGORIES.equals(tag))
		{
			// The list comes from getInstance rather than a constructor, so it can be a view that
			// already existed; reset runs before it is placed under its commercial image.
			SubjectsListView subjects = SubjectsListView.getInstance(m_activity, true);
			subjects.reset();
			return withCommercial(subjects.getCommercialImageView(), subjects);
		}
		else if (TabHostActivity.TAG_PLACES.equals(tag))
		{
			PlacesListView places = PlacesListView.getInstance(m_activity, true);
			places.reset();
			return withCommercial(places.getCommercialImageView(), places);
		}
		else if (TabHostActivity.TAG_SERVICE_INFO.equals(tag))
		{
			return new ServiceInfoListView(m_activity);
		}
		else if (TabHostActivity.TAG_FAVORITES.equals(tag))
		{
			SubjectFavoritesListView favorites = SubjectFavoritesListView.getInstance(m_activity, true);
			// update runs each time this content is built, so favourites added or removed before
			// the tab is opened show in it, as BrowseTest checks.
			favorites.update();
			return favorites;
		}
		else if (TabHostActivity.TAG_SEARCH.equals(tag))
		{
			return createSearchView();
		}
		// Reached only when the tag matches no branch above.
		throw new CrotuneException("Tab not defined: " + tag, ErrorCode.UNKNOWN_ERROR);
	}

	/**
	 * The commercial keeps its own height at full width. The list gets height 0 with weight 1, so
	 * it fills all remaining height and scrolls under a banner that stays in place.
	 */
	private View withCommercial(View commercial, ListView list)
	{
		LinearLayout layout = vertical();
		layout.addView(commercial, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		layout.addView(list, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0, 1));
		return layout;
	}

	private View createSearchView()
	{
		// Final because the click listeners below read the text field and the result list.
		final EditText text = new EditText(m_activity);
		text.setSingleLine(true);
		final ListView found = new ListView(m_activity);
		Button search = new Button(m_activity);
		search.setText(Messages.getInstance().search());
		search.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Each click builds a new adapter from the text as it is now. A word with no match
				// gives an empty list that replaces the earlier results.
				found.setAdapter(new FoundSubjectsAdapter(Subject.findSubjects(m_activity, text.getText().toString())));
			}
		});
		found.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The row id is cast to int and used as the subject id, so the adapter's item ids
				// must be subject ids; in BrowseTest, tapping Hotel Stradun opens id 102.
				Subject.startSubjectViewActivity(m_activity, (int)id);
			}
		});

		LinearLayout searchRow = new LinearLayout(m_activity);
		searchRow.setOrientation(LinearLayout.HORIZONTAL);
		// Width 0 with weight 1 lets the text field take whatever width the button leaves.
		searchRow.addView(text, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		searchRow.addView(search, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		LinearLayout layout = vertical();
		layout.addView(searchRow, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		layout.addView(found, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0, 1));
		return layout;
	}

	private LinearLayout vertical()
	{
		LinearLayout layout = new LinearLayout(m_activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		return layout;
	}
}
