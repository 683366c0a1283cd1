/*
 * Loads place records from the SQLite table named in PlaceDataDefinition, either as a full Place
 * built by the constructor or through static helpers that each open a DatabaseHelper, run one
 * distinct query, read the first or every row, and close cursor and database before returning.
 * Places form a tree through id_parent: findPlaces lists the children of a parent in placement
 * order, and getPhoto climbs from a place through its ancestors until one has a photo, falling
 * back to a bundled default bitmap. getAllPlaces returns light objects carrying only coordinates
 * and title.
 */
package com.brareno.crotune.place;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.brareno.crotune.R;
import com.brareno.crotune.Utils;
import com.brareno.crotune.data.DatabaseHelper;

public class Place {
	private Integer id;
	private Integer idComerc;
	private Integer parentID;
	private String title;
	private String posLong;
	private String posLat;
	private Bitmap photo;
		
	private Place(){};
	
	/**
	 * Reads the row with the given id; when none exists the object is still built but every field
	 * stays null, which the static getPhoto uses as its not-found test. The photo file is looked
	 * up under /crotune/places/ on external storage, the same folder PlacePhotoXmlToDBHelper
	 * reports for downloads.
	 */
	public Place(Context c, Integer placeID) {
		DatabaseHelper helper = new DatabaseHelper(c);
		SQLiteDatabase db = helper.getReadableDatabase();
		
		String[] columns = {PlaceDataDefinition.COL_ID, PlaceDataDefinition.COL_ID_COMERC,
				PlaceDataDefinition.COL_ID_PARENT, PlaceDataDefinition.COL_PHOTO,
				PlaceDataDefinition.COL_POS_LAT, PlaceDataDefinition.COL_POS_LONG, 
				PlaceDataDefinition.COL_TITLE};
		
		// The id goes straight into the selection text; a null placeID gives the clause id=null,
		// which matches no row, so the empty branch runs.
		Cursor cursor = db.query(true, PlaceDataDefinition.TABLE_NAME, columns, "id=" + placeID,
				null, null, null, null, null);
		
		// Both branches close cursor and database, since every call opens its own connection
		// through a new DatabaseHelper.
		if(cursor.getCount() == 0){
			cursor.close();
			db.close();  
		}
		else{
			cursor.moveToFirst();
			
			setId(cursor.getInt(cursor.getColumnIndex(PlaceDataDefinition.COL_ID)));
			setIdComerc(cursor.getInt(cursor.getColumnIndex(PlaceDataDefinition.COL_ID_COMERC)));
			setParentID(cursor.getInt(cursor.getColumnIndex(PlaceDataDefinition.COL_ID_PARENT)));
			setPosLat(cursor.getString(cursor.getColumnIndex(PlaceDataDefinition.COL_POS_LAT)));
			setPosLong(cursor.getString(cursor.getColumnIndex(PlaceDataDefinition.COL_POS_LONG)));
			setTitle(cursor.getString(cursor.getColumnIndex(PlaceDataDefinition.COL_TITLE)));
			
			String photoFileName = cursor.getString(cursor.getColumnIndex(PlaceDataDefinition.COL_PHOTO));
			
			setPhoto(Utils.getExternalStorageFile("/crotune/places/", photoFileName));
			
			cursor.close();
			db.close();  
		}				
	}
	
	/**
	 * Reads only the title column for one place and returns null when no row has that id.
	 */
	public static String getTitle(Context c, Integer placeID){
		DatabaseHelper helper = new DatabaseHelper(c);
		SQLiteDatabase db = helper.getReadableDatabase();
		String title = null;
		
		String[] columns = {PlaceDataDefinition.COL_TITLE};
		
		Cursor cursor = db.query(true, PlaceDataDefinition.TABLE_NAME, columns, "id=" + placeID,
				null, null, null, null, null);
		
		if(cursor.getCount() == 0){
			cursor.close();
			db.close();  
		}
		else{
			cursor.moveToFirst();		
			title = cursor.getString(cursor.getColumnIndex(PlaceDataDefinition.COL_TITLE));
			
			cursor.close();
			db.close();  
		}
		
		return title;
	}
	
	/**
	 * Same lookup as getTitle but for id_comerc; a null result means the place id was not found.
	 */
	public static Integer getComercID(Context c, Integer placeID){
		DatabaseHelper helper = new DatabaseHelper(c);
		SQLiteDatabase db = helper.getReadableDatabase();
		Integer comercID = null;
		
		String[] columns = {PlaceDataDefinition.COL_ID_COMERC};
		
		Cursor cursor = db.query(true, PlaceDataDefinition.TABLE_NAME, columns, "id=" + placeID,
				null, null, null, null, null);
		
		if(cursor.getCount() == 0){
			cursor.close();
			db.close();  
		}
		else{
			cursor.moveToFirst();		
			comercID = cursor.getInt(cursor.getColumnIndex(PlaceDataDefinition.COL_ID_COMERC));
			
			cursor.close();
			db.close();  
		}
		
		return comercID;
	}			
	
	/**
	 * Returns null when the place id is not found, otherwise the stored parent id.
	 */
	public static Integer getParentIdOfPlace(Context c, int placeID){
		DatabaseHelper helper = new DatabaseHelper(c);
		SQLiteDatabase db = helper.getReadableDatabase();
		Integer result = null;
		
		String[] columns = {PlaceDataDefinition.COL_ID_PARENT};
		
		Cursor cursor = db.query(true, PlaceDataDefinition.TABLE_NAME, columns, "id=" + String.valueOf(placeID),
				null, null, null, null, null);
		
		if(cursor.getCount() == 0){
			cursor.close();
			db.close();  
		}
		else{
			cursor.moveToFirst();
			result = cursor.getInt(cursor.getColumnIndex(PlaceDataDefinition.COL_ID_PARENT));
			
			cursor.close();
			db.close();
		}
		
		return result;
	}	
	
	/**
	 * Returns the ids of all direct children of parentID, ordered by the placement column; the
	 * result is never null, and an empty array means no children.
	 */
	public static Integer[] findPlaces(Context c, int parentID){
		DatabaseHelper helper = new DatabaseHelper(c);
		SQLiteDatabase db = helper.getReadableDatabase();
		Integer[] places;
		
		String[] columns = {PlaceDataDefinition.COL_ID};
		
		Cursor cursor = db.query(true, PlaceDataDefinition.TABLE_NAME, columns, "id_parent=" + String.valueOf(parentID),
				null, null, null, PlaceDataDefinition.COL_ORDER, null);
		
		if(cursor.getCount() == 0){
			cursor.close();
			db.close(); 
			places = new Integer[0];
		}
		else{
			places = new Integer[cursor.getCount()];
			cursor.moveToFirst();
			// The cursor is advanced only between rows so it never moves past the last one; for 3
			// rows it reads, moves, reads, moves, reads.
			for( int i = 0 ; i < cursor.getCount() ; i++ ){
				places[i] = cursor.getInt(cursor.getColumnIndex(PlaceDataDefinition.COL_ID));
				
				if( i < cursor.getCount() - 1) cursor.moveToNext();
			}
			
			cursor.close();	
			db.close(); 
		}
		
		return places;		
	}	
	
	/**
     * Examines if there is photo for provided place ID and returns it, if there is not 
     * it fetches parent place photo.
     * 
     * @param placeID - place ID
     * @return photo
     */
	public static Bitmap getPhoto(Context c,Integer placeID){
		// A full Place is built at each level, so a chain of ancestors costs one query and one
		// file lookup per level; for example place 12 without a photo whose parent 3 has one
		// returns place 3's bitmap after two levels.
		Place place = new Place(c,placeID);
		Bitmap result = null;
		
		// A missing row ends the climb: once the id points to no existing place the bundled
		// default bitmap is returned, which is what stops the recursion above the top of the tree.
		if( place.id == null ){
			//return default photo
			result = Utils.getBitmap(c,R.drawable.defaultsubjectbitmap);
		}
		else if( place.photo == null ){
			return getPhoto(c,place.parentID);
		}
		else{
			result = place.photo;
		}
		return result;

	}	
	
	private void setId(Integer id) {
		this.id = id;
	}
	
	/**
	 * Unboxes the Integer field, so it may only be called on a Place whose row was found;
	 * getParentID below has the same precondition.
	 */
	public int getId() {
		return id;
	}

	private void setParentID(Integer parentID) {
		this.parentID = parentID;
	}

	public int getParentID() {
		return parentID;
	}

	private void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	private void setPosLong(String posLong) {
		this.posLong = posLong;
	}

	public String getPosLong() {
		return posLong;
	}

	private void setPosLat(String posLat) {
		this.posLat = posLat;
	}

	public String getPosLat() {
		return posLat;
	}

	private void setPhoto(Bitmap photo) {
		this.photo = photo;
	}
	
	
	/**
	 * Get photo of current place
	 * @param c Context
	 * @return photo of current place or photo which is found to closest parent if 
	 * place photo is not available
	 */
	public Bitmap getPhoto(Context c) {
		Bitmap result;
		
		// Delegates to the static getPhoto starting at the parent, so the nearest ancestor's photo
		// or the default bitmap is returned.
		if( this.photo == null ){
			result = getPhoto(c, this.parentID);
		}
		else result = this.photo;
		
		return result;
	}

	private void setIdComerc(Integer idComerc) {
		this.idComerc = idComerc;
	}

	public Integer getIdComerc() {
		return idComerc;
	}	
	
	/**
	 * Builds each element with the private constructor, which runs no query, and fills only
	 * latitude, longitude and title; the other fields stay null. Rows come in placement order, and
	 * the distinct flag drops places whose three selected values repeat exactly.
	 */
	public static Place[] getAllPlaces(Context c){
		DatabaseHelper helper = new DatabaseHelper(c);
		SQLiteDatabase db = helper.getReadableDatabase();
		Place [] places;
		
		String[] columns = {PlaceDataDefinition.COL_POS_LAT, PlaceDataDefinition.COL_POS_LONG, 
				PlaceDataDefinition.COL_TITLE};
		
		Cursor cursor = db.query(true, PlaceDataDefinition.TABLE_NAME, columns, null,
				null, null, null, PlaceDataDefinition.COL_ORDER, null);
		
		if(cursor.getCount() == 0){
			cursor.close();
			db.close(); 
			places = new Place[0];
		}
		else{
			places = new Place[cursor.getCount()];
			cursor.moveToFirst();
			for( int i = 0 ; i < cursor.getCount() ; i++ ){
				places[i] = new Place();
				
				places[i].posLat = cursor.getString(cursor.getColumnIndex(PlaceDataDefinition.COL_POS_LAT));
				places[i].posLong = cursor.getString(cursor.getColumnIndex(PlaceDataDefinition.COL_POS_LONG));
				places[i].title = cursor.getString(cursor.getColumnIndex(PlaceDataDefinition.COL_TITLE));
				
				if( i < cursor.getCount() - 1) cursor.moveToNext();
			}
			
			cursor.close();	
			db.close(); 
		}
		
		return places;		
	}
}
