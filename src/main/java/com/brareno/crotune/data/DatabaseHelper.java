/*
 * Opens the SQLite file crotune.db at version 1. When the file is new, SQLiteOpenHelper calls
 * onCreate, which creates the twelve tables in TABLES in order. When the stored version is lower
 * than DATABASE_VERSION it calls onUpgrade, which drops each of those tables and creates them
 * again empty.
 */
package com.brareno.crotune.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the application's database and creates its tables. The column names are the ones of the
 * DataDefinition classes, which are also the tags of the server's XML feeds.
 */
public class DatabaseHelper extends SQLiteOpenHelper
{
	private static final String DATABASE_NAME = "crotune.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing database, which
	 * empties every table in TABLES.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * Each statement must begin "CREATE TABLE name (", because onUpgrade reads the table name as
	 * the third space-separated word. A table added here is both created and dropped with the
	 * rest. Coordinates and votes are stored as TEXT.
	 */
	private static final String[] TABLES = {
		"CREATE TABLE ct_subject (id INTEGER PRIMARY KEY, id_parent INTEGER, id_city INTEGER, id_comerc INTEGER, "
			+ "type INTEGER, placement INTEGER, pos_long TEXT, pos_lat TEXT, title TEXT, address TEXT, phone TEXT, "
			+ "mail TEXT, link TEXT, description TEXT, photo TEXT, color TEXT, avg_vote TEXT, no_votes INTEGER)",
		"CREATE TABLE ct_city (id INTEGER PRIMARY KEY, id_comerc INTEGER, id_parent INTEGER, placement INTEGER, "
			+ "photo TEXT, pos_lat TEXT, pos_long TEXT, title TEXT)",
		"CREATE TABLE ct_comercial (id INTEGER PRIMARY KEY, type INTEGER, title TEXT, link TEXT, small TEXT, large TEXT)",
		"CREATE TABLE ct_rating (id INTEGER PRIMARY KEY, id_subject INTEGER, avg_vote TEXT, no_votes TEXT)",
		"CREATE TABLE ct_user_rating (id_subject INTEGER, vote TEXT)",
		"CREATE TABLE ct_favorites (id INTEGER PRIMARY KEY)",
		"CREATE TABLE ct_events (id INTEGER PRIMARY KEY, id_place INTEGER, id_subject INTEGER, description TEXT, "
			+ "pos_long TEXT, pos_lat TEXT, startdate TEXT, title TEXT)",
		"CREATE TABLE currency (Name TEXT, Unit TEXT, BuyRateCache TEXT, BuyRateForeign TEXT, MeanRate TEXT, "
			+ "SellRateCache TEXT, SellRateForeign TEXT)",
		"CREATE TABLE ct_timetable (id INTEGER PRIMARY KEY, type INTEGER, place_from TEXT, place_to TEXT, departures TEXT)",
		"CREATE TABLE ct_pricelist (id INTEGER PRIMARY KEY, id_subject INTEGER, title TEXT, price TEXT)",
		"CREATE TABLE traffic (conditions TEXT, delay TEXT, boats TEXT, other TEXT, info TEXT)",
		"CREATE TABLE timestampTable (timestamp TEXT, localTm TEXT)" };

	public DatabaseHelper(Context context)
	{
		// A null cursor factory gives the default cursors.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		for (String table : TABLES)
		{
			db.execSQL(table);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// The data comes from the update server, so a new schema starts empty and is filled again.
		for (String table : TABLES)
		{
			// For "CREATE TABLE ct_city (id ..." the split gives CREATE, TABLE, ct_city, ..., so
			// index 2 is ct_city. IF EXISTS keeps the drop from failing when a table is absent.
			db.execSQL("DROP TABLE IF EXISTS " + table.split(" ")[2]);
		}
		onCreate(db);
	}
}
