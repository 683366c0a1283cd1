/*
 * Names the table, its columns and the server addresses shared by the code that downloads place
 * data and by Place, which queries these columns.
 */
package com.brareno.crotune.place;

/**
 * Definitions needed to transfer place objects from servers to the device
 * and store them in database.
 *
 */
public class PlaceDataDefinition {	
	public final static String ROW = "ct_city";
	
	/**
	 * TABLE_NAME is defined as ROW, so both always hold the same text and change together.
	 */
	public final static String TABLE_NAME = ROW;
	public final static String COL_ID = "id";
	public final static String COL_ID_COMERC = "id_comerc";
	public final static String COL_ID_PARENT = "id_parent";
	/**
	 * The order column is called placement; findPlaces and getAllPlaces sort their results by it.
	 */
	public final static String COL_ORDER = "placement";
	public final static String COL_PHOTO = "photo";
	public final static String COL_POS_LAT = "pos_lat";
	public final static String COL_POS_LONG = "pos_long";
	public final static String COL_TITLE = "title";
	public final static String TIMESTAMP = "timestamp";
	
	public final static String XML_URL = "http://www.tourist-guide.example/update/now/ct_city";
	/**
	 * PlacePhotoXmlToDBHelper returns this value from getPhotosUrl.
	 */
	public final static String PHOTO_URL = "http://www.tourist-guide.example/public/images/subjects/phone_b_";
}
