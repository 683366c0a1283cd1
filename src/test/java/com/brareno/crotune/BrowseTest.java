/*
 * Robolectric tests that browse the downloaded data through the tabs. Each test clears the app's
 * statics and runs a finished first download, then switches tabs by tag and reads each ListView's
 * rows as text, one line per text view. Opening a category or place row must start
 * CommercialViewActivity with the default delay, so open checks that intent and comes back to the
 * tabs. The same ListView then shows the rows of the next level.
 */
package com.brareno.crotune;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.brareno.crotune.commercial.CommercialViewActivity;
import com.brareno.crotune.serviceinfo.CroatianMapActivity;
import com.brareno.crotune.subject.SubjectViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About, and the categories, places, favourites and search tabs. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest
{
	private TabHostActivity tabs;

	@Before
	public void firstDownload() throws Exception
	{
		Host.newProcess();
		tabs = Host.downloaded();
	}

	private ListView tab(String tag)
	{
		// The first ListView found depth-first is the tab's list, because the commercial banner
		// above it is not a ListView.
		tabs.getTabHost().setCurrentTabByTag(tag);
		return Host.find(tabs.getTabHost().getCurrentView(), ListView.class);
	}

	/** Taps a row that opens a list: its commercial shows briefly, then the tabs come back. */
	private void open(ListView list, String row)
	{
		Host.tapRow(list, row);
		Intent commercial = Host.startedIntent();
		assertEquals(CommercialViewActivity.class.getName(), commercial.getComponent().getClassName());
		// A missing DELAY extra reads as -1 and so fails this check.
		assertEquals(CommercialViewActivity.DEFAULT_DELAY_VALUE, commercial.getLongExtra(CommercialViewActivity.DELAY, -1));
		// Pausing and resuming the tabs stands for the user returning from the commercial screen.
		Host.backToTabs();
	}

	private static String rows(ListView list)
	{
		StringBuilder out = new StringBuilder();
		// Each row view is built anew with a null convertView, so rows that are not laid out still
		// count; rows Hotels and Camps give "Hotels\nCamps\n".
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			out.append(Host.text(list.getAdapter().getView(i, null, list)));
		return out.toString();
	}

	private static void back(ListView list)
	{
		// BACK goes straight to the list's onKeyDown, so the list's own handling is tested: each
		// press climbs one level, as the two checks below show.
		list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void aboutShowsTheVersionAndTheAboutText()
	{
		// Menu item 1 is the item this test expects to open the About dialog.
		Host.menu(tabs, 1);
		String about = Host.dialogText();
		// The expected text comes from EnMessages, so the language code "0" chosen in Host must
		// give English messages for this to pass.
		assertTrue(about, about.contains("Version: 1.0\n\n" + new com.brareno.crotune.language.EnMessages().ctNavigatorAbout()));
	}

	@Test
	public void categoriesLeadThroughTheirChildrenToASubject()
	{
		ListView categories = tab(TabHostActivity.TAG_CATEGORIES);
		assertEquals("Accommodation\nFood\nSights\nNightlife\nShopping\n", rows(categories));
		View first = categories.getAdapter().getView(0, null, categories);
		// The first category row shows its downloaded icon, 64 pixels wide.
		assertEquals(64, Host.find(first, DefaultImageView.class).getDrawable().getIntrinsicWidth());

		open(categories, "Accommodation");
		assertEquals("Hotels\nCamps\n", rows(categories));
		open(categories, "Camps");
		// A category without subjects shows a toast and keeps the same rows, so Hotels can be
		// opened next at that level.
		assertEquals("Categorie: 'Camps' does not contains subjects.", ShadowToast.getTextOfLatestToast());
		open(categories, "Hotels");
		assertEquals("Hotel Riva\nHotel Stradun\n", rows(categories));
		Host.tapRow(categories, "Hotel Stradun");
		assertEquals(SubjectViewActivity.class.getName(), Host.startedIntent().getComponent().getClassName());

		back(categories);
		assertEquals("Hotels\nCamps\n", rows(categories));
		back(categories);
		assertEquals("Accommodation\nFood\nSights\nNightlife\nShopping\n", rows(categories));
	}

	@Test
	public void placesLeadToSubPlacesOrToTheCategoriesAndSubjectsThere()
	{
		ListView places = tab(TabHostActivity.TAG_PLACES);
		assertEquals("Map\nDalmatia\nZagreb\n", rows(places));
		// Row 0 is the Map row; clicking it opens CroatianMapActivity, whose scrollable image is
		// the mapcro drawable.
		places.performItemClick(places, 0, 0);
		CroatianMapActivity map = Host.next(tabs, CroatianMapActivity.class);
		android.widget.ImageView croatia = (android.widget.ImageView)map.findViewById(R.id.scrollableImageView);
		assertEquals(R.drawable.mapcro, shadowOf(croatia.getDrawable()).getCreatedFromResId());

		open(places, "Dalmatia");
		assertEquals("Split\nDubrovnik\n", rows(places));
		// Going back from Dalmatia's towns returns to the top places, so Zagreb can be opened
		// next.
		back(places);
		open(places, "Zagreb");
		// Zagreb lists categories rather than sub-places, and they lead on to its subjects.
		assertEquals("Food\nSights\nNightlife\nShopping\n", rows(places));
		open(places, "Sights");
		assertEquals("Museums\n", rows(places));
		open(places, "Museums");
		assertEquals("City Museum\n", rows(places));
	}

	@Test
	public void favouritesListWhatWasAddedAndOpenIt()
	{
		// After adding 201 and 301 and removing 201, only 301 is left, and tapping its row opens
		// id 301.
		com.brareno.crotune.favorites.SubjectFavorites.add(tabs, 201);
		com.brareno.crotune.favorites.SubjectFavorites.add(tabs, 301);
		com.brareno.crotune.favorites.SubjectFavorites.remove(tabs, 201);
		ListView favourites = tab(TabHostActivity.TAG_FAVORITES);
		assertEquals("City Museum\n", rows(favourites));
		Host.tapRow(favourites, "City Museum");
		assertEquals(301, Host.startedIntent().getIntExtra("id", -1));
	}

	@Test
	public void searchListsTheSubjectsWhoseTitleHoldsTheWord()
	{
		tabs.getTabHost().setCurrentTabByTag(TabHostActivity.TAG_SEARCH);
		View search = tabs.getTabHost().getCurrentView();
		ListView found = Host.find(search, ListView.class);
		// "hotel" matching "Hotel Riva" shows the match ignores case; each result row shows the
		// title, then the address.
		Host.find(search, EditText.class).setText("hotel");
		Host.find(search, Button.class).performClick();
		assertEquals("Hotel Riva\nObala 1, Split\nHotel Stradun\nStradun 2, Dubrovnik\n", rows(found));
		Host.tapRow(found, "Hotel Stradun");
		assertEquals(102, Host.startedIntent().getIntExtra("id", -1));

		// A word that matches nothing gives an empty list, replacing the two earlier results.
		Host.find(search, EditText.class).setText("nothing like it");
		Host.find(search, Button.class).performClick();
		assertEquals(0, found.getAdapter().getCount());
	}
}
