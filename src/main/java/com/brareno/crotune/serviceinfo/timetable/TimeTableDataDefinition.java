package com.brareno.crotune.serviceinfo.timetable;

/**
 * Table and column names of the timetable data, used by the queries and by the XML import.
 */
public class TimeTableDataDefinition {

	public static final String TABLE_NAME = "ct_timetable";
	
	/**
	 * ROW is the table name; it is also the record name and the last part of the update URL.
	 */
	public static final String ROW = TABLE_NAME;
	
	/**
	 * XML URL to the data
	 */
	public static final String XML_URL = "http://www.timetable-updates.example/update/now/" + ROW;
	
	/**
	 * ID column
	 */
	public static final String COL_ID = "id";
	
	/**
	 * Time stamp column
	 */
	public static final String TIMESTAMP = "timestamp"; 
	
	/**
	 * Type column
	 */
	public static final String COL_TYPE = "type";
	
	/**
	 * Place from column
	 */
	public static final String COL_PLACE_FROM = "place_from"; 
	
	/**
	 * Place to column
	 */
	public static final String COL_PLACE_TO = "place_to"; 
	
	/**
	 * Holds all departures of a route as a single string.
	 */
	public static final String COL_DEPARTURES = "departures";
}
