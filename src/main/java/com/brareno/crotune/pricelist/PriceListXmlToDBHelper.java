/*
 * Maps ct_pricelist XML fields into ContentValues rows for the price-list table, and gives the
 * XmlToDBHelper contract this table's names from PriceListDataDefinition. Only putValueIntoMap has
 * logic; the remaining overrides return constants.
 */
package com.brareno.crotune.pricelist;

import android.content.ContentValues;

import com.brareno.crotune.data.XmlToDBHelper;
import com.brareno.crotune.errorhandling.CrotuneException;
import com.brareno.crotune.errorhandling.ErrorCode;
import com.brareno.crotune.language.Messages;

/**
 * Helper class for writing XML data from ct_pricelist XML into database.
 */
public class PriceListXmlToDBHelper extends XmlToDBHelper
{
	private static PriceListXmlToDBHelper m_priceListTableHelper = null;
	
	private PriceListXmlToDBHelper()
	{}
	
	public static PriceListXmlToDBHelper getInstance()
	{
		if(m_priceListTableHelper == null)
		{
			return new PriceListXmlToDBHelper();
		}
		else
		{			
			return m_priceListTableHelper;
		}
	}
	
	@Override
	public void putValueIntoMap(final String key, final String value, final ContentValues map) 
	{
		try
		{
			// id and id_subject are stored as integers and title and price as strings; any other
			// key, such as the timestamp tag, is left out of the map.
			if(key.compareTo(PriceListDataDefinition.COL_ID) == 0 || key.compareTo(PriceListDataDefinition.COL_ID_SUBJECT) == 0)
			{
				map.put(key, Integer.parseInt(value));
			}
			else if(key.compareTo(PriceListDataDefinition.COL_TITLE) == 0 || key.compareTo(PriceListDataDefinition.COL_PRICE) == 0)
			{
				map.put(key, value);			
			}
		}
		catch(CrotuneException e)
		{
			// Rethrown unchanged so an existing CrotuneException is not wrapped a second time.
			throw e;
		}
		catch(Exception e)
		{
			// Any other failure, such as Integer.parseInt on "abc" or a null key, becomes a
			// CrotuneException with ERROR_28.
			throw new CrotuneException(Messages.getInstance().errorWhileParsingPriceListXML(), ErrorCode.ERROR_28, e);
		}
	}

	@Override
	public String getRecordName() 
	{
		return PriceListDataDefinition.ROW;
	}
	
	@Override
	public String getXmlUrl()
	{
		return PriceListDataDefinition.XML_URL;
	}
	
	@Override
	public String getIDColumn()
	{
		return PriceListDataDefinition.COL_ID;
	}

	@Override
	public Class<?> getDataDefinitionClass() 
	{		
		return PriceListDataDefinition.class;
	}

	@Override
	public String getTableName() 
	{
		return PriceListDataDefinition.TABLE_NAME;
	}

	@Override
	public String getTimeStampTag() 
	{
		return PriceListDataDefinition.TIMESTAMP;
	}

}
