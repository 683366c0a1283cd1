/*
 * Names of the table and columns that store the last update timestamp and its local time.
 */
package com.brareno.crotune.data;

public class TimeStampDataDefinition 
{
	public static final String TABLE_NAME = "timestampTable";
	public static final String COL_TIMESTAMP = "timestamp";
	public static final String COL_LOCAL_TIME = "localTm";

}
