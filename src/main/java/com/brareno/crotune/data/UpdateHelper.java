/*
 * Static helpers for the data update. They keep the update state in a private file, report
 * progress both to a Handler and as a status-bar notification, download pending photos, upload
 * stored subject ratings, and record the newest timestamp and the local time of an update in the
 * database. The update state is cached in a static field once set and is read back from the file
 * otherwise. Both state accessors are synchronized on the class.
 */
package com.brareno.crotune.data;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.RemoteViews;

import com.brareno.crotune.IConstants;
import com.brareno.crotune.R;
import com.brareno.crotune.TabHostActivity;
import com.brareno.crotune.errorhandling.CrotuneException;
import com.brareno.crotune.errorhandling.ErrorCode;
import com.brareno.crotune.language.Language;
import com.brareno.crotune.language.Messages;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;

public class UpdateHelper 
{
	private static UpdateState updateState = null;
	private static final String UPDATE_STATE_FILENAME = "updateState";
	private static final int CT_UPDATE_ID = 1;
	
	/**
	 * Checks in order: on first run (flag still true and nothing cached) it clears the flag and
	 * returns FIRST_TIME_RUN without caching or saving it. Otherwise it returns the cached value,
	 * and otherwise the state read from the file. Any failure, such as a missing file, gives null.
	 */
	public synchronized static UpdateState getUpdateState(Context context)
	{
		UpdateState result = null;
		try
		{
			SharedPreferences settings = context.getSharedPreferences("isFirstTimeRun", Context.MODE_PRIVATE);
			if( settings.getBoolean("is_first", true) && updateState == null )
			{
			    // code to run when started for the first time
			    SharedPreferences.Editor editor = settings.edit();
			    editor.putBoolean("is_first", false);
			    editor.commit();
			    result = UpdateState.FIRST_TIME_RUN;
			}
			else if(updateState != null)
			{
				result = updateState;
			}
			else
			{
				// The file holds a SerializableUpdateState, as written by setUpdateState.
				FileInputStream fileInputStream = context.openFileInput(UPDATE_STATE_FILENAME);
				ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
				SerializableUpdateState savedState = (SerializableUpdateState) objectInputStream.readObject();
				objectInputStream.close();
				result = savedState.getUpdateState();
			}
		}
		catch (Exception e)
		{
			if (IConstants.isLoggingEnabled)
				Log.d("crotune", "Error while getting update state, ", e);
			result = null;
		}
		
		return result;
	}
	
	public synchronized static void setUpdateState(UpdateState state, Context context)
	{
		try
		{	
			// The cache is set before writing, so it holds the new state even when writing fails
			// and the exception is thrown.
			updateState = state;
			FileOutputStream fileOutputStream = context.openFileOutput(UPDATE_STATE_FILENAME, Context.MODE_PRIVATE);
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
			objectOutputStream.writeObject(new SerializableUpdateState(updateState));
			objectOutputStream.close();
		}
		catch (Exception e)
		{
			throw new CrotuneException(Messages.getInstance().errorWhileWritingFile() + UPDATE_STATE_FILENAME, ErrorCode.ERROR_40, e);
		}
	}
	
	/**
	 * Sends the message to the Handler first, then posts the notification under the fixed id
	 * CT_UPDATE_ID, so each call replaces the previous progress notification.
	 */
	public static void notifyUpdate(Context context, String tickerText,
			String message, boolean indeterminate, int defaults, Handler updateHandler, int what)
	{		
		sendMessageToUpdateHandler(message, updateHandler, what);
        
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		int icon = R.drawable.icon;
		long when = System.currentTimeMillis();
		
		Notification notification = new Notification(icon, tickerText, when);
		// Auto-cancel removes the notification once it is tapped. The caller's defaults flags are
		// ORed in.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= defaults;
	    
		RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
		contentView.setTextViewText(R.id.notificationMessage, message);
		// The bar is always set to 100 of 100; whether it animates depends only on indeterminate.
		contentView.setProgressBar(R.id.NotificationProgressBar, 100, 100,
				indeterminate);
		notification.contentView = contentView;

		Intent notificationIntent = new Intent(context, TabHostActivity.class);
		notificationIntent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, 0);
		notification.contentIntent = contentIntent;

		notificationManager.notify(CT_UPDATE_ID, notification);
	}

	/**
	 * Puts the text under the key updateMessage and sets the given what code so the handler can
	 * tell message kinds apart.
	 */
	private static void sendMessageToUpdateHandler(String message,
			Handler updateHandler, int what)
	{
		Bundle mBundle = new Bundle();
		mBundle.putString("updateMessage", message);
		Message hMessage = new Message();
		hMessage.setData(mBundle);
		hMessage.what = what;
		updateHandler.sendMessage(hMessage);
	}
	
	/**
	 * Tries each photo in order and returns the input minus those downloaded. A CrotuneException
	 * with ERROR_33 stops the loop, and ERROR_4 stops it only when no network reports connected.
	 * Other codes move on to the next photo, and any other exception stops the loop. Photos never
	 * reached stay in the result.
	 */
	public static ArrayList<PhotoToDBHelper> downloadPhotos(Context context, ArrayList<PhotoToDBHelper> allPhotosToDownload, UpdateThread updateThread)
	{
		// Cloning gives a separate list to remove from while the original is iterated.
		ArrayList<PhotoToDBHelper> unsuccessfulDownloadedPhotos = (ArrayList<PhotoToDBHelper>)allPhotosToDownload.clone();
		int i = 0;		
		for (PhotoToDBHelper photo : allPhotosToDownload)
		{
			try
			{
				String message = Messages.getInstance().downloadingPhotos() + "%s/%s";
				// The counter is read before it is incremented, so three photos show 0/3, 1/3 and
				// 2/3.
				UpdateHelper.notifyUpdate(context, "", String.format(message, i++, allPhotosToDownload.size()), true, 0, updateThread.getUpdateHandler(), UpdateThread.MESSAGE_TYPE_UPDATE_IN_PROGRESS);
				photo.download(context);
				// Removal happens only after download returns normally.
				unsuccessfulDownloadedPhotos.remove(unsuccessfulDownloadedPhotos.indexOf(photo));
			}
			catch (CrotuneException e)
			{
				if (IConstants.isLoggingEnabled)
					Log.d("crotune", "Error while downloading or saving photo: " + photo.getPhotosUrl() + photo.getFileName(), e);
				if (e.getErrorCode() == ErrorCode.ERROR_33)
				{
					break;
				}
				//If not connected to the internet then exit
				else if (e.getErrorCode() == ErrorCode.ERROR_4)
				{
					ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
					boolean isConnected = false;
					// Any one connected network is enough to keep going after an ERROR_4 failure.
					for (NetworkInfo info : conManager.getAllNetworkInfo())
						if (info.isConnected())
							isConnected = true;
					if (!isConnected)
						break;
				}
			}
			catch (Exception e)
			{
				if (IConstants.isLoggingEnabled)
					Log.d("crotune", "Error while downloading or saving photo: " + photo.getPhotosUrl() + photo.getFileName(), e);
				break;
			}
		}
		return unsuccessfulDownloadedPhotos;
	}

	/**
	 * Sends each stored rating as a GET request whose path carries the subject id, the vote and
	 * the language, then deletes the table's rows. If any request fails, the cursor and database
	 * are closed and a CrotuneException is thrown before the delete, so every rating stays stored,
	 * including ones already sent.
	 */
	public static void uploadSubjectRatings(Context context)
	{
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		Cursor cursor = database.query
		(
		  				true, 
		  				"ct_user_rating", 
		  				new String[] {"id_subject",  
		  						"vote"}, 
		  						null,            		
		  						null, 
		  						null, 
		  						null, 
		  						null, 
		  						null
		                       
		  	);
		
		if (cursor.getCount() == 0)
		{
			cursor.close();
			database.close();
			return;
		}	
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++)
		{
			int id = cursor.getInt(cursor.getColumnIndex("id_subject"));
			String vote = cursor.getString(cursor.getColumnIndex("vote"));		
			try
			{							
				HttpURLConnection con = (HttpURLConnection) new URL("http://www.app-host.example/update/rating/" + 
		            		String.valueOf(id) + "/" + vote + "/" + Language.getUsedLanguage(context) + "/1/2" ).openConnection();
				con.setRequestMethod("GET"); 
				con.setDoOutput(true);
				con.connect();
				// Opening and closing the response stream completes the request; its content is
				// not read.
				con.getInputStream().close();
				con.disconnect();
			}
			catch (Exception e)
			{
				cursor.close();
				database.close();
				throw new CrotuneException(Messages.getInstance().errorWhileUploadingSubjectRating(), ErrorCode.ERROR_23);
			}
			// Steps to the next row at the end of each pass except the last.
			if (i < cursor.getCount() - 1)
			{
				cursor.moveToNext();
			}
		}
		cursor.close();
		database.close();
		
		// The delete runs on a new writable connection and removes every row in the table.
		dbHelper = new DatabaseHelper(context);
		database = dbHelper.getWritableDatabase();
		database.delete("ct_user_rating", null, null);
		database.close();
	}
	
	/**
	 * Inserts a row when the table is empty. Otherwise it updates every row so that the stored
	 * timestamp only grows and the local time is set to now. With 1500 stored, a new 1200 keeps
	 * 1500 and a new 1800 replaces it.
	 */
	public static void saveMaxTimeStampToDB(Context context, Long maxTimeStamp)
	{		
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		Cursor cursor = database.query
		(
		  	true, 
		  	TimeStampDataDefinition.TABLE_NAME,  
		  	new String[] {TimeStampDataDefinition.COL_TIMESTAMP},            		
		  	null, 
		  	null, 
		  	null, 
		  	null, 
		  	null, 
		  	null                        
		);
		String strOldTimeStamp;
		if (cursor.getCount() == 0)
		{
			cursor.close();
			database.close();
			dbHelper = new DatabaseHelper(context);
			database = dbHelper.getWritableDatabase();
			ContentValues map = new ContentValues();
			map.put(TimeStampDataDefinition.COL_TIMESTAMP, String.valueOf(maxTimeStamp));
			// The pattern gives a 12-hour clock with an AM/PM marker.
			String localTm = DateFormat.format("yyyy-MM-dd h:mmaa", new java.util.Date()).toString();
			map.put(TimeStampDataDefinition.COL_LOCAL_TIME, localTm);
			database.insert(TimeStampDataDefinition.TABLE_NAME, "NULL", map);
			database.close();
		}
		else
		{
			cursor.moveToFirst();
			strOldTimeStamp = cursor.getString(cursor.getColumnIndex(TimeStampDataDefinition.COL_TIMESTAMP));
			cursor.close();
			database.close();
			ContentValues map = new ContentValues();
			String localTm = DateFormat.format("yyyy-MM-dd h:mmaa", new java.util.Date()).toString();
			map.put(TimeStampDataDefinition.COL_LOCAL_TIME, localTm);
			long lOldTimeStamp = 0;
			// A stored value that does not parse counts as 0, so any positive new timestamp
			// replaces it.
			try { lOldTimeStamp = Long.parseLong(strOldTimeStamp); } catch (Exception e) {}
			if (maxTimeStamp > lOldTimeStamp)
				map.put(TimeStampDataDefinition.COL_TIMESTAMP, String.valueOf(maxTimeStamp));
			else
				map.put(TimeStampDataDefinition.COL_TIMESTAMP, strOldTimeStamp);
			dbHelper = new DatabaseHelper(context);
			database = dbHelper.getWritableDatabase();
			database.update(TimeStampDataDefinition.TABLE_NAME, map, null, null);
			database.close();
		}
	}
	
	/**
	 * Returns the stored local time of the last update, or an empty string when the table has no
	 * row. With several rows only the first is read.
	 */
	public static String getLastUpdateLocalTime(Context context)
	{		
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		Cursor cursor = database.query
		(
		  	true, 
		  	TimeStampDataDefinition.TABLE_NAME,  
		  	new String[] {TimeStampDataDefinition.COL_LOCAL_TIME},            		
		  	null, 
		  	null, 
		  	null, 
		  	null, 
		  	null, 
		  	null                        
		);
		String lastUpdateTimestamp;
		if (cursor.getCount() == 0)
		{
			cursor.close();
			database.close();
			lastUpdateTimestamp = "";
		}
		else
		{
			cursor.moveToFirst();
			lastUpdateTimestamp = cursor.getString(cursor.getColumnIndex(TimeStampDataDefinition.COL_LOCAL_TIME));
			cursor.close();
			database.close();
		}
		return lastUpdateTimestamp;
	}

}
