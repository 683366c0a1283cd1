package com.brareno.crotune.commercial;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.brareno.crotune.Utils;
import com.brareno.crotune.data.DatabaseHelper;

/**
 * A commercial's type and link, loaded from the local database, plus static helpers that read its
 * photos and open the viewer.
 */
public class Commercial
{
	private Integer m_type;

	private String m_link;

	/**
	 * Loadd commercial from database. If commercial does not exist, type and link stay null.
	 * 
	 * @param context
	 * @param commercialID
	 */
	public Commercial(Context context, Integer commercialID)
	{
		DatabaseHelper databaseHelper = new DatabaseHelper(context);
		SQLiteDatabase database = null;

		database = databaseHelper.getReadableDatabase();

		// Only the first matching row is used.
		Cursor cursor = database.query(true/*distinct*/, CommercialDataDefinition.TABLE_NAME, new String[] { CommercialDataDefinition.COL_TYPE, CommercialDataDefinition.COL_LINK }, CommercialDataDefinition.COL_ID
			+ "=" + commercialID, null, null, null, null, null);

		// When no row exists, type and link stay null, so callers must handle a null getType().
		if (cursor.getCount() == 0)
		{
			// The cursor and database are closed on both paths.
			cursor.close();
			database.close();
		}
		else
		{
			cursor.moveToFirst();

			setType(cursor.getInt(cursor.getColumnIndex(CommercialDataDefinition.COL_TYPE)));
			setLink(cursor.getString(cursor.getColumnIndex(CommercialDataDefinition.COL_LINK)));

			cursor.close();
			database.close();
		}
	}

	/**
	 * Returns bitmap for a commercial given by commercID 
	 * 
	 * @param commercID ID of a commercial from local database
	 * @return Bitmap with small commercial photo OR null if commercial does not exist or file was not found 
	 */
	public static Bitmap getSmallPhoto(Context context, Integer commercID)
	{
		String photoName;
		Bitmap photo = null;

		DatabaseHelper databaseHelper = new DatabaseHelper(context);
		SQLiteDatabase database = null;

		database = databaseHelper.getReadableDatabase();
		Cursor cursor = database.query(true/*distinct*/, CommercialDataDefinition.TABLE_NAME, new String[] { CommercialDataDefinition.COL_SMALL_PHOTO }, CommercialDataDefinition.COL_ID + "=" + commercID, null, null,
			null, null, null);

		if (cursor.getCount() == 0)
		{
			cursor.close();
			database.close();
		}
		else
		{
			cursor.moveToFirst();
			photoName = cursor.getString(cursor.getColumnIndex(CommercialDataDefinition.COL_SMALL_PHOTO));

			// The database is closed before the file read. If storage is not mounted,
			// CrotuneException ERROR_34 from the read passes up to the caller.
			cursor.close();
			database.close();

			// This folder must match the one CommercialsXmlToDBHelper gives for small photos.
			photo = Utils.getExternalStorageFile("/crotune/commercial/small/", photoName);
		}

		return photo;
	}

	/**
	 * Returns bitmap for a commercial given by commercID 
	 * 
	 * @param context
	 * @param commercID ID of a commercial from local database
	 * @return Bitmap with large commercial photo OR null if commercial does not exist or file was not found
	 */
	public static Bitmap getLargePhoto(Context context, Integer commercID)
	{
		String photoName;
		Bitmap photo = null;

		DatabaseHelper databaseHelper = new DatabaseHelper(context);
		SQLiteDatabase database = null;

		database = databaseHelper.getReadableDatabase();
		Cursor cursor = database.query(true/*distinct*/, CommercialDataDefinition.TABLE_NAME, new String[] { CommercialDataDefinition.COL_LARGE_PHOTO }, CommercialDataDefinition.COL_ID + "=" + commercID, null,
			null, null, null, null);

		if (cursor.getCount() == 0)
		{
			cursor.close();
			database.close();
		}
		else
		{
			cursor.moveToFirst();
			photoName = cursor.getString(cursor.getColumnIndex(CommercialDataDefinition.COL_LARGE_PHOTO));

			cursor.close();
			database.close();

			// This folder must match the one CommercialsXmlToDBHelper gives for large photos.
			photo = Utils.getExternalStorageFile("/crotune/commercial/large/", photoName);
		}

		return photo;
	}

	public static void startCommercialViewActivity(Context context, Integer commercID, long delay)
	{
		// A null id starts nothing. delay is in milliseconds, and 0 or less leaves the viewer open
		// until the user leaves it.
		if (commercID != null)
		{
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setClass(context, CommercialViewActivity.class);
			intent.putExtra(CommercialDataDefinition.COL_ID, commercID);
			intent.putExtra(CommercialViewActivity.DELAY, delay);

			context.startActivity(intent);
		}
	}

	public void setType(Integer type)
	{
		this.m_type = type;
	}

	public Integer getType()
	{
		return m_type;
	}

	public void setLink(String link)
	{
		this.m_link = link;
	}

	public String getLink()
	{
		return m_link;
	}

}
