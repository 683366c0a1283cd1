package com.brareno.crotune;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brareno.crotune.data.PhotoDownloadStatus;
import com.brareno.crotune.data.UpdateHelper;
import com.brareno.crotune.favorites.SubjectFavoritesListView;
import com.brareno.crotune.language.Language;
import com.brareno.crotune.place.PlacesListView;
import com.brareno.crotune.subject.SubjectsListView;

import java.lang.reflect.Field;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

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
