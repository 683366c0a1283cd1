/*
 * Maps each transport type to the int stored in the database type column and passed in intents,
 * and valueOf(int) reverses getValue.
 */
package com.brareno.crotune.serviceinfo.timetable;

import com.brareno.crotune.errorhandling.CrotuneException;
import com.brareno.crotune.errorhandling.ErrorCode;

public enum TimeTableType {
	
	/**
	 * Bus type
	 */
	BUS(1),
	
	/**
	 * Train type
	 */
	TRAIN(2),
	
	/**
	 * Sea shuttle
	 */
	FERRY(3),
	
	TOLL(5),
	
	/**
	 * Fuel info
	 */
	FUEL(6);
	
	private int m_type;
	
	private TimeTableType( int type ) {
		m_type = type;
	}
	
	public int getValue() {
		return m_type;
	}
	
	/**
	 * Value 4, like any other unlisted value, throws CrotuneException with ERROR_12; this
	 * overloads the enum's built-in valueOf(String).
	 */
	public static TimeTableType valueOf(int value) {
		
		TimeTableType type;
		
		switch (value) {
			case 1: type = BUS; break;
			case 2: type = TRAIN; break;
			case 3: type = FERRY; break;
			case 5: type = TOLL; break;
			case 6: type = FUEL; break;
			default: throw new CrotuneException("Invalid timetable type.", ErrorCode.ERROR_12);
		}
		
		return type;
	}
}
