/*
 * Describes the subject table to the shared XML-to-database import in XmlToDBHelper: record and
 * table names, id and timestamp columns, data definition class and source. putValueIntoMap turns
 * each parsed XML field into a ContentValues entry, parsing integer columns and storing text
 * columns as they are. A non-empty photo value is also queued as a SubjectPhotoToDBHelper, which
 * the import reads through getPhotosToDBHelper. Parse failures are wrapped in a CrotuneException
 * with ERROR_3.
 */
package com.brareno.crotune.subject;

import android.content.ContentValues;

import com.brareno.crotune.data.PhotoToDBHelper;
import com.brareno.crotune.data.XmlToDBHelper;
import com.brareno.crotune.errorhandling.CrotuneException;
import com.brareno.crotune.errorhandling.ErrorCode;
import com.brareno.crotune.language.Messages;

import java.util.ArrayList;
import java.util.List;

public class SubjectsXmlToDBHelper extends XmlToDBHelper {
	/**
	 * Grows across putValueIntoMap calls; it is the same list getPhotosToDBHelper returns, so
	 * photos gathered while parsing are handed to the photo step.
	 */
	private ArrayList<PhotoToDBHelper> m_subjectPhotosToDBHelper;
	
	private SubjectsXmlToDBHelper() {
		m_subjectPhotosToDBHelper = new ArrayList<PhotoToDBHelper>();
	}
	
	private static SubjectsXmlToDBHelper m_subjectTableHelper;
	
	
	/**
	 * Builds a new helper, with its own empty photo list, whenever m_subjectTableHelper is null;
	 * the constructor does not set that field.
	 */
	public static SubjectsXmlToDBHelper getInstance() {
		if(m_subjectTableHelper == null)
			return new SubjectsXmlToDBHelper();
		return m_subjectTableHelper;
	}

	@Override
	public String getRecordName() {
		return "ct_subject";
	}

	@Override
	public String getXmlUrl() {
		return "http://www.updates.example/update/now/ct_subject";
	}

	@Override
	public String getIDColumn() {
		return "id";
	}

	@Override
	public Class<?> getDataDefinitionClass() {
		return SubjectDataDefinition.class;
	}

	@Override
	public String getTableName() {
		return "ct_subject";
	}

	@Override
	public String getTimeStampTag() {
		return "timestamp";
	}
	
	@Override
	public List<PhotoToDBHelper> getPhotosToDBHelper() {
		return m_subjectPhotosToDBHelper;
	}

	@Override
	public void putValueIntoMap(String key, String value, ContentValues map) {
		// A null map makes the call do nothing.
		if (map == null)
			return;

		try {
			// Integer columns: "12" is stored as 12, while a non-numeric or null value makes
			// parseInt throw, which the catch below wraps as ERROR_3.
			if (key.compareTo("id") == 0
					|| key.compareTo("id_parent") == 0
					|| key.compareTo("no_votes") == 0
					|| key.compareTo("id_comerc") == 0
					|| key.compareTo("id_city") == 0
					|| key.compareTo("placement") == 0
					|| key.compareTo("type") == 0)
				map.put(key, Integer.parseInt(value));

			else if (key.compareTo("title") == 0
					|| key.compareTo("description") == 0
					|| key.compareTo("link") == 0
					|| key.compareTo("address") == 0
					|| key.compareTo("phone") == 0
					|| key.compareTo("pos_lat") == 0
					|| key.compareTo("pos_long") == 0
					|| key.compareTo("mail") == 0
					|| key.compareTo("avg_vote") == 0
					|| key.compareTo("color") == 0)
				map.put(key, value);

			else if (key.compareTo("photo") == 0) {
				// A blank photo name is not queued for the photo step but is still written to the
				// map.
				if (value != null && !value.trim().equals(""))
					m_subjectPhotosToDBHelper.add(
							new SubjectPhotoToDBHelper(value));
				map.put(key, value);
			}
		} catch (CrotuneException ex) {
			// A CrotuneException passes through unchanged, so only other exceptions are wrapped as
			// ERROR_3.
			throw ex;
		} catch (Exception ex) {
			// The original exception is kept as the cause.
			throw new CrotuneException(
					Messages.getInstance().errorWhileParsingSubjectsXML(),
					ErrorCode.ERROR_3, ex);
		}
	}
}
