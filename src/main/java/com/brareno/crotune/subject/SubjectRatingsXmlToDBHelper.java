/*
 * Adapts XmlToDBHelper to rating records. It takes the table, the id column, the timestamp tag and
 * the download address from SubjectRatingDataDefinition, and converts each parsed field before it
 * goes into ContentValues.
 */
package com.brareno.crotune.subject;

import android.content.ContentValues;

import com.brareno.crotune.data.XmlToDBHelper;
import com.brareno.crotune.errorhandling.CrotuneException;
import com.brareno.crotune.errorhandling.ErrorCode;
import com.brareno.crotune.language.Messages;

public class SubjectRatingsXmlToDBHelper extends XmlToDBHelper {

	private static SubjectRatingsXmlToDBHelper m_subjectRatingTableHelper;
	
	private SubjectRatingsXmlToDBHelper(){}
	
	public static SubjectRatingsXmlToDBHelper getInstance(){
		// The field is never assigned, so each call builds a new instance.
		return (m_subjectRatingTableHelper == null) ? new SubjectRatingsXmlToDBHelper() : m_subjectRatingTableHelper;
	}
	
	@Override
	public Class<?> getDataDefinitionClass() {
		return SubjectRatingDataDefinition.class;
	}

	@Override
	public String getIDColumn() {
		return SubjectRatingDataDefinition.COL_ID;
	}

	@Override
	public String getRecordName() {
		return SubjectRatingDataDefinition.ROW;
	}

	@Override
	public String getTableName() {
		return SubjectRatingDataDefinition.TABLE_NAME;
	}

	@Override
	public String getTimeStampTag() {
		return SubjectRatingDataDefinition.TIMESTAMP;
	}

	@Override
	public String getXmlUrl() {
		return SubjectRatingDataDefinition.XML_URL;
	}

	@Override
	public void putValueIntoMap(String key, String value, ContentValues map) {
		try {
			// id and id_subject are parsed as integers, so "12" is stored as 12, while "x" raises
			// NumberFormatException, which is wrapped below. no_votes and avg_vote stay strings.
			// Any other key, timestamp included, is dropped, and a null key fails on compareTo and
			// is wrapped too.
			if (key.compareTo(SubjectRatingDataDefinition.COL_ID) == 0
					|| key.compareTo(SubjectRatingDataDefinition.COL_SUBJECT_ID) == 0) {
				map.put(key, Integer.parseInt(value));
			} else if (key.compareTo(SubjectRatingDataDefinition.COL_NO_VOTES) == 0
					|| key.compareTo(SubjectRatingDataDefinition.COL_AVG_VOTE) == 0) {
				map.put(key, value);
			}
		}
		catch(CrotuneException e){
			throw e;
		} catch (Exception e) {
			throw new CrotuneException(
					Messages.getInstance().errorWhileParsingSubjectRatingsXML(),
					ErrorCode.ERROR_22, e);
		}
	}

}
