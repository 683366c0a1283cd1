package com.brareno.crotune.favorites;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brareno.crotune.data.DatabaseHelper;

/**
 * Static helpers over the ct_favorites table, which holds one id column. Every method opens and
 * closes its own database connection.
 */
public class SubjectFavorites {
	
	/**
	 * Method for adding new entry to subject favorites.
	 * 
	 * @param c Context of the program.</br>
	 * In this case <i>context</i> is needed for connection with database.
	 * @param subject_id ID of the subjects, that will be added to favorites.
	 * @return "Null" if adding is failed. In opposite case method will return trere subject ID.
	 */
	public static Integer add( Context c, Integer subject_id ) {
		
		Integer addedId = null;
		SQLiteDatabase db = new DatabaseHelper(c).getReadableDatabase();
		
		String where = "id=" + subject_id;
		Cursor cur = db.query("ct_favorites",
								new String[] { "id" },
								where,
								null,
								null,
								null,
								null);
		
		int count = cur.getCount();
		cur.close();
		db.close();
		
		// Inserts only when no row has this id, so repeated adds keep a single row and return
		// null.
		if (count <= 0) {
			
			db = new DatabaseHelper(c).getWritableDatabase();
			
			ContentValues cv = new ContentValues();
			cv.put("id", subject_id);
			
			// The null-column argument matters only for an empty row, and cv always holds id here.
			db.insert("ct_favorites", "NULL", cv);
			db.close();
			
			addedId = subject_id;
			
			
			// Refreshes the shared list view so it shows the new entry; a view is created if none
			// exists yet.
			SubjectFavoritesListView.getInstance(c, false).update();
			
		}
		
		return addedId;
		
	}
	
	/**
	 * Method for removing exist entry from subject favorites.
	 * 
	 * @param c Context of the program.</br>
	 * In this case <i>context</i> is needed for connection with database.
	 * @param subject_id ID of the subject, that will be removed from favorites.
	 * @return "Null" if removing is failed. In opposite case method will return trere subject ID.
	 */
	public static Integer remove( Context c, Integer subject_id ) {
		
		Integer removedId = null;
		
		String where = "id=" + subject_id;
		SQLiteDatabase db  = new DatabaseHelper(c).getWritableDatabase();
		
		int count = db.delete("ct_favorites", where, null);
		
		db.close();
		
		// count is the number of deleted rows. Zero means the id was not a favorite, and the view
		// is left unchanged.
		if (count > 0) {
			
			removedId = subject_id;
			SubjectFavoritesListView.getInstance(c, false).update();
			
		}
		
		return removedId;
		
	}
	
	/**
	 * Method, that selects all id's of subjects, that contains in database.
	 * @param c <code>Context</code> of the program.<br>
	 * In this case <i>context</i> is needed for connection with database.
	 * @return An array of subject's ID's as <code>Integers</code>.
	 */
	public static Integer[] getArray( Context c ) {
		
		Integer[] result;
		
		SQLiteDatabase db = new DatabaseHelper(c).getReadableDatabase();
		// Distinct query, so an id stored twice is returned once.
		Cursor cur =  db.query(true,
								"ct_favorites",
								new String[] {"id"},
								null,
								null,
								null,
								null,
								null,
								null);
		
		// An empty table gives a zero-length array, never null.
		if (cur.getCount() != 0) {
			
			result = new Integer [cur.getCount()];
			
			cur.moveToFirst();
			for (int i = 0; i < cur.getCount(); i++) {
				
				result[i] = cur.getInt( cur.getColumnIndex("id") );
				// Steps forward only between reads, so the cursor never moves past the last row.
				if (i < cur.getCount() - 1)
					cur.moveToNext();
				
			}
			
			cur.close();
			db.close();
		}
		
		else {
			
			cur.close();
			db.close();
			result = new Integer[0];
			
		}
		
		return result;
	}
	
	/**
	 * Method that determines is the subject in favorites.
	 * 
	 * @param c <code>Context</code> of the program.<br>
	 * In this case <i>context</i> is needed for connection with database.
	 * @param subject_id ID of the subject, that will be checked.
	 * @return <code>Boolean</code> value. <code>true</code> is subject in favorites, <code>false</code> otherwise.
	 */
	public static boolean isInFavorites( Context c, Integer subject_id ) {
		
		// Starts true and is cleared only when the query returns no rows.
		boolean isInFavorites = true;
		
		SQLiteDatabase db = new DatabaseHelper(c).getReadableDatabase();
		String where = "id=" + subject_id;
		Cursor cur =  db.query(true,
								"ct_favorites",
								new String[] {"id"},
								where,
								null,
								null,
								null,
								null,
								null);
		
		if (cur.getCount() == 0) {
			cur.close();
			db.close();
			isInFavorites = false;
		}
		else {
			cur.close();
			db.close();
		}
		
		return isInFavorites;
		
	}
	
}
