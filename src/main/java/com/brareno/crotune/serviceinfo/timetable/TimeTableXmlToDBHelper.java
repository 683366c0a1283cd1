/*
 * Supplies XmlToDBHelper with the timetable table's name, record name, ID column, timestamp tag,
 * definition class and source URL, and converts each parsed XML value into a ContentValues entry.
 * How and when these hooks are called is decided by XmlToDBHelper.
 */
package com.brareno.crotune.serviceinfo.timetable;

import android.content.ContentValues;

import com.brareno.crotune.data.XmlToDBHelper;
import com.brareno.crotune.errorhandling.CrotuneException;
import com.brareno.crotune.errorhandling.ErrorCode;
import com.brareno.crotune.language.Messages;

public class TimeTableXmlToDBHelper extends XmlToDBHelper
{
	private TimeTableXmlToDBHelper()
	{
		
	}

	/**
	 * Singleton reference
	 */
	private static TimeTableXmlToDBHelper m_timeTableHelper = null;
	
	public static TimeTableXmlToDBHelper getInstance()
	{
		if ( m_timeTableHelper == null)
			return new TimeTableXmlToDBHelper( );
		
		return m_timeTableHelper;
	}
	
	/* (non-Javadoc)
	 * @see com.brareno.crotune.data.XmlToDBHelper#putValueIntoMap(java.lang.String, java.lang.String, android.content.ContentValues)
	 */
	@Override
	public void putValueIntoMap( String key, String value, ContentValues map )
	{
		try
		{
			// id and type are stored as integers, while place and departures keys are stored as
			// text. Any other key, timestamp included, is left out of the map.
			if ( key.compareTo(TimeTableDataDefinition.COL_ID) == 0 || 
				 key.compareTo(TimeTableDataDefinition.COL_TYPE) == 0) 
			{
				map.put( key, Integer.parseInt(value) );
			}
			else if ( key.compareTo( TimeTableDataDefinition.COL_PLACE_FROM ) == 0 ||
					  key.compareTo( TimeTableDataDefinition.COL_PLACE_TO ) == 0 )
			{
				map.put( key, value );
			}
			else if ( key.compareTo( TimeTableDataDefinition.COL_DEPARTURES ) == 0 )
			{
				map.put( key, value );
			}
		}
		catch ( CrotuneException e ) 
		{
			// A CrotuneException is rethrown unchanged so that it is not wrapped a second time
			// under ERROR_31.
			throw e;
		}
		catch ( Exception e ) 
		{
			// A non-numeric id or type makes parseInt throw, and a null key fails on compareTo;
			// both end up here and are reported as ERROR_31 with the cause attached.
			throw new CrotuneException( Messages.getInstance().errorWhileParsingTimeTableXML(), ErrorCode.ERROR_31, e );
		}
	}
	
	/* (non-Javadoc)
	 * @see com.brareno.crotune.data.XmlToDBHelper#getRecordName()
	 */
	@Override
	public String getRecordName() 
	{
		return TimeTableDataDefinition.ROW;
	}
	
	/* (non-Javadoc)
	 * @see com.brareno.crotune.data.XmlToDBHelper#getXmlUrl()
	 */
	@Override
	public String getXmlUrl() 
	{
		return TimeTableDataDefinition.XML_URL;
	}

	/* (non-Javadoc)
	 * @see com.brareno.crotune.data.XmlToDBHelper#getIDColumn()
	 */
	@Override
	public String getIDColumn() 
	{
		return TimeTableDataDefinition.COL_ID;
	}
	
	/* (non-Javadoc)
	 * @see com.brareno.crotune.data.XmlToDBHelper#getDataDefinitionClass()
	 */
	@Override
	public Class<?> getDataDefinitionClass() 
	{
		return TimeTableDataDefinition.class;
	}
	
	/* (non-Javadoc)
	 * @see com.brareno.crotune.data.XmlToDBHelper#getTableName()
	 */
	@Override
	public String getTableName() 
	{
		return TimeTableDataDefinition.TABLE_NAME;
	}

	/* (non-Javadoc)
	 * @see com.brareno.crotune.data.XmlToDBHelper#getTimeStampTag()
	 */
	@Override
	public String getTimeStampTag() {
		return TimeTableDataDefinition.TIMESTAMP;
	}
}
