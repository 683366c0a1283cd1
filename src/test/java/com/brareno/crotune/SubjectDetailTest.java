/*
 * Opens a subject's detail list after a first download and taps its rows by position. Title,
 * photo, description and address are read first. Then the map, price list, phone, web site,
 * e-mail, rating and favourites rows are each checked for the intent, dialog or toast they give.
 * Subject 101 has every field and subject 202 lacks the price list and contact ones. A changed
 * link checks that an https address is passed on unchanged.
 */
package com.brareno.crotune;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.brareno.crotune.favorites.SubjectFavorites;
import com.brareno.crotune.gmap.GMapActivity;
import com.brareno.crotune.subject.Subject;
import com.brareno.crotune.subject.SubjectViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A subject's detail and each of its actions. */
@RunWith(RobolectricTestRunner.class)
public class SubjectDetailTest
{
	private TabHostActivity tabs;

	@Before
	public void firstDownload() throws Exception
	{
		Host.newProcess();
		tabs = Host.downloaded();
	}

	/**
	 * Starts the detail through the tabs and returns its list, on whose row positions every test
	 * relies.
	 */
	private ListView detail(int id)
	{
		Subject.startSubjectViewActivity(tabs, id);
		SubjectViewActivity activity = Host.next(tabs, SubjectViewActivity.class);
		return (ListView)activity.findViewById(R.id.SubjectListView);
	}

	private static void tap(ListView rows, int row)
	{
		// Position and id are equal; Host.idle follows each click before a dialog, toast or intent
		// is read.
		rows.performItemClick(rows, row, row);
		Host.idle();
	}

	@Test
	public void aSubjectShowsItsDetailAndEveryActionWorks()
	{
		ListView rows = detail(101);
		assertEquals("Hotel Riva", Host.text(rows.getAdapter().getView(0, null, rows)).trim());
		// Row 1 must hold a DefaultImageView with a drawable set.
		assertTrue(Host.find(rows.getAdapter().getView(1, null, rows), DefaultImageView.class).getDrawable() != null);
		assertEquals("Hotel on the Split waterfront.", Host.text(rows.getAdapter().getView(2, null, rows)).trim());
		assertEquals("Obala 1, Split", Host.text(rows.getAdapter().getView(3, null, rows)).trim());

		// Row 4 asks first, and confirming starts the map for subject 101.
		tap(rows, 4);
		Host.clickButton(AlertDialog.BUTTON_POSITIVE);
		Intent map = Host.startedIntent();
		assertEquals(GMapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals(101, map.getIntExtra(GMapActivity.KEY_SUBJECT_ID, -1));

		tap(rows, 5);
		assertEquals("Price list\nSingle room: 80 EUR\nDouble room: 120 EUR\nOK\n", Host.dialogText());
		Host.clickButton(AlertDialog.BUTTON_POSITIVE);

		// The phone and e-mail rows give tel: and mailto: in front of the stored number and
		// address; the web row opens the link.
		tap(rows, 6);
		Intent call = Host.startedIntent();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:+385 21 111 111", call.getDataString());
		tap(rows, 7);
		assertEquals("http://www.riva.example", Host.startedIntent().getDataString());
		tap(rows, 8);
		assertEquals("mailto:info@riva.example", Host.startedIntent().getDataString());

		tap(rows, 9);
		assertTrue(Host.dialogText().startsWith("Rate subject"));
		Host.clickButton(AlertDialog.BUTTON_NEGATIVE);

		// Row 10 toggles: the first tap adds 101 to favourites and the second removes it, each
		// with its own toast.
		tap(rows, 10);
		assertTrue(SubjectFavorites.isInFavorites(tabs, 101));
		assertEquals("Subject added to favorites.", ShadowToast.getTextOfLatestToast());
		tap(rows, 10);
		assertFalse(SubjectFavorites.isInFavorites(tabs, 101));
		assertEquals("Subject removed from favorites.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSecureWebsiteOpensAsItIs()
	{
		// The stored https link must reach the intent as it is.
		Host.execute("UPDATE ct_subject SET link='https://www.riva.example' WHERE id=101");
		tap(detail(101), 7);
		assertEquals("https://www.riva.example", Host.startedIntent().getDataString());
	}

	@Test
	public void whatASubjectLacksIsNotAdded()
	{
		ListView rows = detail(202);
		// Each missing field gives its own toast instead of an action.
		tap(rows, 5);
		assertEquals("Price list not added for this subject.", ShadowToast.getTextOfLatestToast());
		tap(rows, 6);
		assertEquals("Phone number not added for this subject.", ShadowToast.getTextOfLatestToast());
		tap(rows, 7);
		assertEquals("Web site not added for this subject.", ShadowToast.getTextOfLatestToast());
		tap(rows, 8);
		assertEquals("E-mail address not added for this subject.", ShadowToast.getTextOfLatestToast());
		// None of the four rows started an intent.
		assertTrue(Host.started().isEmpty());
	}
}
