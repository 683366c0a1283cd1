/*
 * Holds the ct_events table and column names, which also serve as tag names in the update XML,
 * plus the download address and timestamp tag.
 */
package com.brareno.crotune.serviceinfo.events;

/**
 * Column names and XML tags for the events table.
 */
public class EventDataDefinition
{
	// @formatter:off
	public final static String TABLE_NAME = "ct_events";
	public final static String COL_ID = "id";
	public final static String COL_ID_PLACE = "id_place";
	public final static String COL_ID_SUBJECT = "id_subject";
	public final static String COL_DESCRIPTION = "description";
	public final static String COL_POS_LONG = "pos_long";
	public final static String COL_POS_LAT = "pos_lat";
	public final static String COL_START_DATE = "startdate";
	public final static String COL_TITLE = "title";
	
	public final static String XML_URL = "http://updates.example/update/now/" + TABLE_NAME;
	
	// Tags in xml file:
	public final static String ROW = TABLE_NAME;
	public final static String TIMESTAMP = "timestamp";
	// @formatter:on
}
