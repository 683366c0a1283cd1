/*
 * Loads events from the ct_events table in the local SQLite database and carries them as Event
 * objects. The public constructor fills every column for one event ID, and getEventPlacesDaily
 * returns distinct place and date pairs from today onward with the city title. getEvents returns
 * only IDs and titles for one place and date, and deleteOldEvents removes rows dated before today.
 * Each method opens its own database through DatabaseHelper and closes it before returning. Dates
 * are compared as yyyy-MM-dd text, which sorts in the same order as the dates themselves.
 */
package com.brareno.crotune.serviceinfo.events;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.DateFormat;

import com.brareno.crotune.data.DatabaseHelper;
import com.brareno.crotune.serviceinfo.events.locationsDaily.EventLocationsActivity;

import java.util.Date;

/**
 * Class represents one event.
 * Event has:
 * 		place/location
 * 		start date
 * 		event description
 * 		title of event
 */
public class Event 
{
	// Properties
	private Integer m_ID = null;
	private Integer m_placeID = null;
	private Integer m_subjectID = null;
	private String m_description = null;
	private String m_posLong = null;
	private String m_posLat = null;
	private String m_startDate = null;
	private String m_title = null;
	
	/**
	 * Only getEventPlacesDaily fills this, from the city table join; the constructor and getEvents
	 * leave it null.
	 */
	private String m_placeTitle = null;
	
	/**
	 * Used by the static loaders to build partial events that hold only the columns they selected.
	 */
	private Event()
	{
	}
	
	/**
	 * Reads the full row for ID; if no row matches, every field is left null and no error is
	 * raised.
	 */
	public Event(Context c, int ID)
	{
		SQLiteDatabase db = new DatabaseHelper(c).getReadableDatabase();
		
		Cursor cur;
		// ROW holds the same text as TABLE_NAME, so the XML record tag doubles as the table name;
		// the integer ID is written straight into the selection.
		cur = db.query(true, EventDataDefinition.ROW, // Name of table
									new String[] {EventDataDefinition.COL_ID, 
												  EventDataDefinition.COL_ID_PLACE,
												  EventDataDefinition.COL_ID_SUBJECT,
												  EventDataDefinition.COL_DESCRIPTION,
												  EventDataDefinition.COL_POS_LAT,
												  EventDataDefinition.COL_POS_LONG,
												  EventDataDefinition.COL_START_DATE,
												  EventDataDefinition.COL_TITLE},	  
									EventDataDefinition.COL_ID + "=" + String.valueOf(ID),
									null, 
									null, 
									null, 
									null, 
									null);
		
		if(cur.getCount() == 0)
		{
			cur.close();
			db.close();
			return;
		}
		
		// Got it, now populate data in object.
		cur.moveToFirst();
		// Only the first matching row is read; column indexes are looked up by name, so the
		// projection order above does not matter here.
		m_ID = cur.getInt(cur.getColumnIndex(EventDataDefinition.COL_ID));
		m_placeID = cur.getInt(cur.getColumnIndex(EventDataDefinition.COL_ID_PLACE));
		m_subjectID = cur.getInt(cur.getColumnIndex(EventDataDefinition.COL_ID_SUBJECT));
		m_description = cur.getString(cur.getColumnIndex(EventDataDefinition.COL_DESCRIPTION));
		m_posLong = cur.getString(cur.getColumnIndex(EventDataDefinition.COL_POS_LONG));
		m_posLat = cur.getString(cur.getColumnIndex(EventDataDefinition.COL_POS_LAT));
		m_startDate = cur.getString(cur.getColumnIndex(EventDataDefinition.COL_START_DATE));
		m_title = cur.getString(cur.getColumnIndex(EventDataDefinition.COL_TITLE));
		
		cur.close();
		db.close();
	}
	
	/**
	 * Builds the upcoming event days per place by selecting distinct place ID, start date and city
	 * title from ct_events, left outer joined with ct_city on the place ID, for dates from today
	 * on, in ascending date order. DISTINCT collapses events that share a place and date, so three
	 * events in one city on one day yield a single entry. The outer join keeps places with no city
	 * row, whose title is then null.
	 */
	public static Event[] getEventPlacesDaily(Context context)
	{
		// Creating query:
		// @formatter:off
		StringBuilder query = new StringBuilder();
		query.append("SELECT ");
		query.append("DISTINCT ");
		
		query.append(EventDataDefinition.TABLE_NAME);
		query.append(".");
		query.append(EventDataDefinition.COL_ID_PLACE);
		query.append(",");
		
		query.append(EventDataDefinition.TABLE_NAME);
		query.append(".");
		query.append(EventDataDefinition.COL_START_DATE);
		query.append(",");
		
		query.append("ct_city");
		query.append(".");
		query.append("title");
		query.append(" ");
		
		query.append("FROM ");
		
		query.append(EventDataDefinition.TABLE_NAME);
		
		query.append(" LEFT OUTER JOIN ");
		
		query.append("ct_city");
		
		query.append(" ON ");
		
		query.append(EventDataDefinition.TABLE_NAME);
		query.append(".");
		query.append(EventDataDefinition.COL_ID_PLACE);
		query.append("=");
		query.append("ct_city");
		query.append(".");
		query.append("id");
		query.append(" ");
		
		query.append(" WHERE ");
		
		query.append(EventDataDefinition.TABLE_NAME);
		query.append(".");
		query.append(EventDataDefinition.COL_START_DATE);
	
		query.append(">=");
		query.append("'");
		// Today's date is formatted in the device's default time zone and quoted as text, so the
		// >= test is a string comparison that relies on yyyy-MM-dd being zero-padded.
		query.append(DateFormat.format("yyyy-MM-dd", new Date()).toString());
		query.append("'");
		
		query.append(" ORDER BY ");
		
		query.append(EventDataDefinition.TABLE_NAME);
		query.append(".");
		query.append(EventDataDefinition.COL_START_DATE);
		query.append(" ASC");
		// @formatter:on
		
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		Cursor cur;
		
		// A failing query is logged and turned into an empty array, so callers see no events
		// rather than an exception.
		try
		{
			cur = db.rawQuery(query.toString(), null);
		}
		catch(Exception e)
		{  
			e.printStackTrace();
			db.close();
			return new Event[0];
		}
		
		if(cur.getCount() == 0)
		{
			cur.close();
			db.close();
			return new Event[0];
		}
		
		Event[] eventPlaces = new Event[cur.getCount()];
		cur.moveToFirst();
		for(int i = 0; i < cur.getCount(); ++i)
		{
			eventPlaces[i] = new Event();
			// Columns are read by position, so they must stay in the order of the SELECT list:
			// place ID, start date, city title.
			eventPlaces[i].m_placeID = cur.getInt(0);
			eventPlaces[i].m_startDate = cur.getString(1);
			eventPlaces[i].setPlaceTitle(cur.getString(2));
			
			if(i < cur.getCount() - 1)
			{
				cur.moveToNext();
			}
		}

		cur.close();
		db.close();
		
		return eventPlaces;
	}
	
	/**
	 * Starts the event locations activity.
	 * @param context - context used to start the activity
	 */
	public static void startEventLocationsActivity(Context context)
	{
		Intent intent = new Intent();
		intent.setAction(android.content.Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setClass(context, EventLocationsActivity.class);
		context.startActivity(intent);
	}
	
	// @formatter:off
	/////////////////////////////////////////////////////////////////////////////////////////
	//   Getters-Setters / Get-Set                                                            
	/////////////////////////////////////////////////////////////////////////////////////////
	// @formatter:on
	public void setID(Integer ID) { m_ID = ID; }
	public Integer getID() { return m_ID; }
	
	public void setPlaceID(Integer placeID) { m_placeID = placeID; }
	public Integer getPlaceID() { return m_placeID; }
	
	public void setSubjectID(Integer subjectID) { m_subjectID = subjectID; }
	public Integer getSubjectID() { return m_subjectID; }
	
	public void setDescription(String description) { m_description = description; }
	public String getDescription() { return m_description; }
	
	public void setPosLong(String posLong) { m_posLong = posLong; }
	public String getPosLong() { return m_posLong; }
	
	public void setPosLat(String posLat) { m_posLat = posLat; }
	public String getPosLat() { return m_posLat; }
	
	public void setStartDate(String startDate) { m_startDate = startDate; }
	public String getStartDate() { return m_startDate; }
	
	public void setTitle(String title) { m_title = title; }
	public String getTitle() { return m_title; }
	
	/////////////////////////////////////////////////////////////////////////////////////////
	//   Static functions                                                       
	///////////////////////////////////////////////////////////////////////////////////////// 
	public static Event[] getEvents(Context context, int placeID, String startDate)
	{
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		
		Cursor cur;
		cur = db.query(	true, 
						EventDataDefinition.ROW,  
						new String[] {EventDataDefinition.COL_ID,  
									  EventDataDefinition.COL_TITLE},	  
						EventDataDefinition.COL_ID_PLACE + "=" + String.valueOf(placeID)
						+ " AND " +
						EventDataDefinition.COL_START_DATE + "=?",
						new String[] {String.valueOf(startDate)}, 
						null, 
						null, 
						null, 
						null);
		
		if(cur.getCount() == 0)
		{
			cur.close();
			db.close();
			return new Event[0];
		}

		// Got it, now populate data in object.
		Event[] events = new Event[cur.getCount()];
		cur.moveToFirst();
		for(int i = 0; i < cur.getCount(); ++i)
		{
			events[i] = new Event();
			events[i].m_ID = cur.getInt(cur.getColumnIndex(EventDataDefinition.COL_ID));
			events[i].m_title = cur.getString(cur.getColumnIndex(EventDataDefinition.COL_TITLE));
			
			if(i < cur.getCount() - 1)
			{
				cur.moveToNext();
			}
		}

		cur.close();
		db.close();
		
		return events;
	}
	
	public void setPlaceTitle(String placeTitle) { m_placeTitle = placeTitle; }
	public String getPlaceTitle() { return m_placeTitle; }
	
	/**
	 * Deletes events whose start date sorts before today's yyyy-MM-dd text, so events dated today
	 * remain, matching the >= filter in getEventPlacesDaily.
	 */
	public static void deleteOldEvents(Context c)
	{
		SQLiteDatabase db = new DatabaseHelper(c).getWritableDatabase();
	   
		db.delete(EventDataDefinition.TABLE_NAME, EventDataDefinition.COL_START_DATE + "<'" + DateFormat.format("yyyy-MM-dd", new Date()).toString() + "'", null);
		
		db.close();
	}
}
