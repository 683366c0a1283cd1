/*
 * Plugs the commercial table into the shared XML-to-database import. It names the table, the XML
 * record tag, the update URL, the ID column, the timestamp tag and the column-definition class.
 * Each parsed field becomes a typed ContentValues entry. Small and large photo fields are also
 * queued as download helpers and exposed through getPhotosToDBHelper.
 */
package com.brareno.crotune.commercial;

import android.content.ContentValues;

import com.brareno.crotune.data.PhotoToDBHelper;
import com.brareno.crotune.data.XmlToDBHelper;
import com.brareno.crotune.errorhandling.CrotuneException;
import com.brareno.crotune.errorhandling.ErrorCode;
import com.brareno.crotune.language.Messages;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that binds the name of database table and XML URL.
 * This is delegator for differences in database table (contents, """languages"""...)
 */
public class CommercialsXmlToDBHelper extends XmlToDBHelper
{
	/**
	 * Grows by one entry for each photo field parsed, and keeps duplicates. Nothing in this class
	 * clears it.
	 */
	private List<PhotoToDBHelper> m_commercialPhotosToDBHelper = new ArrayList<PhotoToDBHelper>();

	/**
	 * Singleton pattern
	 */
	private static CommercialsXmlToDBHelper m_commercialTableHelper;
	public static CommercialsXmlToDBHelper getInstance()
	{
		return m_commercialTableHelper == null ? new CommercialsXmlToDBHelper() : m_commercialTableHelper;
	}

	private CommercialsXmlToDBHelper()
	{

	}

	@Override
	public String getRecordName()
	{
		return CommercialDataDefinition.ROW;
	}

	@Override
	public String getXmlUrl()
	{
		return CommercialDataDefinition.XML_URL;
	}

	@Override
	public String getIDColumn()
	{
		return CommercialDataDefinition.COL_ID;
	}

	@Override
	public Class<?> getDataDefinitionClass()
	{
		return CommercialDataDefinition.class;
	}

	@Override
	public String getTableName()
	{
		return CommercialDataDefinition.TABLE_NAME;
	}

	@Override
	public String getTimeStampTag()
	{
		return CommercialDataDefinition.TIMESTAMP;
	}

	@Override
	public List<PhotoToDBHelper> getPhotosToDBHelper()
	{
		return m_commercialPhotosToDBHelper;
	}

	/**
	 * ID and type are parsed as integers, so "12" becomes 12. A non-numeric value is wrapped as
	 * ERROR_26. Title and link are stored as text, and keys matching no commercial column are
	 * ignored.
	 */
	@Override
	public void putValueIntoMap(String key, String value, ContentValues contentValues)
	{
		try
		{
			//First check if we have an ID or type
			if (key.compareTo(CommercialDataDefinition.COL_ID) == 0 || key.compareTo(CommercialDataDefinition.COL_TYPE) == 0 )
			{
				contentValues.put(key, Integer.parseInt(value));
			}
		
			//Then text columns
			else if (key.compareTo(CommercialDataDefinition.COL_TITLE) == 0 || key.compareTo(CommercialDataDefinition.COL_LINK) == 0)
			{
				contentValues.put(key, value);
			}
			else if (key.compareTo(CommercialDataDefinition.COL_SMALL_PHOTO) == 0)
			{
				// The photo name is both stored in the row and queued with its target folder.
				m_commercialPhotosToDBHelper.add(new CommercialPhotoToDBHelper(value, "/crotune/commercial/small/"));
				contentValues.put(key, value);
			}
			else if (key.compareTo(CommercialDataDefinition.COL_LARGE_PHOTO) == 0)
			{
				m_commercialPhotosToDBHelper.add(new CommercialPhotoToDBHelper(value, "/crotune/commercial/large/"));
				contentValues.put(key, value);
			}
		}
		catch (CrotuneException ex)
		{
			// A CrotuneException is rethrown unchanged so it keeps its own error code instead of
			// becoming ERROR_26.
			throw ex;
		}
		catch (Exception e)
		{
			throw new CrotuneException(Messages.getInstance().errorWhileParsingCommercialXML(), ErrorCode.ERROR_26, e);
		}	

	}
}
