/*
 * Supplies the exchange-rate specifics to the shared XML-to-database import: the feed URL, the
 * record element, the target table and the definition class. It also filters parsed tag values
 * into a row's ContentValues.
 */
package com.brareno.crotune.serviceinfo.exchangerate;

import android.content.ContentValues;

import com.brareno.crotune.data.XmlToDBHelper;
import com.brareno.crotune.errorhandling.CrotuneException;
import com.brareno.crotune.errorhandling.ErrorCode;
import com.brareno.crotune.language.Messages;

public class ExchangeRateXmlToDBHelper extends XmlToDBHelper
{
 private static ExchangeRateXmlToDBHelper m_exchangeRateTableHelper;
    
    public static ExchangeRateXmlToDBHelper getInstance()
    {
        return (m_exchangeRateTableHelper == null) ? new ExchangeRateXmlToDBHelper() : m_exchangeRateTableHelper;
    }
    
    private ExchangeRateXmlToDBHelper(){}
    
    public String getXmlUrl()
    {
        return ExchangeRateDataDefinition.XML_URL;
    }

    @Override 
    public Class<?> getDataDefinitionClass()
    {
     return ExchangeRateDataDefinition.class;
    }
    
    public String getIDColumn()
    {
        return null;
    }
    
    public String getRecordName()
    {
     return ExchangeRateDataDefinition.ROW;
    }    

    @Override 
    public String getTableName()
    {
     return ExchangeRateDataDefinition.TABLE_NAME;
    }
    
 @Override
 public void putValueIntoMap(String tag, String value, ContentValues data)
 {  
  try
  {
   // Only tags exactly equal, case included, to one of the seven column names are kept; e.g.
   // "MeanRate" is stored, while "meanrate" or any other tag is silently ignored.
   if (tag.compareTo(ExchangeRateDataDefinition.COL_NAME)==0 ||
    tag.compareTo(ExchangeRateDataDefinition.COL_UNIT)==0 ||  
    tag.compareTo(ExchangeRateDataDefinition.COL_BUY_RATE_CACHE)==0 || 
    tag.compareTo(ExchangeRateDataDefinition.COL_BUY_RATE_FOREIGN)==0 ||
    tag.compareTo(ExchangeRateDataDefinition.COL_MEAN_RATE)==0 ||  
    tag.compareTo(ExchangeRateDataDefinition.COL_SELL_RATE_CACHE)==0 || 
    tag.compareTo(ExchangeRateDataDefinition.COL_SELL_RATE_FOREIGN)==0)
   {
    // The tag doubles as the column key, so XML tag names must match the table's columns.
    data.put(tag, value); 
   }
  }
  catch (CrotuneException e)
  {
   // Rethrown first so that an existing CrotuneException is not wrapped again by the general catch
   // below.
   throw e;
  }
  catch (Exception e)
  {
   // Any other failure, such as a null tag, or null data with a kept tag, becomes a
   // CrotuneException with ERROR_30.
   throw new CrotuneException(Messages.getInstance().errorWhileParsingExchangeRateXML(), ErrorCode.ERROR_30, e);
  }
 }
    
    public String getTimeStampTag()
    {
        return null;
    }
}
