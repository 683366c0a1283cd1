/*
 * Supplies the generic XmlToDBHelper with what it needs to load the events XML into the ct_events
 * table. It provides the record tag, download address, ID column, table name and timestamp tag,
 * and converts each tag's value into ContentValues.
 */
package com.brareno.crotune.serviceinfo.events;

import android.content.ContentValues;

import com.brareno.crotune.data.XmlToDBHelper;
import com.brareno.crotune.errorhandling.CrotuneException;
import com.brareno.crotune.errorhandling.ErrorCode;
import com.brareno.crotune.language.Messages;

public class EventsXmlToDBHelper extends XmlToDBHelper
{
	private static EventsXmlToDBHelper m_eventTableHelper = null;
	
	private EventsXmlToDBHelper()
	{
	}
	
	/**
	 * Returns the stored helper when the field is set, otherwise constructs one; the private
	 * constructor leaves this as the way to obtain a helper from outside.
	 */
	public static EventsXmlToDBHelper getInstance()
	{
		if(m_eventTableHelper == null)
		{
			return new EventsXmlToDBHelper();
		}
		else
		{
			return m_eventTableHelper;
		}
	}
	
	@Override
	public void putValueIntoMap(String tagName, String value, ContentValues cv)
	{
		try
		{
			// ID, subject and place tags are stored as integers and the five text tags as they
			// are; any other tag is left out of the row.
			if(	tagName.compareTo(EventDataDefinition.COL_ID) == 0 ||
				tagName.compareTo(EventDataDefinition.COL_ID_SUBJECT) == 0 ||
				tagName.compareTo(EventDataDefinition.COL_ID_PLACE) == 0)
			{
				cv.put(tagName, Integer.parseInt(value));
			}
			else if( 	(tagName.compareTo(EventDataDefinition.COL_TITLE) == 0) ||
						(tagName.compareTo(EventDataDefinition.COL_POS_LAT) == 0) ||
						(tagName.compareTo(EventDataDefinition.COL_POS_LONG) == 0) || 
						(tagName.compareTo(EventDataDefinition.COL_START_DATE) == 0) ||
						(tagName.compareTo(EventDataDefinition.COL_DESCRIPTION) == 0))
				{
					cv.put(tagName, value);
				}
		}
		catch(CrotuneException e)
		{
			throw e;
		}
		catch(Exception e)
		{
			throw new CrotuneException(Messages.getInstance().errorWhileParsingEventsXML(), ErrorCode.ERROR_29, e);
		}
	}
	
	@Override
	public String getRecordName() 
	{
		return EventDataDefinition.ROW;
	}

	@Override
	public String getXmlUrl() 
	{
		return EventDataDefinition.XML_URL;
	}

	@Override
	public String getIDColumn() 
	{
		return EventDataDefinition.COL_ID;
	}

	@Override
	public Class<?> getDataDefinitionClass() 
	{
		return EventDataDefinition.class;
	}
	
	@Override
	public String getTableName()
	{
		return EventDataDefinition.TABLE_NAME;
	}

	@Override
	public String getTimeStampTag() 
	{
		return EventDataDefinition.TIMESTAMP;
	}		
}
