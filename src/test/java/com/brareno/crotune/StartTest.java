/*
 * Starts TabHostActivity with Robolectric and checks the first run. With storage mounted and no
 * language stored, one tab and a language chooser appear, and choosing Hrvatski stores "1" and
 * fills five tabs with Croatian titles. With storage removed and a language already set, a
 * not-mounted dialog shows, with no tabs and no activity started.
 */
package com.brareno.crotune;

import android.app.AlertDialog;
import android.os.Environment;
import android.widget.TabWidget;
import android.widget.TextView;

import com.brareno.crotune.language.HrMessages;
import com.brareno.crotune.language.Language;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, its language chooser and the storage check. */
@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Before
	public void newProcess()
	{
		Host.newProcess();
	}

	@Test
	public void firstStartAsksForTheLanguageThenShowsTheFiveTabs()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		TabHostActivity activity = Robolectric.buildActivity(TabHostActivity.class).setup().get();
		TabWidget tabs = activity.getTabHost().getTabWidget();
		// Before a language is chosen the host holds a single tab.
		assertEquals(1, tabs.getTabCount());

		AlertDialog chooser = (AlertDialog)Host.shownDialog();
		assertEquals("English\nHrvatski\n", Host.text(chooser.getListView()));
		// Item 1 is Hrvatski, clicked with position and id 1 and no view.
		chooser.getListView().performItemClick(null, 1, 1);
		Host.idle();

		// After a new process the language reads back as "1", and the same TabWidget now holds 5
		// tabs.
		Host.newProcess();
		assertEquals("1", Language.getUsedLanguage(RuntimeEnvironment.getApplication()));
		HrMessages hr = new HrMessages();
		assertEquals(5, tabs.getTabCount());
		// The expected titles in tab order, taken from the Croatian messages.
		String[] labels = { hr.categories(), hr.places(), hr.info(), hr.favourites(), hr.search() };
		for (int i = 0; i < labels.length; i++)
		{
			TextView title = (TextView)tabs.getChildTabViewAt(i).findViewById(android.R.id.title);
			assertEquals(labels[i], title.getText().toString());
		}
	}

	@Test
	public void withoutMountedStorageTheNotMountedDialogShows()
	{
		// A language is set first, so the dialog read below is expected to be the storage one.
		Language.setUsedLanguage("0", RuntimeEnvironment.getApplication());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		TabHostActivity activity = Robolectric.buildActivity(TabHostActivity.class).setup().get();

		AlertDialog dialog = (AlertDialog)Host.shownDialog();
		assertEquals("External storage not mounted.", shadowOf(dialog).getTitle().toString());
		assertEquals(0, activity.getTabHost().getTabWidget().getTabCount());
		assertTrue(shadowOf((android.app.Activity)activity).getNextStartedActivity() == null);
	}
}
