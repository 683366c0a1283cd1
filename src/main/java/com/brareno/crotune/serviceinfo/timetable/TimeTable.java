/*
 * Reads timetable rows from the local SQLite database through DatabaseHelper. Two static queries
 * list the distinct start places for a transport type and the distinct destinations from one start
 * place, and the constructor looks up the departures for a chosen pair. Each query opens a
 * readable database, copies the results into a String array and closes both the cursor and the
 * database before returning, so callers hold no database resources. startTimeTableActivity opens
 * TimeTableActivity with the type's numeric value, which that activity maps back with
 * TimeTableType.valueOf.
 */
package com.brareno.crotune.serviceinfo.timetable;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brareno.crotune.data.DatabaseHelper;

public class TimeTable {
	
	/**
	 * After the constructor returns, this holds either an empty array or a single element.
	 */
	private String[] m_departures;
	
	public TimeTable( Context context, TimeTableType type, String placeFrom, String placeTo ) {

		// A missing place, as when there are no start places at all, yields no departures without
		// touching the database.
		if (placeFrom == null || placeTo == null) {
			setDepartures( new String[]{} );
			return;
		}
		
		// The type is an int and is joined into the text directly, while the two place names go
		// through ? placeholders bound from the selection arguments in the same order.
		String where = TimeTableDataDefinition.COL_TYPE + "=" + type.getValue()
	    + " AND " + TimeTableDataDefinition.COL_PLACE_FROM + "=?" + 
	    " AND " + TimeTableDataDefinition.COL_PLACE_TO + "=?";
		
		DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String columns[] = new String[]{ TimeTableDataDefinition.COL_DEPARTURES };
        
        // The query is distinct, and only the first matching row's departures string is read, so
        // all departures for a route come back as one string in a one-element array.
        Cursor c = db.query(true, TimeTableDataDefinition.ROW, columns, where, 
                            new String[]{ placeFrom, placeTo }, null, null, null, null);
        
        
        if ( c.getCount() == 0 ) {
        	c.close();
        	db.close();
        	setDepartures(new String[]{});
        }
        else {
        	c.moveToFirst();
        	
        	String value = c.getString(c.getColumnIndex(TimeTableDataDefinition.COL_DEPARTURES));
        	
        	setDepartures( new String[] { value } );
        	
        	c.close();
        	db.close();
        }
	}
	
	public static String[] getAllPlacesFrom( Context context, TimeTableType type ) {
		String where = TimeTableDataDefinition.COL_TYPE + "=" + type.getValue() + " AND " +
				       TimeTableDataDefinition.COL_PLACE_FROM + " IS NOT NULL";
		
		DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        
        String columns[] = new String[]{ TimeTableDataDefinition.COL_PLACE_FROM };
        
        Cursor c = db.query(true, TimeTableDataDefinition.ROW, columns, 
        		            where, null, null, null, null, null);
        
        if ( c.getCount() == 0 ) {
        	c.close();
        	db.close();
        	return new String[]{};
        }
        else {
        	String[] ret = new String[c.getCount()];
        	c.moveToFirst();
        	
        	// Walks every row, advancing only between rows: with 3 rows it reads row 0, moves,
        	// reads row 1, moves, reads row 2 and stops.
        	for (int i = 0; i < c.getCount(); i++) {
				ret[i] = c.getString( c.getColumnIndex( TimeTableDataDefinition.COL_PLACE_FROM ));
				if ( i < c.getCount() - 1)
					c.moveToNext();
			}
        	
        	c.close();
        	db.close();
        	return ret;
        }
	}
	
	public static String[] getPlacesTo( Context context, TimeTableType type, String placeFrom) {
		if (placeFrom == null) 
			return new String[]{};
		
		String where = TimeTableDataDefinition.COL_TYPE + "=" + type.getValue() + " AND " +
			           TimeTableDataDefinition.COL_PLACE_FROM + "=?";
		
		DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        
        String columns[] = new String[]{ TimeTableDataDefinition.COL_PLACE_TO };
        
        Cursor c = db.query(true, TimeTableDataDefinition.ROW, columns, 
        		            where, new String[]{ placeFrom }, null, null, null, null);
        
        if ( c.getCount() == 0 ) {
        	c.close();
        	db.close();
        	return new String[]{};
        }
        else {
        	String[] ret = new String[c.getCount()];
        	c.moveToFirst();
        	
        	for (int i = 0; i < c.getCount(); i++) {
				ret[i] = c.getString( c.getColumnIndex( TimeTableDataDefinition.COL_PLACE_TO ));
				if ( i < c.getCount() - 1)
					c.moveToNext();
			}
        	
        	c.close();
        	db.close();
        	return ret;
        }
	}
	
	public void setDepartures(String[] departures) {
		this.m_departures = departures;
	}
	
	public String[] getDepartures() {
		return m_departures;
	}
	
	public static void startTimeTableActivity(Context context, TimeTableType type) {

		Intent i = new Intent();
		i.setAction(Intent.ACTION_VIEW);
		i.addCategory(Intent.CATEGORY_DEFAULT);
		
		i.setClass( context, TimeTableActivity.class);
		
		// The type travels as its int value, not as the enum; TimeTableActivity decodes it with
		// valueOf.
		i.putExtra(TimeTableActivity.KEY_TIME_TABLE_TYPE, type.getValue());
		
		context.startActivity(i);
	}
}
