/*
 * Names shared by the XML feed and the local table: the feed address, the element that wraps one
 * record, the table name, and seven keys used both as XML tags and as column names.
 */
package com.brareno.crotune.serviceinfo.exchangerate;

public class ExchangeRateDataDefinition
{   
 public static final String XML_URL = "http://www.appupdates.example/update/currency";
    public static final String ROW = "Currency";
    
 public static final String TABLE_NAME = "currency";
 
 public static final String COL_NAME = "Name";
 public static final String COL_UNIT = "Unit";
 public static final String COL_BUY_RATE_CACHE = "BuyRateCache";
 public static final String COL_BUY_RATE_FOREIGN = "BuyRateForeign";
 public static final String COL_MEAN_RATE = "MeanRate";
 public static final String COL_SELL_RATE_CACHE = "SellRateCache";
 public static final String COL_SELL_RATE_FOREIGN = "SellRateForeign";
}
