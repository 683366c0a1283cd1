/*
 * Lists the service-info menu entries, each carrying an int value, and converts a list position
 * back into an entry.
 */
package com.brareno.crotune.serviceinfo;

import com.brareno.crotune.errorhandling.CrotuneException;
import com.brareno.crotune.errorhandling.ErrorCode;

public enum ServiceInfoType 
{
	EVENTS(0),
	WEATHER(1),
	EXCHANGE_RATE(2),
	BUS(4),
	TRAIN(5),
	FERRY(6),
	FLIGHT(7),
	TOLL(8),
	FUEL(9),
	HOLIDAYS(10);
	
	/**
	 * Overwritten by the constructor for every constant, so the -1 default is never visible.
	 */
	private int m_type = -1;
	
	private ServiceInfoType(int type)
	{
		m_type = type;
	}
	
	public int getValue() 
	{
		return m_type;
	}
	
	/**
	 * Maps a list position, not the m_type value, to an entry: 4 gives FERRY although FERRY holds
	 * 6, and any number outside 0 to 9 throws CrotuneException with ERROR_24.
	 */
	public static ServiceInfoType valueOf(int type)
	{
		ServiceInfoType serviceInfoType;
		
		switch(type)
		{
		case 0:
			serviceInfoType = ServiceInfoType.EVENTS;
		break;
		case 1:
			serviceInfoType = ServiceInfoType.WEATHER;
		break;
		case 2:
			serviceInfoType = ServiceInfoType.EXCHANGE_RATE;
		break;
		case 3:
			serviceInfoType = ServiceInfoType.FLIGHT;
		break;
		case 4:
			serviceInfoType = ServiceInfoType.FERRY;
		break;
		case 5:
			serviceInfoType = ServiceInfoType.BUS;
		break;
		case 6:
			serviceInfoType = ServiceInfoType.TRAIN;
		break;
		case 7:
			serviceInfoType = ServiceInfoType.TOLL;
		break;
		case 8:
			serviceInfoType = ServiceInfoType.FUEL;
		break;
		case 9 :
			serviceInfoType = ServiceInfoType.HOLIDAYS;
		break;
		default:
			throw new CrotuneException("Invalid service info type.", ErrorCode.ERROR_24);
		}
		
		return serviceInfoType;
	}

}
