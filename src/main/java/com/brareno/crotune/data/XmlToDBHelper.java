package com.brareno.crotune.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;
import android.util.Xml;

import com.brareno.crotune.IConstants;
import com.brareno.crotune.Utils;
import com.brareno.crotune.data.delete.DeleteXmlToDBHelper;
import com.brareno.crotune.errorhandling.CrotuneException;
import com.brareno.crotune.errorhandling.ErrorCode;
import com.brareno.crotune.language.Language;
import com.brareno.crotune.language.Messages;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 
 * Base class for XmlToDBHelpers such as EventsXmlToDbHelper, PlacesXmlToDbHelper etc.
 * 
 */
public abstract class XmlToDBHelper {
	
	//----------------- members -------------- BEGIN
	
	private XmlPullParser m_xmlParser;
	
	private InputStream m_xmlInputStream;
	
	//----------------- members -------------- END
	
	
	//----------------- constructor -------------- BEGIN
	
	protected XmlToDBHelper() {		
	}
	
	//----------------- constructor -------------- END

	
	 //----------------- public methods -------------- BEGIN
	
	
	/**
	 * 
	 * Returns list of all photos that are included in this xml file.
	 * Should be overrided for the xml files that have photos to download.
	 * 
	 * @return List of PhotosToDbHelper
	 */
	public List<PhotoToDBHelper> getPhotosToDBHelper(){
		// Null means "no photos"; callers check for null before iterating.
		return null;
	}
	
	
	/**
	 * 
	 * Releases the pull parser of the xml file.
	 * 
	 */
	public void releaseXmlParser() throws IOException{
		// Closes the saved file and drops the parser, so another downloadFile is needed before
		// saveToDB can run again.
		if (m_xmlInputStream != null)
			m_xmlInputStream.close();
		m_xmlParser=null;
	}
	
	
	/**
	 * 
	 * Method that returns pull parser of xml file.
	 * 
	 * @return XmlPullParser
	 */
	public XmlPullParser getXmlParser() {
		return m_xmlParser;
	}
	

	/**
	 * Downloads file from cro tune server and saves it to sdcard.
	 * 
	 */
	public void downloadFile(Context context) throws MalformedURLException, XmlPullParserException {		
		m_xmlParser = Xml.newPullParser();
		
		StringBuilder downloadURLbuilder = new StringBuilder();
		// Path segments are appended in order. With no stored timestamp the URL is getXmlUrl() +
		// "/0/" + language + "/1/2".
		for (String downloadArgument : getDownloadUrlArguments(context)) {
			downloadURLbuilder.append("/").append(downloadArgument);
		}
		URL downloadURL = new URL(getXmlUrl() + downloadURLbuilder.toString());
		
		// create stream from downloaded file
		m_xmlInputStream = getXMLInputStream(downloadURL);
		m_xmlParser.setInput(m_xmlInputStream, "UTF-8");		
	}
	
	//----------------- public methods -------------- END

	
	
	//----------------- private/protected methods --------------- BEGIN
	
	/**
	 * Creates input stream using save xml file downloaded from server.
	 * @return Input stream of saved xml file; throws CrotuneException if an exception occured.
	 */
	private InputStream getXMLInputStream(URL url) {

		// Saves the whole response to temp.xml, overwriting it, then returns a stream on that
		// file. Every helper shares that one file, so parsing of one file must finish before the
		// next download; UpdateThread runs them strictly one after another.
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(url.toString());
			HttpResponse response = httpClient.execute(httpGet);
			HttpEntity entity = response.getEntity();
			InputStream is = entity.getContent();  

			FileOutputStream fos = null;
			String tempFilePath = Environment.getExternalStorageDirectory().getPath() + "/crotune/" + "temp.xml";

			if (IConstants.isLoggingEnabled)
				Log.i("DEBUGSTR", url.toString());

			// create file on sd card if its needed then get stream to put data into it
			Utils.createFileOnExternalStorage("/crotune/", "temp.xml");
			fos = new FileOutputStream(tempFilePath, false);

			// Copies in 1024-byte chunks until read returns -1 at end of stream.
			byte[] buffer = new byte[1024];
			int byteRead = 0;

			try {
				while ((byteRead = is.read(buffer)) != -1) {
					fos.write(buffer, 0, byteRead);
				}
			} finally {
				fos.close();
				is.close();
			}

			return new FileInputStream(tempFilePath);
		} catch (Exception e) {
			// Any failure is wrapped as ERROR_2; the caller wraps it again as ERROR_41.
			throw new CrotuneException(Messages.getInstance().errorWhileDownloadingXMLFromServer(), ErrorCode.ERROR_2, e);
		}

	}
	
	private static String[] getDownloadUrlArguments(Context context) {
		return new String[] { getLastUpdateTimeStamp(context), Language.getUsedLanguage(context), "1", "2" };
	}
	
	/**
	 * Returns last sync timestamp for getting only rows reated after that time
	 */
	private static String getLastUpdateTimeStamp(Context context) {

		// Used when the timestamp table is empty. Otherwise only the first row returned is read.
		String timeStamp = "0";
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();

		Cursor cursor = db.query(true, "timestampTable", new String[] { "timestamp" }, null, null, null, null, null, null);
		if (cursor.getCount() == 0) {
			cursor.close();
			db.close();
			return timeStamp;
		}
		cursor.moveToFirst();
		timeStamp = cursor.getString(cursor.getColumnIndex("timestamp"));
		cursor.close();
		db.close();
		return timeStamp;
	}
	

	//----------------- private/protected methods -------------- END
	

	//----------------- methods to override --------------- BEGIN
	
	
	/**
	 * This will be exectued for each column in row.
	 */
	public abstract void putValueIntoMap(String columnName, String columnValue, ContentValues values);			
	
	
	/**
	 * 
	 * Is used for key column when deleting or creating values in db. For tables that values have no unique id it returns null.
	 * 
	 */
	public abstract String getIDColumn();
	
	
	/**
	 * 
	 * Tag that represents db row.
	 * 
	 */
	public abstract String getRecordName();
	
	
	/**
	 * 
	 * Table name in DB.
	 * 
	 */
	public abstract String getTableName();
	
	
	/**
	 * 
	 * Calss that is used as column specification.
	 * 
	 */
	public abstract Class<?> getDataDefinitionClass();
	
	
	/**
	 * 
	 * Xml file url.
	 * 
	 */
	public abstract String getXmlUrl();	
	
	
	/**
	 * 
	 * Returns tag in xml document that indicates timestamp, null if there is no such tag.
	 * 
	 * @return Timestamp tag in xml document
	 */
	public abstract String getTimeStampTag();
	
	
	//----------------- methods to override -------------- END
	
	
	/**
	 * Reads all values from xmlParser and saves them to DB.
	 * 
	 * @return Largest timestamp found in the xml file
	 */
	public Long saveToDB(Context context) throws XmlPullParserException, IOException {
		// Tables without an ID column are emptied first and refilled from the file. Tables with an
		// ID are updated or inserted row by row.
		Long maxTimeStamp=0L;
		// delete values from table if there is now ID col for update and insert operation
		if (getIDColumn() == null) {
			SQLiteDatabase db = (new DatabaseHelper(context)).getWritableDatabase();
			db.delete(getTableName(), null, null);
			db.close();
		} 

		// loop has to run trough all xml-ml file and save all data
		int eventType;
		String lastTag = null;
		ContentValues values = null;
		// Each record tag flushes the previous record and starts a new one; the last record is
		// flushed after the loop. Only non-empty column or timestamp tags are noted, so their text
		// is what gets stored.
		for (eventType = m_xmlParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = m_xmlParser.next()) {

			switch (eventType) {
			case XmlPullParser.START_TAG:
				String tmpTag = m_xmlParser.getName();
				if (tmpTag.compareTo(getRecordName()) == 0) {
					// insert old row values to db
					if (values != null) {
						insertOrUpdateRecord(context, values);
					}
					// create new values map
					values = new ContentValues();
				} else if ((Utils.isColumnName(tmpTag, getDataDefinitionClass()) || (tmpTag.equals(getTimeStampTag())))
						&& m_xmlParser.isEmptyElementTag() == false) {
					// note value if not empty between start and end tag
					// identifier
					lastTag = tmpTag;
				}
				break;

			case XmlPullParser.TEXT:
				// text of a noted column or timestamp tag
				if (lastTag != null) {
					String text = m_xmlParser.getText();
					//if this is timestamptag record largest timestamp 
					if ((getTimeStampTag()!=null)&&(lastTag.equals(getTimeStampTag()))){
						Long timeStamp;
						try {
							// An unparsable timestamp counts as 0 and so never raises the maximum.
							timeStamp=Long.parseLong(text);
						} catch (Exception e) {
							timeStamp=0L;
						}
						if (timeStamp>maxTimeStamp)
							maxTimeStamp=timeStamp;
					}else{
					//insert column name and its value into map
						try {
						// A dropped record stays null until the next record tag.
						if (values != null)
							putValueIntoMap(lastTag, text, values);
						} catch (CrotuneException e) {
							// ERROR_33 and ERROR_34 abort the whole file. Any other error drops
							// only the current record: values becomes null, so that record is not
							// written at the next record tag or at the end.
							if((e.getErrorCode()==ErrorCode.ERROR_33)||(e.getErrorCode()==ErrorCode.ERROR_34)){
								throw e;
							}else{
								if (IConstants.isLoggingEnabled)
									Log.e("crotune", String.format(Messages.getInstance().errorWhileInsertingRecord(), values.toString()), e);
								values = null;
							}
						}
						lastTag = null;
					}
				}
				break;
			case XmlPullParser.END_TAG:
			case XmlPullParser.START_DOCUMENT:
			default:
			}
		}
		// insert old row values to db
		if (values != null) {
			insertOrUpdateRecord(context, values);
		}
		return maxTimeStamp;
	}

	/**
	 * 
	 * Helper method that inserts or updates new record in DB.
	 * 
	 * @param values - Row values.
	 */
	private void insertOrUpdateRecord(Context context, ContentValues values) {
		// if table has no ID insert values to db
		if (getIDColumn() == null) {
			SQLiteDatabase db = (new DatabaseHelper(context)).getWritableDatabase();
			// "NULL" is the null-column hack, which lets an empty ContentValues still produce a
			// valid INSERT.
			db.insert(getTableName(), "NULL", values);
			db.close();
			// if values has ID, read that id
		} else {

			// if current XML2DBhelper is DeleteXml2DBhelper then delete
			// subject and related images
			if (this.getClass().equals(DeleteXmlToDBHelper.class)) {
				// Rows of the delete file remove subjects instead of being stored.
				DeleteXmlToDBHelper.deleteSubjects(context, values);
			} else {
				// update value if present or insert new
				SQLiteDatabase db = (new DatabaseHelper(context)).getReadableDatabase();
				String selection;
				int count;
				try {
					selection = getIDColumn() + "=" + values.getAsInteger(getIDColumn());
				} catch (Exception e) {
					throw new CrotuneException("ID column must be integer type", ErrorCode.ERROR_20);
				}
				Cursor cursor = db.query(getTableName(), new String[] { getIDColumn() }, selection, null, null, null,
						null);
				count = cursor.getCount();

				cursor.close();
				db.close();

				if (count == 0) {
					db = new DatabaseHelper(context).getWritableDatabase();
					// A failed insert returns -1 and is only logged; the import continues.
					if (db.insert(getTableName(), "NULL", values) == -1 && IConstants.isLoggingEnabled) {
						Log.e("crotune", String.format("Error while inserting record to db: %s", values.toString()));
					}
				} else {
					//value id present do update
					db = new DatabaseHelper(context).getWritableDatabase();
					// Overwrites only the columns present in values for the row with this ID.
					db.update(getTableName(), values, selection, null);
				}
				db.close();
			}
		}

	}
}
