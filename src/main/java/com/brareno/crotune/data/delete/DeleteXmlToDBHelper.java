package com.brareno.crotune.data.delete;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.brareno.crotune.IConstants;
import com.brareno.crotune.data.DatabaseHelper;
import com.brareno.crotune.data.XmlToDBHelper;
import com.brareno.crotune.errorhandling.CrotuneException;
import com.brareno.crotune.errorhandling.ErrorCode;
import com.brareno.crotune.language.Messages;

/**
 * Class, that helps <code>Crotune</code> program to update data.<br>
 * This class as addition to information-databases contains a table of ID of those subject, that have been deleted on server database.<br>
 * Closed data can be used by <code>Crotune</code> to remove information, that no longer exists.
 */
public class DeleteXmlToDBHelper extends XmlToDBHelper {

	/** Shared exemplar of this class, returned by <code>getInstance</code> */
	private static DeleteXmlToDBHelper m_deleteSubjectTableHelper = null;
	
	/**
	 * Method, that returns an exemplar of <code>DeleteXmlToDBHelper</code>.<br>
	 * Exemplar can be only one.<br>
	 * Using several exemplars of <code>DeleteXmlToDBHelper</code> can cause an collision of Crotune information.
	 * @return {@link DeleteXmlToDBHelper} exemplar
	 */
	public static DeleteXmlToDBHelper getInstance() {
		
		// Created on first call; every later call returns that same object.
		if (m_deleteSubjectTableHelper == null)
			m_deleteSubjectTableHelper = new DeleteXmlToDBHelper ();
		return m_deleteSubjectTableHelper;
		
	}
	
	@Override
	public Class<?> getDataDefinitionClass() {
		return DeleteDataDefinition.class;
	}

	@Override
	public String getIDColumn() {
		return DeleteDataDefinition.COL_ID;
	}

	@Override
	public String getRecordName() {
		return DeleteDataDefinition.ROW;
	}

	@Override
	public String getTableName() {
		return DeleteDataDefinition.TABLE_NAME;
	}

	@Override
	public String getTimeStampTag() {
		return DeleteDataDefinition.TIMESTAMP;
	}

	@Override
	public String getXmlUrl() {
		return DeleteDataDefinition.XML_URL;
	}

	@Override
	public void putValueIntoMap(final String tagName, final String tagValue, ContentValues map) {
		
		try{
			// Only id, id_subject and table are stored; other tags, timestamp included, are
			// skipped. Both id values must parse as int.
			if ( (tagName.compareTo(DeleteDataDefinition.COL_ID) == 0) || (tagName.compareTo(DeleteDataDefinition.COL_ID_SUBJECT) == 0)  ) {
				int iVal = Integer.parseInt(tagValue);
				map.put(tagName, iVal);
			}
			else if (tagName.compareTo(DeleteDataDefinition.COL_TABLE) == 0) {
				map.put(tagName, tagValue);
			}
		} catch (CrotuneException e) {
			// Rethrown as is, so it is not wrapped a second time.
			throw e;
		} catch (Exception e) {
			// Number parse failures and a null tag name end here as ERROR_25.
			throw new CrotuneException(Messages.getInstance().errorWhileParsingDeleteXML(), ErrorCode.ERROR_25, e);
		}
		
	}
	
	/**
	 * Method that removes all data from database, that for some reason have to be removed\deleted
	 * 
	 * @param context Context of the application.<br>
	 * Used for making connection with database.
	 * @param cv Row with information about the object being deleted.
	 */
	public static void deleteSubjects (Context context, ContentValues cv) {
		
		try {
			
			// id_subject names a row in the table given by the table column: id_subject 7 with
			// table T deletes the row with id 7 from T.
			String where = "id=?";
			String[] whereArgs = new String[] { String.valueOf(cv.getAsInteger(DeleteDataDefinition.COL_ID_SUBJECT)) };
			String tableName = cv.getAsString(DeleteDataDefinition.COL_TABLE);
			
			DatabaseHelper dbh = new DatabaseHelper(context);
			SQLiteDatabase db = dbh.getWritableDatabase();
			try {
				db.delete(quoteIdentifier(tableName), where, whereArgs);
			} finally {
				db.close();
			}
			
		} catch (Exception e) {
			// Any failure, including a missing table value, is only logged, and only when logging
			// is enabled; callers are not told.
			if (IConstants.isLoggingEnabled)
				Log.e("crotune", "Error while deleting subject", e);
		}
		
	}
	
	/**
	 * Quotes a table name so that it is always read as a single SQL identifier.
	 * 
	 * @param name Table name
	 * @return Quoted table name
	 */
	private static String quoteIdentifier(String name) {
		// Embedded quotes are doubled: my"tab becomes "my""tab".
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}
	
}
