/*
 * Robolectric tests of CommercialViewActivity opened with a chosen commercial id and delay, of the
 * banner above the categories list, and of TrafficActivity after an update from the menu. Each
 * test starts from cleared statics and a finished first download. content returns the activity's
 * own root layout, and Host.find takes the first ImageView or Button in it.
 */
package com.brareno.crotune;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.brareno.crotune.commercial.Commercial;
import com.brareno.crotune.commercial.CommercialImageView;
import com.brareno.crotune.commercial.CommercialViewActivity;
import com.brareno.crotune.serviceinfo.traffic.Traffic;
import com.brareno.crotune.serviceinfo.traffic.TrafficActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The commercial screen and its banner, and the traffic screen. */
@RunWith(RobolectricTestRunner.class)
public class CommercialTest
{
	private TabHostActivity tabs;

	@Before
	public void firstDownload() throws Exception
	{
		Host.newProcess();
		tabs = Host.downloaded();
	}

	private CommercialViewActivity commercial(int id, long delay)
	{
		// The start is only recorded; Host.next builds the recorded activity, as the system would
		// start it.
		Commercial.startCommercialViewActivity(tabs, id, delay);
		return Host.next(tabs, CommercialViewActivity.class);
	}

	private static ViewGroup content(CommercialViewActivity screen)
	{
		// The first child of the content frame is the view the activity passed to setContentView.
		return (ViewGroup)((ViewGroup)screen.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void aCommercialShowsItsPhotoAndVisitOpensItsSubjectOrLink()
	{
		// Delay -1 is the value the banner sends; the second test shows that a positive delay
		// makes the screen close by itself.
		CommercialViewActivity hotel = commercial(2, -1);
		ImageView photo = Host.find(content(hotel), ImageView.class);
		// The downloaded photo of commercial 2 is 90 pixels high, and its Visit button opens
		// subject 101.
		assertEquals(90, photo.getDrawable().getIntrinsicHeight());
		Host.find(content(hotel), Button.class).performClick();
		Intent subject = Host.startedIntent();
		assertEquals(101, subject.getIntExtra("id", -1));

		CommercialViewActivity croatia = commercial(1, -1);
		// Commercial 1 has a link: Visit starts nothing until the positive button of the dialog it
		// shows is clicked, which opens the link and finishes the screen.
		Host.find(content(croatia), Button.class).performClick();
		assertTrue(Host.started().isEmpty());
		Host.clickButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals("http://www.croatia.example", Host.startedIntent().getDataString());
		assertTrue(croatia.isFinishing());
	}

	@Test
	public void withoutAPhotoTheLogoShowsAndWithADelayTheScreenClosesItself() throws Exception
	{
		// Commercial 0 has no photo: the logo shows instead, Visit starts nothing, and the default
		// delay later finishes the screen; waitFor runs the looper for up to 30 seconds.
		final CommercialViewActivity none = commercial(0, CommercialViewActivity.DEFAULT_DELAY_VALUE);
		ImageView logo = Host.find(content(none), ImageView.class);
		assertEquals(R.drawable.crotune_logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
		Host.find(content(none), Button.class).performClick();
		assertTrue(Host.started().isEmpty());
		assertFalse(none.isFinishing());
		Host.waitFor(none::isFinishing);
		assertTrue(none.isFinishing());
	}

	@Test
	public void theBannerAboveAListOpensItsCommercialWithoutTheDelay()
	{
		// Opening Accommodation first loads its commercial into the banner; started() clears the
		// commercial intent so the banner's own intent is the next one read.
		tabs.getTabHost().setCurrentTabByTag(TabHostActivity.TAG_CATEGORIES);
		ViewGroup tab = (ViewGroup)tabs.getTabHost().getCurrentView();
		Host.tapRow(Host.find(tab, ListView.class), "Accommodation");
		Host.started();
		Host.backToTabs();

		CommercialImageView banner = Host.find(tab, CommercialImageView.class);
		assertEquals(2, banner.getCommercID());
		assertNotEquals(null, banner.getDrawable());
		banner.performClick();
		Intent opened = Host.startedIntent();
		assertEquals(2, opened.getIntExtra("id", 0));
		// The banner opens commercial 2 with delay -1, so that screen does not close by itself.
		assertEquals(-1, opened.getLongExtra(CommercialViewActivity.DELAY, 0));
	}

	@Test
	public void theTrafficScreenShowsTheFiveSectionsOfTheUpdate() throws Exception
	{
		// Menu item 0 followed by the positive button starts an update; settle waits until the
		// background work has ended.
		Host.menu(tabs, 0);
		Host.clickButton(AlertDialog.BUTTON_POSITIVE);
		Host.settle();

		Traffic.startTrafficActivity(tabs);
		TrafficActivity traffic = Host.next(tabs, TrafficActivity.class);
		// The first line holds the localTm stored by that update; then come the five headings,
		// each followed by its text.
		assertEquals("Last update: " + Host.query("SELECT localTm FROM timestampTable") + "\nConditions\nRoads are dry.\n"
			+ "Delay\nNo delays at the borders.\nBoats\nFerries run to schedule.\nOther\nRoadworks near Zadar.\n"
			+ "Info\nTraffic info: 1987.\n", Host.text(traffic.findViewById(android.R.id.content)));
	}
}
