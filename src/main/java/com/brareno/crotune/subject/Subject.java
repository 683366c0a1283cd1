/*
 * Maps rows of the ct_subject table to Subject objects and runs lookups over the tree that
 * id_parent links form. Each method opens its own DatabaseHelper database, runs one query, copies
 * the columns it needs, and closes the cursor and database before returning, so no connection is
 * held between calls. Full records come from the constructors, lighter lists from static finders
 * that fill only the columns they select, and single-column lookups return null when no row
 * matches. findSubjects with a place id and getPhoto walk the tree, one downward and the other up
 * through parents. Ratings are read from ct_rating and written to ct_user_rating, and the color
 * column picks a map pin image from the assets.
 */
package com.brareno.crotune.subject;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.maps.GeoPoint;
import com.brareno.crotune.R;
import com.brareno.crotune.Utils;
import com.brareno.crotune.data.DatabaseHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Objects are filled either by the public constructors or by static finders through the private
 * constructor; a finder sets only the fields its query selects, so the other getters return null
 * on those objects.
 */
public class Subject {
	
	/**
	 * Picks which columns the three-argument constructor loads; its only case, ALL_BUT_PHOTO,
	 * skips the photo column and the storage read.
	 */
	public enum Fields
	{
		ALL_BUT_PHOTO;
	}
	
	private Integer id;
	/**
	 * Holds the prefixed, lowercased form that setColor builds, not the raw column value.
	 */
	private String color;
	/**
	 * Kept as the raw column integer; getType converts it through SubjectType.getSubjectType on
	 * each call.
	 */
	private Integer type;
	/**
	 * The id_parent value, which both getPhoto methods follow when this subject has no photo of
	 * its own.
	 */
	private Integer parentID;
	private Integer cityID;
	private Integer idComerc;
	private String title;
	private String email;
	private String description;
	private String link;
	private String address;
	private String phone;
	/**
	 * Coordinates stay as the strings read from pos_long and pos_lat; getGeoPoint hands both to
	 * Utils.getGeoPoint.
	 */
	private String posLong;
	private String posLat;
	private Integer noVotes;
	private String avgVotes;
	/**
	 * Only the two-argument constructor and setPhoto assign this; a null value makes
	 * getPhoto(Context) go to the parent.
	 */
	private Bitmap photo;
	
	/**
	 * Builds an explicit intent for SubjectViewActivity and passes the subject id under the key
	 * "id", which the receiving activity has to read under the same key.
	 */
	public static void startSubjectViewActivity(Context context, Integer id)
	{
		Intent detailsIntent = new Intent();
    	detailsIntent.setAction(Intent.ACTION_VIEW);
    	detailsIntent.addCategory(Intent.CATEGORY_DEFAULT);
    	detailsIntent.setClass(context, SubjectViewActivity.class);
    	detailsIntent.putExtra("id", id);
    	context.startActivity(detailsIntent);
	}
	
	/**
	 * Loads every column of the row with this id, including the photo. When no row matches, the
	 * constructor returns early and all fields stay null, which is how the static getPhoto detects
	 * an unknown id.
	 */
	public Subject(Context context,Integer id) {
		
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		Cursor cursor = db.query(true, "ct_subject", new String[] {"id","id_parent","photo","type","title","mail","description","link","address","phone","pos_long","pos_lat","no_votes","avg_vote","id_city", "id_comerc", "color"}, "id="+ id, null, null, null, null, null);
		
		if(cursor.getCount() == 0)
		{
			cursor.close();
			db.close();
			return;	//no record
		}
		
		// Each value is read by column name through getColumnIndex, so the order of the projection
		// array above does not matter.
		cursor.moveToFirst();
		setId(cursor.getInt(cursor.getColumnIndex("id")));
		setParentID(cursor.getInt(cursor.getColumnIndex("id_parent")));
		setCityID(cursor.getInt(cursor.getColumnIndex("id_city")));
		setIdComerc(cursor.getInt(cursor.getColumnIndex("id_comerc")));
		setType(cursor.getInt(cursor.getColumnIndex("type")));
		setTitle(cursor.getString(cursor.getColumnIndex("title")));
		setEmail(cursor.getString(cursor.getColumnIndex("mail")));
		setDescription(cursor.getString(cursor.getColumnIndex("description")));
		setLink(cursor.getString(cursor.getColumnIndex("link")));
		setAddress(cursor.getString(cursor.getColumnIndex("address")));
		setPhone(cursor.getString(cursor.getColumnIndex("phone")));
		setPosLong(cursor.getString(cursor.getColumnIndex("pos_long")));
		setPosLat(cursor.getString(cursor.getColumnIndex("pos_lat")));
		setNoVotes(cursor.getInt(cursor.getColumnIndex("no_votes")));
		setAvgVotes(cursor.getString(cursor.getColumnIndex("avg_vote")));

		String photoUrl = cursor.getString(cursor.getColumnIndex("photo"));
		
		// The photo column holds a file name that is looked up under /crotune/subjects/ on
		// external storage; the resulting bitmap, possibly null, becomes the photo.
		Bitmap bitmap = Utils.getExternalStorageFile("/crotune/subjects/", photoUrl);
		setPhoto(bitmap);
		// A NULL color column leaves color null; the catch keeps the rest of the object.
		try
		{
			setColor(cursor.getString(cursor.getColumnIndex("color")));
		}
		catch(Exception e){
			
		}
		
		cursor.close();			
		db.close();
	}
	
	/**
	 * Used only by the static finders, which set the fields they query directly or through the
	 * setters.
	 */
	private Subject(){
		
	}

	/**
	 * Matches titles containing search anywhere, limited to SUBJECT rows and ordered by placement.
	 * For example, "bar" becomes the bound pattern "%bar%". Only title, address and id are filled.
	 * % and _ inside search still act as LIKE wildcards.
	 */
	public static Subject[] findSubjects(Context context, String search) {
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		Cursor cursor = db.query(true, "ct_subject", new String[] {"title","address","id"},"title like ? AND type="+SubjectType.SUBJECT.getValue(), new String[] {"%"+search+"%"}, null, null, "placement", null);
				
		if(cursor.getCount() == 0)
		{
			cursor.close();
			db.close();
			return new Subject[]{};	//no record
		}
		
		// The array is sized from the cursor count, so each row fills exactly one slot.
		Subject subjects[] = new Subject[cursor.getCount()];
		cursor.moveToFirst();
		for(int i=0;i<cursor.getCount();i++)
		{
			subjects[i] = new Subject();
			subjects[i].title = cursor.getString(cursor.getColumnIndex("title"));
			subjects[i].address = cursor.getString(cursor.getColumnIndex("address"));
			subjects[i].id = cursor.getInt(cursor.getColumnIndex("id"));
		
			// moveToNext is skipped after the last row, so with three rows the cursor moves twice
			// and the loop still runs three times.
			if(i < cursor.getCount() - 1)
				cursor.moveToNext();
		}					
		
		cursor.close();			
		db.close();
		
		return subjects;
	}
	
	/**
	 * Returns the title of the row with this id, or null when there is none.
	 */
	public static String getSubjectTitle(Context context, Integer id) {
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		Cursor cursor = db.query(true, "ct_subject", new String[]{"title"}, "id="+id, null, null, null, null, null);
		
		if(cursor.getCount() == 0)
		{
			cursor.close();
			db.close();
			return null;
		}
		
		cursor.moveToFirst();
		String title = cursor.getString(cursor.getColumnIndex("title"));
		cursor.close();
		db.close();
		return title;
	}
	
	/**
	 * Static counterpart of getParentID(), reading only id_parent; null when no row has this id.
	 */
	public static Integer getParentID(Context context, Integer id) {
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		Cursor cursor = db.query(true, "ct_subject", new String[]{"id_parent"}, "id="+id, null, null, null, "placement", null);
		
		if(cursor.getCount() == 0)
		{
			cursor.close();
			db.close();
			return null;
		}
		
		cursor.moveToFirst();
		Integer parent = cursor.getInt(cursor.getColumnIndex("id_parent"));
		cursor.close();
		db.close();
		return parent;
	}
	
	/**
	 * Returns the ids of the direct children of id, in placement order, or an empty array when it
	 * has none.
	 */
	public static Integer[] findSubjects(Context context, Integer id) {
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		Cursor cursor = db.query(true, "ct_subject", new String[] {"id"},"id_parent="+id, null, null, null, "placement", null);
				
		if(cursor.getCount() == 0)
		{
			cursor.close();
			db.close();
			return new Integer[]{};	//no record
		}
		
		Integer childs[] = new Integer[cursor.getCount()];
		cursor.moveToFirst();
		for(int i=0;i<cursor.getCount();i++)
		{
			childs[i] = cursor.getInt(cursor.getColumnIndex("id"));
		
			if(i < cursor.getCount() - 1)
				cursor.moveToNext();
		}							
		
		cursor.close();			
		db.close();
		
		return childs;
	}
	
	/**
	 * Keeps each direct child of parentId that either is a SUBJECT in city placeId or is a
	 * CATEGORY with such a subject at any depth below it. Example: parent 1 has category 5, which
	 * holds subject 9 in city 3, and subject 6 in city 4; with placeId 3 the result is [5], in
	 * placement order.
	 */
	public static Integer[] findSubjects(Context context, Integer parentId, Integer placeId) {
		//get first order data
		Subject subjects[] = findSubjects_Type_City_ID(context, parentId);
		
		ArrayList<Subject> subjectsList = new ArrayList<Subject>();
		for(Subject subj : subjects)
		{
			//check if any of the childs is in the place
			boolean containsPlace = containsSubjectsWithPlaceId(context, subj, placeId);
			if(containsPlace)
			{
				subjectsList.add(subj);
			}
		}
		
		Integer[] subjectsId = null;
		// Any exception while copying the ids yields an empty array instead of a partial one.
		try
		{
			if(subjectsList.size() == 0)
			{
				subjectsId = new Integer[0];
			}
			else
			{
				subjectsId = new Integer[subjectsList.size()];
				int i=0;
				for(Subject subject : subjectsList)
				{
					subjectsId[i++] = subject.getId();
				}
			}
		}
		catch(Exception e)
		{
			subjectsId = new Integer[0];
		}		
		
		return subjectsId;
	}
	
	/**
	 * Returns the direct children of id with only type, id and cityID set, which is all
	 * containsSubjectsWithPlaceId reads.
	 */
	private static Subject[] findSubjects_Type_City_ID(Context context, Integer id) {
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		Cursor cursor = db.query(true, "ct_subject", new String[] {"id","type","id_city"},"id_parent="+id, null, null, null, "placement", null);
				
		if(cursor.getCount() == 0)
		{
			cursor.close();
			db.close();
			return new Subject[]{};	//no record
		}
		
		Subject childs[] = new Subject[cursor.getCount()];
		cursor.moveToFirst();
		for(int i=0;i<cursor.getCount();i++)
		{
			childs[i] = new Subject();
			childs[i].type = cursor.getInt(cursor.getColumnIndex("type"));
			childs[i].id = cursor.getInt(cursor.getColumnIndex("id"));
			childs[i].cityID = cursor.getInt(cursor.getColumnIndex("id_city"));
						
			if(i < cursor.getCount() - 1)
				cursor.moveToNext();
		}							
		
		cursor.close();			
		db.close();
		
		return childs;
	}
	
	/**
	 * Wraps one subject in an array so the search below can treat it as a list of children.
	 */
	private static boolean containsSubjectsWithPlaceId(Context context, Subject sbj, Integer placeId)
	{
		return containsSubjectsWithPlaceId(context, new Subject[]{sbj}, placeId);
	}
	
	/**
	 * Depth-first search that returns true at the first match; each CATEGORY it visits costs one
	 * more query for its children. Types other than SUBJECT and CATEGORY fall through the switch
	 * and are skipped.
	 */
	private static boolean containsSubjectsWithPlaceId(Context context, Subject[] childs, int placeId)
	{
		if(childs != null)
		{
			for(Subject subj: childs)
			{
				//subjects are matched by city, categories are searched recursively
				SubjectType type = subj.getType();
				switch(type)
				{
				case SUBJECT:
					// getCityID returns an Integer while placeId is an int, so the Integer is
					// unboxed and the numbers are compared, not the references.
					if(subj.getCityID() == placeId)
					{
						return true;
					}	
					break;
				case CATEGORY:
					//recurse childs - get first order data
					boolean foundItem = containsSubjectsWithPlaceId(
							context, 
							findSubjects_Type_City_ID(context, subj.getId()), 
							placeId);
					
					if(foundItem)
					{
						return true;
					}
					break;
				}
			}
		}
		return false;
	}
	
	/**
	 * Reads the type column of one row and converts it with SubjectType.getSubjectType; null when
	 * no row has this id.
	 */
	public static SubjectType getType(Context context, Integer id) {
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		Cursor cursor = db.query(true, "ct_subject", new String[]{"type"}, "id="+id, null, null, null, null, null);
		
		if(cursor.getCount() == 0)
		{
			cursor.close();
			db.close();
			return null;
		}
		
		cursor.moveToFirst();
		Integer intType = cursor.getInt(cursor.getColumnIndex("type"));
		cursor.close();
		db.close();
		
		return SubjectType.getSubjectType(intType);
	}
	
	/**
	 * Reads id_city for one row; null when the id is unknown.
	 */
	public static Integer getCityID(Context context, Integer id) {
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		Cursor cursor = db.query(true, "ct_subject", new String[]{"id_city"}, "id="+id, null, null, null, null, null);
		
		if(cursor.getCount() == 0)
		{
			cursor.close();
			db.close();
			return null;
		}
		
		cursor.moveToFirst();
		Integer cityId = cursor.getInt(cursor.getColumnIndex("id_city"));
		cursor.close();
		db.close();
		
		return cityId;
	}
	
	/**
	 * Reads id_comerc for one row; null when the id is unknown.
	 */
	public static Integer getIdComerc(Context context, Integer id) {
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		Cursor cursor = db.query(true, "ct_subject", new String[]{"id_comerc"}, "id="+id, null, null, null, null, null);
		
		if(cursor.getCount() == 0)
		{
			cursor.close();
			db.close();
			return null;
		}
		
		cursor.moveToFirst();
		Integer idCom = cursor.getInt(cursor.getColumnIndex("id_comerc"));
		cursor.close();
		db.close();		
		return idCom;
	}
	
	public GeoPoint getGeoPoint()
	{
		return Utils.getGeoPoint(posLat,posLong);
	}
	
	/**
	 * Climbs through parents until it reaches a subject with a photo. Example: subject 42 has no
	 * photo and its parent 7 has one, so 7's photo is returned. An id with no row ends the climb
	 * with the default subject bitmap.
	 */
	public static Bitmap getPhoto(Context context, Integer id)
	{
		Subject subj = new Subject(context, id);
		
		//subject was not found...
		if(subj.id == null)	
			return Utils.getBitmap(context, R.drawable.defaultsubjectbitmap);
		
		//default image, get parents image
		if(subj.photo == null)
			return getPhoto(context, subj.parentID);
		
		return subj.photo;
	}
	
	private void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	private void setLink(String link) {
		this.link = link;
	}

	public String getLink() {
		return link;
	}

	private void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	private void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone() {
		return phone;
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

	private void setNoVotes(Integer noVotes) {
		this.noVotes = noVotes;
	}

	public Integer getNoVotes() {
		return noVotes;
	}

	private void setAvgVotes(String avgVotes) {
		this.avgVotes = avgVotes;
	}

	public String getAvgVotes() {
		return avgVotes;
	}

	public void setEmail(String mail) {
		this.email = mail;
	}

	public String getEmail() {
		return email;
	}

	public void setPhoto(Bitmap photo) {
		this.photo = photo;
	}

	/**
	 * When photo is null, which is the case for objects built by the three-argument constructor or
	 * by the list finders, the search starts at parentID through the static getPhoto.
	 */
	public Bitmap getPhoto(Context context) {
		if(photo == null)
			return getPhoto(context,parentID);
		return photo;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setType(Integer type) {
		this.type = type;
	}
	
	/**
	 * Converts the stored integer on every call rather than caching the enum.
	 */
	public SubjectType getType() {
		return SubjectType.getSubjectType(this.type);
	}

	public void setParentID(Integer parentID) {
		this.parentID = parentID;
	}

	public Integer getParentID() {
		return parentID;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
	
	public void setCityID(Integer cityID) {
		this.cityID = cityID;
	}

	public Integer getCityID() {
		return cityID;
	}
	
	public void setIdComerc(Integer idComerc) {
		this.idComerc = idComerc;
	}

	public Integer getIdComerc() {
		return idComerc;
	}
	
	/**
	 * Example: a column value of "Red" becomes "pinred", which getAppropriatePinForSubject opens
	 * as the asset "pinred.png". Locale.ENGLISH keeps lowercasing the same whatever the device
	 * locale is.
	 */
	public void setColor(String col) {
		// A NULL color column leaves the color null, which gives the default pin.
		this.color = col == null ? null : "pin"+col.toLowerCase(Locale.ENGLISH);
	}

	public String getColor() {
		return color;
	}

	/**
	 * Fills the same fields as the two-argument constructor apart from photo; here setColor is not
	 * wrapped in a try block.
	 */
	public Subject(Context context,Integer id, Fields fields) {
		SQLiteDatabase db;
		Cursor cursor;
		
		switch(fields)
		{
		case ALL_BUT_PHOTO:			
			db = new DatabaseHelper(context).getReadableDatabase();
			cursor = db.query(true, "ct_subject", new String[] {"id","id_parent","type","title","mail","description","link","address","phone","pos_long","pos_lat","no_votes","avg_vote","id_city", "id_comerc", "color"},"id="+ id, null, null, null, null, null);
			
			// With no matching row the constructor returns and every field stays null, as in the
			// two-argument constructor.
			if(cursor.getCount() == 0)
			{
				cursor.close();
				db.close();
				return;	//no record
			}
			
			cursor.moveToFirst();
			setId(cursor.getInt(cursor.getColumnIndex("id")));
			setParentID(cursor.getInt(cursor.getColumnIndex("id_parent")));
			setCityID(cursor.getInt(cursor.getColumnIndex("id_city")));
			setIdComerc(cursor.getInt(cursor.getColumnIndex("id_comerc")));
			setType(cursor.getInt(cursor.getColumnIndex("type")));
			setTitle(cursor.getString(cursor.getColumnIndex("title")));
			setEmail(cursor.getString(cursor.getColumnIndex("mail")));
			setDescription(cursor.getString(cursor.getColumnIndex("description")));
			setLink(cursor.getString(cursor.getColumnIndex("link")));
			setAddress(cursor.getString(cursor.getColumnIndex("address")));
			setPhone(cursor.getString(cursor.getColumnIndex("phone")));
			setPosLong(cursor.getString(cursor.getColumnIndex("pos_long")));
			setPosLat(cursor.getString(cursor.getColumnIndex("pos_lat")));
			setNoVotes(cursor.getInt(cursor.getColumnIndex("no_votes")));
			setAvgVotes(cursor.getString(cursor.getColumnIndex("avg_vote")));
			setColor(cursor.getString(cursor.getColumnIndex("color")));
			
			cursor.close();			
			db.close();
			break;
		}
	}
	
	//------------------------------------------- Subject lists ------------------------------
		
	public static Subject[] getSubjects(Context context, Integer id,
			Integer cityId) {
		// Returns the children of parent id that lie in cityId, ordered by placement, with every
		// selected column set and photo left null; an empty array when none match.
		SQLiteDatabase db;
		Cursor cursor;
		db = new DatabaseHelper(context).getReadableDatabase();
		cursor = db.query(true, "ct_subject", new String[] {"id","id_parent","type","title","mail","description","link","address","phone","pos_long","pos_lat","no_votes","avg_vote","id_city", "id_comerc", "color"},"id_parent="+id+" AND id_city="+cityId, null, null, null, "placement", null);
				
		if(cursor.getCount() == 0)
		{
			cursor.close();
			db.close();
			return new Subject[]{};	//no record
		}
		
		Subject subjects[] = new Subject[cursor.getCount()];
		cursor.moveToFirst();		
		for(int i=0;i<cursor.getCount();i++)
		{
			subjects[i] = new Subject();
			subjects[i].setId(cursor.getInt(cursor.getColumnIndex("id")));
			subjects[i].setParentID(cursor.getInt(cursor.getColumnIndex("id_parent")));
			subjects[i].setCityID(cursor.getInt(cursor.getColumnIndex("id_city")));
			subjects[i].setIdComerc(cursor.getInt(cursor.getColumnIndex("id_comerc")));
			subjects[i].setType(cursor.getInt(cursor.getColumnIndex("type")));
			subjects[i].setTitle(cursor.getString(cursor.getColumnIndex("title")));
			subjects[i].setEmail(cursor.getString(cursor.getColumnIndex("mail")));
			subjects[i].setDescription(cursor.getString(cursor.getColumnIndex("description")));
			subjects[i].setLink(cursor.getString(cursor.getColumnIndex("link")));
			subjects[i].setAddress(cursor.getString(cursor.getColumnIndex("address")));
			subjects[i].setPhone(cursor.getString(cursor.getColumnIndex("phone")));
			subjects[i].setPosLong(cursor.getString(cursor.getColumnIndex("pos_long")));
			subjects[i].setPosLat(cursor.getString(cursor.getColumnIndex("pos_lat")));
			subjects[i].setNoVotes(cursor.getInt(cursor.getColumnIndex("no_votes")));
			subjects[i].setAvgVotes(cursor.getString(cursor.getColumnIndex("avg_vote")));
			subjects[i].setColor(cursor.getString(cursor.getColumnIndex("color")));
			
			// Same loop bound as in findSubjects: the cursor advances after every row except the
			// last.
			if(i < cursor.getCount() - 1)
				cursor.moveToNext();
		}							
		
		cursor.close();			
		db.close();
		
		return subjects;
	}

	/**
	 * Returns every row in cityId whatever its parent, ordered by placement and filled like the
	 * method above.
	 */
	public static Subject[] getSubjects(Context context, Integer cityId) {
		SQLiteDatabase db;
		Cursor cursor;
		db = new DatabaseHelper(context).getReadableDatabase();
		cursor = db.query(true, "ct_subject", new String[] {"id","id_parent","type","title","mail","description","link","address","phone","pos_long","pos_lat","no_votes","avg_vote","id_city", "id_comerc", "color"},"id_city="+cityId, null, null, null, "placement", null);
				
		if(cursor.getCount() == 0)
		{
			cursor.close();
			db.close();
			return new Subject[]{};	//no record
		}
		
		Subject subjects[] = new Subject[cursor.getCount()];
		cursor.moveToFirst();		
		for(int i=0;i<cursor.getCount();i++)
		{
			subjects[i] = new Subject();
			subjects[i].setId(cursor.getInt(cursor.getColumnIndex("id")));
			subjects[i].setParentID(cursor.getInt(cursor.getColumnIndex("id_parent")));
			subjects[i].setCityID(cursor.getInt(cursor.getColumnIndex("id_city")));
			subjects[i].setIdComerc(cursor.getInt(cursor.getColumnIndex("id_comerc")));
			subjects[i].setType(cursor.getInt(cursor.getColumnIndex("type")));
			subjects[i].setTitle(cursor.getString(cursor.getColumnIndex("title")));
			subjects[i].setEmail(cursor.getString(cursor.getColumnIndex("mail")));
			subjects[i].setDescription(cursor.getString(cursor.getColumnIndex("description")));
			subjects[i].setLink(cursor.getString(cursor.getColumnIndex("link")));
			subjects[i].setAddress(cursor.getString(cursor.getColumnIndex("address")));
			subjects[i].setPhone(cursor.getString(cursor.getColumnIndex("phone")));
			subjects[i].setPosLong(cursor.getString(cursor.getColumnIndex("pos_long")));
			subjects[i].setPosLat(cursor.getString(cursor.getColumnIndex("pos_lat")));
			subjects[i].setNoVotes(cursor.getInt(cursor.getColumnIndex("no_votes")));
			subjects[i].setAvgVotes(cursor.getString(cursor.getColumnIndex("avg_vote")));
			subjects[i].setColor(cursor.getString(cursor.getColumnIndex("color")));
			
			if(i < cursor.getCount() - 1)
				cursor.moveToNext();
		}							
		
		cursor.close();			
		db.close();
		
		return subjects;
	}

	/**
	 * Returns the rows whose id_parent is 1, sorted by title, with only id, title and color set.
	 * Unlike the other list methods it returns null, not an empty array, when nothing matches, so
	 * callers must check for null.
	 */
	public static Subject[] getSubjects(Context context) {
		SQLiteDatabase db;
		Cursor cursor;
		db = new DatabaseHelper(context).getReadableDatabase();
		cursor = db.query(true, "ct_subject", new String[] {"id","title","color"},"id_parent=1", null, null, null, "title", null);
		
		if(cursor.getCount() == 0)
		{
			cursor.close();
			db.close();
			return null;	//no record
		}
		
		Subject subjects[] = new Subject[cursor.getCount()];
		cursor.moveToFirst();		
		for(int i=0;i<cursor.getCount();i++)
		{
			subjects[i] = new Subject();
			subjects[i].setId(cursor.getInt(cursor.getColumnIndex("id")));
			subjects[i].setTitle(cursor.getString(cursor.getColumnIndex("title")));
			subjects[i].setColor(cursor.getString(cursor.getColumnIndex("color")));
			if(i < cursor.getCount() - 1)
				cursor.moveToNext();
		}							
		
		cursor.close();			
		db.close();
		
		return subjects;
	}
	
	//------------------------------------------- Subject rating ------------------------------
	
	public String getRating(Context context)
	{
		// Reads avg_vote from ct_rating for this subject's id, which is a different table from the
		// avg_vote column that fills avgVotes; null when ct_rating has no row for it.
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		Cursor cursor = db.query(true, "ct_rating", new String[] {"avg_vote"}, "id_subject="+getId(), null, null, null, null, null);
		
		if(cursor.getCount() == 0)
		{
			cursor.close();
			db.close();
			return null;
		}
		
		cursor.moveToFirst();
		String vote = cursor.getString(cursor.getColumnIndex("avg_vote"));
		cursor.close();
		db.close();
		
		return vote;
	}
	
	/**
	 * Save vote. If the user has no stored vote for the subject, the vote is inserted;
	 * the user rating is then updated.
	 * @param context
	 * @param vote
	 */
	public void saveRating(Context context, int vote)
	{
		// The vote is stored as its decimal string. The existence check reads ct_user_rating, the
		// table both writes go to. The update runs on every call, including right after the
		// insert.
		ContentValues valuesToInsert = new ContentValues();
		valuesToInsert.put("id_subject", id);
		valuesToInsert.put("vote", String.valueOf(vote));
		
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		Cursor cursor = db.query(true, "ct_user_rating", new String[] {"vote"}, "id_subject="+getId(), null, null, null, null, null);
		
		// On the first vote, for example 4, a row with this id_subject and vote "4" is inserted,
		// and the update below then writes the same values again.
		if(cursor.getCount() == 0)
		{
			cursor.close();
			db.close();
			
			db = new DatabaseHelper(context).getWritableDatabase();
			db.insert("ct_user_rating", "NULL", valuesToInsert);
			db.close();
		}
		
		cursor.moveToFirst();
		
		cursor.close();
		db.close();
		
		db = new DatabaseHelper(context).getWritableDatabase();
		db.update("ct_user_rating", valuesToInsert, "id_subject="+getId(), null);
		db.close();
	}
	
	//------------------------------------------- Subject pins ------------------------------
	
	/**
	 * Loads the pin matching the subject color from the assets,
	 * falling back to the default marker.
	 */
	public Drawable getAppropriatePinForSubject(Context context)
	{
		Drawable marker;
		// This default marker is what the method returns if the asset below cannot be opened.
		marker = context.getResources().getDrawable(R.drawable.defaultmarker);

		AssetManager mngr = context.getAssets();
		BitmapFactory.decodeResource(context.getResources(), R.drawable.defaultmarker);
		
		InputStream is = null;
		try
		{
			is = mngr.open(getColor()+".png");
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			marker = new BitmapDrawable(bitmap);
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// The stream is closed in finally so it is released both after a successful decode and
			// after a failure while decoding.
			if(is != null)
			{
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}			
		}

		return marker;
	}
}
