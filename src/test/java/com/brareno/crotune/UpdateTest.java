/*
 * Runs the first download and later updates from the menu end to end. It checks the database
 * tables, the photos written under the crotune folder of external storage, the stored UpdateState,
 * and the dialog and notification texts. Every test begins from a new process. Most run
 * Host.firstDownload, then change rows, files, network or stored state to set up a case: failing
 * storage, a photo name that cannot be stored, a refused prompt, newer records only, no network, a
 * second update while one runs, and the continuation of an interrupted photo download.
 */
package com.brareno.crotune;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brareno.crotune.data.PhotoToDBHelper;
import com.brareno.crotune.data.UpdateHelper;
import com.brareno.crotune.data.UpdateState;
import com.brareno.crotune.data.UpdateThread;
import com.brareno.crotune.subject.Subject;
import com.brareno.crotune.subject.SubjectPhotoToDBHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first download and the update from the menu, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest
{
	/**
	 * Position of the update item in the tab host's menu, passed to Host.menu.
	 */
	private static final int MENU_UPDATE = 0;

	@Before
	public void newProcess()
	{
		Host.newProcess();
	}

	private static File storage(String folder)
	{
		// Photos are kept under crotune/<folder> in external storage, for example
		// crotune/subjects.
		return new File(Environment.getExternalStorageDirectory(), "crotune/" + folder);
	}

	@Test
	public void firstDownloadFillsTheDatabaseAndFetchesEveryPhoto() throws Exception
	{
		Host.firstDownload();

		assertTrue(Host.dialogText().contains("Images downloaded"));
		assertEquals(UpdateState.FINISHED, UpdateHelper.getUpdateState(Host.context()));
		// Row counts in order: subjects, cities, commercials, ratings, events, currencies,
		// timetables, price lists and traffic, joined with commas by one query.
		assertEquals("19,4,2,2,4,5,8,3,0", Host.query("SELECT (SELECT count(*) FROM ct_subject) || ',' || "
			+ "(SELECT count(*) FROM ct_city) || ',' || (SELECT count(*) FROM ct_comercial) || ',' || "
			+ "(SELECT count(*) FROM ct_rating) || ',' || (SELECT count(*) FROM ct_events) || ',' || "
			+ "(SELECT count(*) FROM currency) || ',' || (SELECT count(*) FROM ct_timetable) || ',' || "
			+ "(SELECT count(*) FROM ct_pricelist) || ',' || (SELECT count(*) FROM traffic)"));
		assertEquals("Hotels", Host.query("SELECT title FROM ct_subject WHERE id=11"));
		// The newest record of the data files; a vote counted by an earlier test is newer still.
		assertTrue(Long.parseLong(Host.query("SELECT timestamp FROM timestampTable")) >= 1700000043L);
		assertFalse(Host.query("SELECT localTm FROM timestampTable").isEmpty());
		// 18 subject photos, 4 place photos and 2 + 2 commercial ones make 26 files.
		assertEquals(18, storage("subjects").list().length);
		assertEquals(4, storage("places").list().length);
		assertEquals(2, storage("commercial/small").list().length);
		assertEquals(2, storage("commercial/large").list().length);
	}

	@Test
	public void aPhotoThatCannotBeStoredLeavesTheDownloadUnfinished() throws Exception
	{
		Host.language("0");
		Host.start();
		// Inserted after the start but before the download is confirmed: a subject whose photo
		// name begins with ../ and so points out of its folder.
		Host.execute("INSERT INTO ct_subject (id, id_parent, type, title, photo, color) VALUES (900, 1, 0, 'Old', '../outside.png', 'Red')");
		Host.clickButton(AlertDialog.BUTTON_POSITIVE);
		Host.settle();

		UpdateState state = UpdateHelper.getUpdateState(Host.context());
		// The state must keep exactly that one photo as not downloaded, and no outside.png may
		// appear in the crotune folder, where ../ from subjects points.
		assertEquals(UpdateState.PHOTOS_NOT_DOWNLOADED, state);
		assertEquals(1, state.getNotDownloadedPhotos().size());
		assertEquals("../outside.png", state.getNotDownloadedPhotos().get(0).getFileName());
		assertFalse(new File(storage(""), "outside.png").exists());
	}

	@Test
	public void theFirstDownloadIsFinishedOnlyWhenItsLastPhotoIs() throws Exception
	{
		Host.language("0");
		Host.start();
		Host.clickButton(AlertDialog.BUTTON_POSITIVE);
		// Each photo's result is run on its own, so the dialog shows every count in turn.
		org.robolectric.shadows.ShadowLooper looper = shadowOf(android.os.Looper.getMainLooper());
		String shown = "";
		// The wait ends after 60 seconds even if the state never reaches FINISHED.
		long end = System.currentTimeMillis() + 60000;
		while (UpdateHelper.getUpdateState(Host.context()) != UpdateState.FINISHED && System.currentTimeMillis() < end)
		{
			// An idle looper means no result is posted yet, so the loop sleeps 10 ms instead of
			// spinning.
			if (looper.isIdle())
			{
				Thread.sleep(10);
				continue;
			}
			looper.runOneTask();
			// Only dialog texts with a count are kept, each newer one replacing the last.
			if (Host.shownDialog() != null && Host.dialogText().contains("Downloaded"))
				shown = Host.dialogText();
		}
		// The loop stops once the state is FINISHED, and the text it last recorded must show 25 of
		// the 26 photos.
		assertTrue(shown, shown.contains("Downloaded: 25 / 26"));
	}

	@Test
	public void aFirstDownloadThatFailsSaysSo() throws Exception
	{
		Host.language("0");
		Host.start();
		// Storage is removed after the start but before the download is confirmed, so the storage
		// check fails during the download itself.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Host.clickButton(AlertDialog.BUTTON_POSITIVE);
		Host.settle();

		assertTrue(Host.dialogText(), Host.dialogText().contains("Update failed"));
		// The empty result shows that no timestamp was stored.
		assertEquals("", Host.query("SELECT timestamp FROM timestampTable"));
	}

	@Test
	public void noOnTheDownloadPromptAsksAgainAtTheNextStart()
	{
		Host.language("1");
		Host.start();
		// Refusing in Croatian leaves ct_subject empty, and the next process must ask again with
		// the Croatian first-download text.
		Host.clickButton(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("0", Host.query("SELECT count(*) FROM ct_subject"));

		Host.newProcess();
		Host.start();
		assertTrue(Host.dialogText().contains(new com.brareno.crotune.language.HrMessages().firstDownload()));
	}

	@Test
	public void updateUploadsRatingsAndFetchesOnlyNewerRecords() throws Exception
	{
		TabHostActivity activity = Host.firstDownload();
		// The device's data as of before the server's last changes: subject 501 (1700000019) and
		// everything after it are newer, subject 502 was deleted on the server since.
		Host.execute("UPDATE timestampTable SET timestamp='1700000018'");
		// A row missing on the server, a local title on 101 and 501, an extra currency and a
		// deleted photo mark what the update must drop, keep or restore.
		Host.execute("INSERT INTO ct_subject (id, id_parent, type, title, color) VALUES (502, 50, 0, 'Closed shop', 'Purple')");
		Host.execute("UPDATE ct_subject SET title='Kept' WHERE id IN (101, 501)");
		Host.execute("INSERT INTO currency (Name) VALUES ('OLD')");
		new File(storage("subjects"), "s501.png").delete();
		// A local vote of 5 for 201 is added to the server's figures: for 3.0 over 2 votes, (3.0 *
		// 2 + 5) / 3 = 3.67, expected as "3.7,3".
		new Subject(Host.context(), 201).saveRating(Host.context(), 5);
		String[] before = Host.query("SELECT avg_vote || ',' || no_votes FROM ct_rating WHERE id_subject=201").split(",");
		int votes = Integer.parseInt(before[1]);
		String expected = String.format(java.util.Locale.ROOT, "%.1f,%d",
			(Double.parseDouble(before[0]) * votes + 5) / (votes + 1), votes + 1);

		Host.menu(activity, MENU_UPDATE);
		assertTrue(Host.dialogText().contains("This will update data from internet."));
		Host.clickButton(AlertDialog.BUTTON_POSITIVE);
		Host.settle();

		// The sent vote is gone from ct_user_rating and counted in ct_rating.
		assertEquals("", Host.query("SELECT vote FROM ct_user_rating"));
		assertEquals(expected, Host.query("SELECT avg_vote || ',' || no_votes FROM ct_rating WHERE id_subject=201"));
		// 101 is not newer than the timestamp, so its local title stays, while 501 is newer and
		// gets the server's title.
		assertEquals("Kept", Host.query("SELECT title FROM ct_subject WHERE id=101"));
		assertEquals("Market Dolac", Host.query("SELECT title FROM ct_subject WHERE id=501"));
		// 502 is removed and the currency list is replaced as a whole, which drops OLD.
		assertEquals("", Host.query("SELECT title FROM ct_subject WHERE id=502"));
		assertEquals("EUR,USD,GBP,CHF,HUF", Host.query("SELECT Name FROM currency"));
		assertEquals("Roads are dry.", Host.query("SELECT conditions FROM traffic"));
		// The photo of the refreshed subject 501 is fetched again, and the timestamp moves past
		// 1700000043, since the sent vote is newer than any data-file record.
		assertTrue(new File(storage("subjects"), "s501.png").exists());
		assertTrue(Long.parseLong(Host.query("SELECT timestamp FROM timestampTable")) > 1700000043L);
		assertEquals(UpdateState.FINISHED, UpdateHelper.getUpdateState(Host.context()));
		assertTrue(Host.dialogText().contains("Update finished successfully"));
		assertTrue(notificationText().startsWith("Update finished successfully"));
	}

	private static String notificationText()
	{
		Context context = Host.context();
		NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification id 1 carries a custom content view, which is inflated into a throwaway
		// parent so its message text can be read.
		Notification notification = shadowOf(manager).getNotification(1);
		FrameLayout parent = new FrameLayout(context);
		return ((TextView)notification.contentView.apply(context, parent).findViewById(R.id.notificationMessage)).getText().toString();
	}

	@Test
	public void updateWithoutNetworkSaysTheConnectionIsDisabled() throws Exception
	{
		TabHostActivity activity = Host.firstDownload();
		ConnectivityManager connectivity = (ConnectivityManager)Host.context().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Every known network is set to DISCONNECTED on the shadow before the update is asked for.
		for (NetworkInfo network : connectivity.getAllNetworkInfo())
			shadowOf(connectivity).setNetworkInfo(network.getType(), ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, network.getType(), 0, true, NetworkInfo.State.DISCONNECTED));

		Host.menu(activity, MENU_UPDATE);
		Host.clickButton(AlertDialog.BUTTON_POSITIVE);
		Host.settle();

		assertTrue(Host.dialogText().contains("Internet connection is disabled."));
		assertEquals("Internet connection is disabled.", notificationText());
	}

	@Test
	public void aSecondUpdateWhileOneRunsSaysSo() throws Exception
	{
		TabHostActivity activity = Host.firstDownload();
		UpdateThread running = new UpdateThread(activity, new android.os.Handler());
		// Stored as the activity's update thread, so the menu finds an update in progress.
		TabHostActivity.updateThread = running;
		// run() is synchronized on the thread, so holding its lock keeps it alive and waiting.
		synchronized (running)
		{
			running.start();
			Host.menu(activity, MENU_UPDATE);
			assertTrue(Host.dialogText().contains("Update is already running."));
		}
		// Once the lock is released the thread can run to its end, and join waits for it so it
		// does not outlive the test.
		running.join();
	}

	@Test
	public void anUpdateStoppedDuringPhotosContinuesWithTheMissingOnesOnly() throws Exception
	{
		TabHostActivity activity = Host.firstDownload();
		File s101 = new File(storage("subjects"), "s101.png");
		File s102 = new File(storage("subjects"), "s102.png");
		File s201 = new File(storage("subjects"), "s201.png");
		s101.delete();
		s102.delete();
		// s201 stays on disk with a modification time of 1000 ms, which must be unchanged if only
		// the two listed photos are fetched.
		s201.setLastModified(1000);
		// PHOTOS_NOT_DOWNLOADED with s101 and s102 as its list, stored as if an update had stopped
		// during the photos.
		UpdateState stopped = UpdateState.PHOTOS_NOT_DOWNLOADED;
		stopped.setNotDownloadedPhotos(new ArrayList<PhotoToDBHelper>(Arrays.asList(
			new SubjectPhotoToDBHelper("s101.png"), new SubjectPhotoToDBHelper("s102.png"))));
		UpdateHelper.setUpdateState(stopped, activity);
		// A local title on 101 that must survive, showing that the data is not downloaded again.
		Host.execute("UPDATE ct_subject SET title='Kept' WHERE id=101");

		Host.menu(activity, MENU_UPDATE);
		// With this state the menu offers to continue instead of a fresh update.
		assertTrue(Host.dialogText().contains("Continue last update"));
		Host.clickButton(AlertDialog.BUTTON_POSITIVE);
		Host.settle();

		assertTrue(s101.exists() && s102.exists());
		assertEquals(1000, s201.lastModified());
		assertEquals("Kept", Host.query("SELECT title FROM ct_subject WHERE id=101"));
		assertEquals(UpdateState.FINISHED, UpdateHelper.getUpdateState(Host.context()));
	}
}
