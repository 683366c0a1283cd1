/*
 * Loads the stored exchange rates into plain value objects and opens the screen that lists them.
 * getAll reads every row of the currency table through a fresh readable database and copies the
 * seven text columns into a new ExchangeRate per row. It closes the cursor and the database before
 * returning. Instances come only from there, since the constructor is private, and the accessors
 * hold the strings exactly as read, with no parsing.
 */
package com.brareno.crotune.serviceinfo.exchangerate;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brareno.crotune.data.DatabaseHelper;

public class ExchangeRate
{
 private String m_name;
 private String m_unit;
 private String m_buyRateCache;
 private String m_buyRateForeign;
 private String m_meanRate;
 private String m_sellRateCache;
 private String m_sellRateForeign;
    
 private ExchangeRate(){}
 
 /**
  * The first query argument asks for distinct rows, so identical rows appear once. No selection or
  * ordering is given, so rows arrive in whatever order the database returns them.
  */
 public static ExchangeRate[] getAll(Context context)
 {
   //open existing database  
  SQLiteDatabase db = (new DatabaseHelper(context)).getReadableDatabase();
  //perform query on the database
  Cursor cursor = db.query(true,  
          ExchangeRateDataDefinition.TABLE_NAME,  
          new String[] {ExchangeRateDataDefinition.COL_BUY_RATE_CACHE, 
         ExchangeRateDataDefinition.COL_BUY_RATE_FOREIGN,
         ExchangeRateDataDefinition.COL_MEAN_RATE,
         ExchangeRateDataDefinition.COL_NAME,
         ExchangeRateDataDefinition.COL_SELL_RATE_CACHE,
         ExchangeRateDataDefinition.COL_SELL_RATE_FOREIGN, 
         ExchangeRateDataDefinition.COL_UNIT },  
          null, null,
          null, null, null, null);  
  // An empty table yields an empty array rather than null, so callers can use its length directly.
  if (cursor.getCount()!=0)
  {
   ExchangeRate[] result = new ExchangeRate[cursor.getCount()];
   // A new cursor sits before the first row, so it must be moved onto it before any column is
   // read.
   cursor.moveToFirst();
   for (int i=0; i<cursor.getCount(); i++)
   {
    ExchangeRate exchangeRate = new ExchangeRate();
    exchangeRate.setbuyRateCache(cursor.getString(cursor.getColumnIndex(ExchangeRateDataDefinition.COL_BUY_RATE_CACHE)));
    exchangeRate.setbuyRateForeign(cursor.getString(cursor.getColumnIndex(ExchangeRateDataDefinition.COL_BUY_RATE_FOREIGN)));
    exchangeRate.setmeanRate(cursor.getString(cursor.getColumnIndex(ExchangeRateDataDefinition.COL_MEAN_RATE)));
    exchangeRate.setname(cursor.getString(cursor.getColumnIndex(ExchangeRateDataDefinition.COL_NAME)));
    exchangeRate.setsellRateCache(cursor.getString(cursor.getColumnIndex(ExchangeRateDataDefinition.COL_SELL_RATE_CACHE)));
    exchangeRate.setsellRateForeign(cursor.getString(cursor.getColumnIndex(ExchangeRateDataDefinition.COL_SELL_RATE_FOREIGN)));
    exchangeRate.setunit(cursor.getString(cursor.getColumnIndex(ExchangeRateDataDefinition.COL_UNIT)));
    result[i] = exchangeRate;
    // Advances only between rows; e.g. with 3 rows it moves twice and ends on the last row.
    if (i<cursor.getCount()-1)
     cursor.moveToNext();
   }
   cursor.close();
   db.close();
   return result;
  }
  else
  {
   cursor.close();
   db.close();
   return new ExchangeRate[0];
  }
 }
 
 //starts the exchange rate activity
 public static void startExchangeRateActivity(Context context)
 {
  // The class set here picks the target directly; the action and category do not change which
  // activity starts.
  Intent intent = new Intent();
  intent.setAction(Intent.ACTION_VIEW);
  intent.addCategory(Intent.CATEGORY_DEFAULT);
  intent.setClass(context, ExchangeRateActivity.class);
  context.startActivity(intent);
 }
 
 public void setname(String name)
 {
  m_name = name;
 }
 
 public String getname()
 {
  return m_name;
 }
 
 public void setunit(String unit)
 {
  m_unit = unit;
 }
 
 public String getunit()
 {
  return m_unit;
 }
 
 public void setbuyRateCache(String buyRateCache)
 {
  m_buyRateCache = buyRateCache;
 }
 
 public String getbuyRateCache()
 {
  return m_buyRateCache;
 }
 
 public void setbuyRateForeign(String buyRateForeign)
 {
  m_buyRateForeign = buyRateForeign;
 }
 
 public String getbuyRateForeign()
 {
  return m_buyRateForeign;
 }
 
 public void setmeanRate(String meanRate)
 {
  m_meanRate = meanRate;
 }
 
 public String getmeanRate()
 {
  return m_meanRate;
 }
 
 public void setsellRateForeign(String sellRateForeign)
 {
  m_sellRateForeign = sellRateForeign;
 }
 
 public String getsellRateForeign()
 {
  return m_sellRateForeign;
 }
 
 public void setsellRateCache(String sellRateCache)
 {
  m_sellRateCache = sellRateCache;
 }
 
 public String getsellRateCache()
 {
  return m_sellRateCache;
 }
}
