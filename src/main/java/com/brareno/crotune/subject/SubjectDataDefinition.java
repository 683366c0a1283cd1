/*
 * Column names, the record name, the timestamp tag and the download addresses for subject data,
 * shared as constants. Some field names differ from their column values: COL_ORDER maps to
 * placement and COL_ID_COMMERCIAL to id_comerc. ROW and TABLE_NAME have the same value.
 */
package com.brareno.crotune.subject;

/**
 * This interface represents database ct_subject table
 */
public interface SubjectDataDefinition {
	public static final String TABLE_NAME = "ct_subject";
	public static final String COL_ID = "id";
	public static final String COL_ID_PARENT = "id_parent";
	public static final String COL_ID_CITY = "id_city";
	public static final String COL_ID_COMMERCIAL = "id_comerc";
	public static final String COL_TYPE = "type";
	public static final String COL_ORDER = "placement";
	public static final String COL_POS_LONG = "pos_long";
	public static final String COL_POS_LAT = "pos_lat";
	public static final String COL_TITLE = "title";
	public static final String COL_ADDRESS = "address";
	public static final String COL_PHONE = "phone";
	public static final String COL_MAIL = "mail";
	public static final String COL_LINK = "link";
	public static final String COL_DESCRIPTION = "description";
	public static final String COL_PHOTO = "photo";
	public static final String COL_COLOR = "color";
	public static final String COL_AVG_VOTE = "avg_vote";
	public static final String COL_NO_VOTES = "no_votes";
	public static final String TIMESTAMP = "timestamp";
	public static final String ROW = "ct_subject";
	public static final String XML_URL = "http://www.tourguide.example/update/now/ct_subject";
	/**
	 * Ends in an underscore, so this is a prefix rather than a full address;
	 * SubjectPhotoToDBHelper returns it as the base for photos.
	 */
	public static final String PHOTO_URL = "http://www.tourguide.example/public/images/subjects/phone_b_";
}
