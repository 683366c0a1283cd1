/*
 * Names the traffic table and its five text columns, the record name used by the XML import
 * helper, and the address the traffic data is downloaded from.
 */
package com.brareno.crotune.serviceinfo.traffic;

public class TrafficDataDefinition {
	public static final String TABLE_NAME = "traffic";
	public static final String COL_CONDITIONS = "conditions";
	public static final String COL_DELAY = "delay";
	public static final String COL_BOATS = "boats";
	public static final String COL_OTHER = "other";
	public static final String COL_INFO = "info";
	public static final String ROW = "traffic";
	public static final String XML_URL = "http://www.tourguide.example/update/traffic";
}
