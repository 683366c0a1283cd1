package com.brareno.crotune;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Handler;

import com.brareno.crotune.data.UpdateHelper;
import com.brareno.crotune.data.UpdateState;
import com.brareno.crotune.data.UpdateThread;
import com.brareno.crotune.language.Messages;

/**
 * Alert dialogs shared by several screens, in the chosen language.
 */
public class Dialogs
{
	public static void showExternalStorageNotmountedDialog(Context context)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(Messages.getInstance().externalStorageNotMounted());
		builder.setMessage(Messages.getInstance().mountExternalStorage());
		builder.setPositiveButton(Messages.getInstance().OK(), null);
		builder.create().show();
	}

	public static void showAlertDialogUpdateIsAlreadyRunning(Context context)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(Messages.getInstance().warning());
		builder.setMessage(Messages.getInstance().updateRunning());
		builder.setPositiveButton(Messages.getInstance().OK(), null);
		builder.create().show();
	}

	/**
	 * Warns that the next step connects to the internet. Yes runs onYes and No runs onNo; either
	 * may be null.
	 */
	public static void showInternetConnectionDialog(Context context, OnClickListener onNo, OnClickListener onYes)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(Messages.getInstance().internetConnectionRequired());
		builder.setMessage(Messages.getInstance().thisWillConnect());
		builder.setPositiveButton(Messages.getInstance().yes(), onYes);
		builder.setNegativeButton(Messages.getInstance().no(), onNo);
		builder.create().show();
	}

	/**
	 * Offers to continue an update that stopped while downloading photos, or to start a whole new
	 * one. Both start an UpdateThread that reports to updateHandler.
	 */
	public static void showAlertDialogForPhotosNotDownloadedUpdate(final Context context, String message, final Handler updateHandler)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(Messages.getInstance().warning());
		builder.setMessage(message);
		builder.setPositiveButton(Messages.getInstance().continueLastUpdate(), new OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				// The stored state is still PHOTOS_NOT_DOWNLOADED, so the thread resumes at the photos.
				startUpdateThread(context, updateHandler);
			}
		});
		builder.setNeutralButton(Messages.getInstance().startNewUpdate(), new OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				UpdateHelper.setUpdateState(UpdateState.XML_FILES_NOT_DOWNLOADED, context);
				startUpdateThread(context, updateHandler);
			}
		});
		builder.setNegativeButton(Messages.getInstance().cancel(), null);
		builder.create().show();
	}

	private static void startUpdateThread(Context context, Handler updateHandler)
	{
		TabHostActivity.updateThread = new UpdateThread(context, updateHandler);
		TabHostActivity.updateThread.start();
	}
}
