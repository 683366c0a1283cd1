package com.brareno.crotune;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brareno.crotune.data.DatabaseHelper;
import com.brareno.crotune.data.PhotoDownloadStatus;
import com.brareno.crotune.data.UpdateHelper;
import com.brareno.crotune.favorites.SubjectFavoritesListView;
import com.brareno.crotune.language.Language;
import com.brareno.crotune.place.PlacesListView;
import com.brareno.crotune.subject.SubjectsListView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the start command share: a fresh process state for the app, and what a
 * screen shows as text.
 */
public final class Host
{
	private Host()
	{
	}

	/**
	 * Robolectric keeps a test's class statics for the next test; a device starts a new process.
	 */
	public static void newProcess()
	{
		setStatic(Language.class, "usedLanguage", null);
		setStatic(UpdateHelper.class, "updateState", null);
		setStatic(SubjectsListView.class, "instance", null);
		setStatic(PlacesListView.class, "instance", null);
		setStatic(SubjectFavoritesListView.class, "instance", null);
		setStatic(PhotoDownloadStatus.class, "singleton", null);
		TabHostActivity.updateThread = null;
	}

	private static void setStatic(Class<?> type, String name, Object value)
	{
		try
		{
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, value);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs the main looper until the app's background work (AsyncTasks and the update thread) has
	 * ended and what it posted has run.
	 */
	public static void settle() throws InterruptedException
	{
		ThreadPoolExecutor pool = (ThreadPoolExecutor)AsyncTask.THREAD_POOL_EXECUTOR;
		long end = System.currentTimeMillis() + 60000;
		int quiet = 0;
		while (quiet < 3 && System.currentTimeMillis() < end)
		{
			idle();
			boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()
				|| (TabHostActivity.updateThread != null && TabHostActivity.updateThread.isAlive());
			quiet = busy ? 0 : quiet + 1;
			Thread.sleep(50);
		}
		idle();
	}

	/** Runs the main looper until the condition holds (for at most 30 seconds). */
	public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException
	{
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
		{
			idle();
			Thread.sleep(20);
		}
	}

	/** Starts the activity that the given one asked for last, as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from, Class<T> type)
	{
		android.content.Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(type.getName()))
			throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** The activity the app started last. */
	public static android.content.Intent startedIntent()
	{
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The activities started since the last look, by class name. */
	public static List<String> started()
	{
		List<String> started = new java.util.ArrayList<String>();
		android.content.Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
			started.add(intent.getComponent() == null ? intent.toString() : intent.getComponent().getClassName());
		return started;
	}

	/** Taps the list row whose text contains the given text. */
	public static void tapRow(android.widget.ListView list, String text)
	{
		for (int i = 0; i < list.getAdapter().getCount(); i++)
		{
			View row = list.getAdapter().getView(i, null, list);
			if (text(row).contains(text))
			{
				list.performItemClick(row, i, list.getAdapter().getItemId(i));
				idle();
				return;
			}
		}
		throw new AssertionError("no row with " + text);
	}

	/** A fix from Robolectric's location stand-in, as the GPS gives it to the app. */
	public static void locationFix(android.location.LocationManager locations, double latitude, double longitude)
	{
		android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setTime(System.currentTimeMillis());
		shadowOf(locations).simulateLocation(fix);
		idle();
	}

	/** The first view of the type under view, in layout order. */
	public static <T extends View> T find(View view, Class<T> type)
	{
		if (type.isInstance(view))
			return type.cast(view);
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
			{
				T found = find(((ViewGroup)view).getChildAt(i), type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	public static Context context()
	{
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * A user's first run with the language chosen: the app starts, Yes on the download prompt
	 * fills the database from the stand-in server and fetches the photos.
	 */
	public static TabHostActivity firstDownload() throws InterruptedException
	{
		language("0");
		TabHostActivity activity = start();
		clickButton(AlertDialog.BUTTON_POSITIVE);
		settle();
		return activity;
	}

	/**
	 * The first download, then Hide on its finished progress dialog, which shows the lists anew:
	 * the state every browsing job starts from.
	 */
	public static TabHostActivity downloaded() throws InterruptedException
	{
		TabHostActivity activity = firstDownload();
		clickButton(AlertDialog.BUTTON_POSITIVE);
		started();
		return activity;
	}

	public static void language(String code)
	{
		com.brareno.crotune.language.Language.setUsedLanguage(code, context());
	}

	private static org.robolectric.android.controller.ActivityController<TabHostActivity> tabs;

	/** Starts the app from the launcher, with external storage mounted. */
	public static TabHostActivity start()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		tabs = Robolectric.buildActivity(TabHostActivity.class).setup();
		idle();
		return tabs.get();
	}

	/** The user comes back to the tabs from another screen. */
	public static void backToTabs()
	{
		tabs.pause().resume();
		idle();
	}

	/** Clicks a button of the alert dialog on top. */
	public static void clickButton(int which)
	{
		((AlertDialog)shownDialog()).getButton(which).performClick();
		idle();
	}

	/** Chooses an options menu item of the activity, as the menu key then a tap do. */
	public static void menu(Activity activity, int itemId)
	{
		shadowOf(activity).clickMenuItem(itemId);
		idle();
	}

	/** The text of the dialog on top. */
	public static String dialogText()
	{
		return text(shownDialog().getWindow().getDecorView());
	}

	/** The first column of each row a query gives, joined with commas. */
	public static String query(String sql, String... args)
	{
		SQLiteDatabase db = new DatabaseHelper(context()).getReadableDatabase();
		StringBuilder out = new StringBuilder();
		try (Cursor cursor = db.rawQuery(sql, args))
		{
			while (cursor.moveToNext())
				out.append(out.length() == 0 ? "" : ",").append(cursor.getString(0));
		}
		db.close();
		return out.toString();
	}

	public static void execute(String sql, Object... args)
	{
		SQLiteDatabase db = new DatabaseHelper(context()).getWritableDatabase();
		db.execSQL(sql, args);
		db.close();
	}

	/** The texts of the shown text views under view, one a line, in layout order. */
	public static String text(View view)
	{
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out)
	{
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView)view).getText().length() > 0)
			out.append(((TextView)view).getText()).append('\n');
		if (view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup)view;
			for (int i = 0; i < group.getChildCount(); i++)
				collect(group.getChildAt(i), out);
		}
	}

	/** The dialog shown last that is still showing, or null. */
	public static Dialog shownDialog()
	{
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--)
		{
			if (dialogs.get(i).isShowing())
				return dialogs.get(i);
		}
		return null;
	}
}
