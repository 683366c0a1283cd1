/*
 * Rates subject 101 from its detail screen after a first download. It then follows the vote
 * through a menu update until the server's new average is shown. openRatingDialog opens the detail
 * through the tabs, clicks the rating row and returns the shown dialog, so the same steps can be
 * repeated after the update.
 */
package com.brareno.crotune;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.RatingBar;

import com.brareno.crotune.subject.Subject;
import com.brareno.crotune.subject.SubjectViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A vote from the rating dialog is stored, uploaded by the next update and comes back. */
@RunWith(RobolectricTestRunner.class)
public class RatingTest
{
	/**
	 * Position of the rate row in the subject's detail list, the same row that SubjectDetailTest
	 * taps for the rating dialog.
	 */
	private static final int RATING_ROW = 9;

	@Before
	public void newProcess()
	{
		Host.newProcess();
	}

	private static AlertDialog openRatingDialog(TabHostActivity tabs)
	{
		Subject.startSubjectViewActivity(tabs, 101);
		SubjectViewActivity detail = Host.next(tabs, SubjectViewActivity.class);
		ListView rows = (ListView)detail.findViewById(R.id.SubjectListView);
		rows.performItemClick(rows, RATING_ROW, RATING_ROW);
		Host.idle();
		return (AlertDialog)Host.shownDialog();
	}

	@Test
	public void aVoteIsStoredUploadedAndTheNewAverageShown() throws Exception
	{
		TabHostActivity tabs = Host.firstDownload();
		// The average and vote count before this vote, read back as "avg,count" from the local
		// ct_rating.
		String[] server = Host.query("SELECT avg_vote || ',' || no_votes FROM ct_rating WHERE id_subject=101").split(",");

		AlertDialog dialog = openRatingDialog(tabs);
		assertTrue(Host.dialogText().contains("Current rating: " + server[0]));
		// Progress 1 on the bar must be stored as a vote of 1 in ct_user_rating once the positive
		// button is clicked.
		Host.find(dialog.getWindow().getDecorView(), RatingBar.class).setProgress(1);
		Host.clickButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals("1", Host.query("SELECT vote FROM ct_user_rating WHERE id_subject=101"));

		// Menu item 0 starts the update, and confirming it sends the stored vote.
		Host.menu(tabs, 0);
		Host.clickButton(AlertDialog.BUTTON_POSITIVE);
		Host.settle();

		int votes = Integer.parseInt(server[1]);
		// Expected average with one more vote of 1: for 4.0 over 4 votes, (4.0 * 4 + 1) / 5 = 3.4,
		// written "3.4"; Locale.ROOT keeps a dot as the decimal separator.
		String average = String.format(java.util.Locale.ROOT, "%.1f", (Double.parseDouble(server[0]) * votes + 1) / (votes + 1));
		openRatingDialog(tabs);
		assertTrue(Host.dialogText().contains("Current rating: " + average));
	}
}
