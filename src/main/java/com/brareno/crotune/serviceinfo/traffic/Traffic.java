/*
 * Loads one row of traffic text from the local traffic table into memory when it is constructed,
 * and offers a static helper that opens the screen showing it. The constructor opens a readable
 * database and queries five columns with no filter. It copies the first row's strings into the
 * fields, then closes both cursor and database. When the table is empty every field stays null.
 * The getters and setters only read and replace the in-memory fields; nothing is written back.
 */
package com.brareno.crotune.serviceinfo.traffic;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brareno.crotune.data.DatabaseHelper;

public class Traffic {
	
	private String m_conditions;
	private String m_delay;
	private String m_boats;
	private String m_other;
	private String m_info;
	
	public Traffic(Context context){
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		
		// The query asks for distinct rows and passes no selection, grouping or ordering, so any
		// number of rows may come back, but only the first is read.
		Cursor cursor = db.query(true, TrafficDataDefinition.TABLE_NAME, new String[] { TrafficDataDefinition.COL_BOATS,
	           	TrafficDataDefinition.COL_CONDITIONS, TrafficDataDefinition.COL_DELAY, TrafficDataDefinition.COL_INFO, 
	           	TrafficDataDefinition.COL_OTHER }, 
	           	null, null, null, null, null, null);
		
		// With no rows the fields keep their default null; TrafficActivity shows null as empty
		// text.
		if (cursor.getCount() == 0) {
			cursor.close();
			db.close();
		} else {
			cursor.moveToFirst();
			
			// Each column is found by name, so the order of the projection above does not matter.
			m_boats = cursor.getString(cursor.getColumnIndex(TrafficDataDefinition.COL_BOATS));
			m_conditions = cursor.getString(cursor.getColumnIndex(TrafficDataDefinition.COL_CONDITIONS));
			m_delay = cursor.getString(cursor.getColumnIndex(TrafficDataDefinition.COL_DELAY));
			m_info = cursor.getString(cursor.getColumnIndex(TrafficDataDefinition.COL_INFO));
			m_other = cursor.getString(cursor.getColumnIndex(TrafficDataDefinition.COL_OTHER));
			
			cursor.close();
			db.close();
		}
	}
	
	/**
	 * setClass makes the intent explicit, so TrafficActivity is started directly, whatever the
	 * action and category are.
	 */
	public static void startTrafficActivity(Context context) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setClass(context, TrafficActivity.class);
		context.startActivity(intent);
	}
	
	public void setConditions(String conditions) {
		this.m_conditions = conditions;
	}

	public String getConditions() {
		return m_conditions;
	}

	public void setDelay(String delay) {
		this.m_delay = delay;
	}

	public String getDelay() {
		return m_delay;
	}

	public void setBoats(String boats) {
		this.m_boats = boats;
	}

	public String getBoats() {
		return m_boats;
	}

	public void setOther(String other) {
		this.m_other = other;
	}

	public String getOther() {
		return m_other;
	}

	public void setInfo(String info) {
		this.m_info = info;
	}

	public String getInfo() {
		return m_info;
	}
}
