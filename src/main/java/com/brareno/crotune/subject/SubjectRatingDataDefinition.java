/*
 * Names the ct_rating table, its columns, the record name, the timestamp tag and the download
 * address that SubjectRatingsXmlToDBHelper uses to import average votes and vote counts for each
 * subject.
 */
package com.brareno.crotune.subject;

public class SubjectRatingDataDefinition {
	public static final String TABLE_NAME = "ct_rating";
	public static final String COL_SUBJECT_ID = "id_subject";
	public static final String COL_ID = "id";
	public static final String COL_AVG_VOTE = "avg_vote";
	public static final String COL_NO_VOTES = "no_votes";
	public static final String TIMESTAMP = "timestamp";
	public static final String ROW = "ct_rating";
	public static final String XML_URL = "http://www.tourguide.example/update/now/ct_rating";
}
