/*
 * Loads every price-list row for one subject from the local SQLite table when constructed, and
 * keeps titles and prices in two parallel lists, so index i in getTitles matches index i in
 * getPrices. The database is opened, read and closed inside the constructor. After that, the
 * object only holds state in memory.
 */
package com.brareno.crotune.pricelist;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brareno.crotune.data.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores information from pricelist.
 */
public class PriceList 
{	
	private List<String> m_titles = new ArrayList<String>();
	private List<String> m_prices = new ArrayList<String>();
	private int m_subjectID = 0;
	private int m_id = 0;
	
	public PriceList(Context c, int subjectID)
	{
		m_subjectID = subjectID;
		// Stays -1 when the subject has no rows; otherwise it is replaced by the id of the first
		// row returned.
		m_id = -1;
		
		DatabaseHelper dbHelper = new DatabaseHelper(c);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.query(true, PriceListDataDefinition.ROW, 
				new String[]{PriceListDataDefinition.COL_ID, PriceListDataDefinition.COL_ID_SUBJECT, PriceListDataDefinition.COL_TITLE, PriceListDataDefinition.COL_PRICE}, 
				PriceListDataDefinition.COL_ID_SUBJECT+"="+String.valueOf(subjectID), null,
				null, null, null, null);
		
		if(cursor.getCount() != 0)
		{		
			cursor.moveToFirst();
			m_id = cursor.getInt(cursor.getColumnIndex(PriceListDataDefinition.COL_ID));
			
			// Reads the current row first and advances only while rows remain, so the cursor ends
			// on the last row instead of moving past it; with 3 rows it reads, moves, reads,
			// moves, reads.
			for(int i = 0; i < cursor.getCount(); ++i)
			{
				String price = cursor.getString(cursor.getColumnIndex(PriceListDataDefinition.COL_PRICE));
				String title = cursor.getString(cursor.getColumnIndex(PriceListDataDefinition.COL_TITLE));
				
				addPrice(title, price);
				
				if(i < cursor.getCount()-1)
				{
					cursor.moveToNext();
				}
			}
			cursor.close();
			db.close();
		}
		else
		{
			cursor.close();
			db.close();
			return;
		}
	}
	
	public void setID(int newID)
	{
		m_id = newID;
	}
	
	public int getID()
	{
		return m_id;
	}
	
	public void setSubjectID(int newSubjectID)
	{
		m_subjectID = newSubjectID;
	}
	
	public int getSubjectID()
	{
		return m_subjectID;
	}
	
	private void addPrice(String t, String p)
	{
		m_titles.add(t);
		m_prices.add(p);
	}
	
	public List<String> getPrices()
	{
		return m_prices;
	}
	
	public List<String> getTitles()
	{
		return m_titles;
	}	
}
