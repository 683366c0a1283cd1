/*
 * Holds the table and column names used by PriceList queries and PriceListXmlToDBHelper, plus the
 * remote source address returned by getXmlUrl.
 */
package com.brareno.crotune.pricelist;

/**
 * Definition of data names and sql words.
 */
public interface PriceListDataDefinition 
{
	public static final String TABLE_NAME = "ct_pricelist";
	
	/**
	 * Alias of TABLE_NAME; PriceList passes it as the table to query.
	 */
	public static final String ROW = TABLE_NAME;
	public static final String COL_ID = "id";
	public static final String COL_ID_SUBJECT = "id_subject";
	public static final String COL_TITLE = "title";
	public static final String COL_PRICE = "price";
	public static final String TIMESTAMP = "timestamp";
	
	/** XML url */
	public static final String XML_URL = "http://www.appvendor.example/update/now/ct_pricelist";
}
