package com.brareno.crotune.commercial;

/**
 * Names of the commercial table and its columns. isColumnName reads every field here as a static
 * String and treats only COL_ fields as columns, so new fields must follow that rule.
 */
public class CommercialDataDefinition
{
	public static final String TABLE_NAME = "ct_comercial";
	/**
	 * Same value as TABLE_NAME; it is used as the record name in the update XML.
	 */
	public static final String ROW = "ct_comercial";
	public static final String XML_URL = "http://www.tourguide.example/update/now/ct_comercial";
	public static final String PHOTO_URL = "http://www.tourguide.example/public/images/comercials/";

	/**
	 * Column Name. Commercial ID. All other commercial tables refer to this table through this identification column
	 * 
	 * This is INTEGER PRIMARY KEY in local database
	 */
	public static final String COL_ID = "id";

	/**
	 * Column Name. Types can be: 
	 * 1 - url (WWW address
	 * 2 - subject (Subject ID from subject table).
	 * 
	 * This is INTEGER in local database.
	 */
	public static final String COL_TYPE = "type";

	/**
	 * Column Name. Commercial title. 
	 * 
	 * This is TEXT in local database.
	 */
	public static final String COL_TITLE = "title";

	/**
	 *  Column Name. Commercial link. From this there are to possible values:
	 *  
	 *  1) commercial type is WWW link: this will have value of the form www.**** or http:/**** 
	 *  
	 *  2) commercial type is subject: this will have ID of a record from subject table
	 * 
	 * This is string in local database.
	 */
	public static final String COL_LINK = "link";

	/**
	 * Column Name. Small version of a photo.
	 * 
	 * This is TEXT in local database
	 */
	public static final String COL_SMALL_PHOTO = "small";

	/**
	 * Column Name. Large version of a photo.
	 * 
	 * This is TEXT in local database
	 */
	public static final String COL_LARGE_PHOTO = "large";

	/**
	 * This is used to get timestamp value in update XML
	 */
	public static final String TIMESTAMP = "timestamp";	

	}
