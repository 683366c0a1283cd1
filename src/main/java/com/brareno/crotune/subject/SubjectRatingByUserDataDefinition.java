/*
 * Names the ct_user_rating table, its subject and vote columns, and a rating URL; it defines no
 * record name or timestamp.
 */
package com.brareno.crotune.subject;

public class SubjectRatingByUserDataDefinition {
	public static final String TABLE_NAME = "ct_user_rating";
	public static final String COL_SUBJECT_ID = "id_subject";
	public static final String COL_VOTE = "vote";
	public static final String URL = "http://www.tourguide.example/update/rating/";
}
