/*
 * Adapts the generic XmlToDBHelper to traffic data by supplying the table, the record name, the
 * data definition class and the download address from TrafficDataDefinition. No ID column and no
 * timestamp tag are given, since both return null.
 */
package com.brareno.crotune.serviceinfo.traffic;

import android.content.ContentValues;

import com.brareno.crotune.data.XmlToDBHelper;
import com.brareno.crotune.errorhandling.CrotuneException;
import com.brareno.crotune.errorhandling.ErrorCode;
import com.brareno.crotune.language.Messages;

public class TrafficXMLToDBHelper extends XmlToDBHelper {

	private static TrafficXMLToDBHelper m_trafficHelper;
	
	private TrafficXMLToDBHelper() {}
	
	/**
	 * The field is never assigned, so each call builds a new instance.
	 */
	public static TrafficXMLToDBHelper getInstance(){
		return (m_trafficHelper == null) ? new TrafficXMLToDBHelper() : m_trafficHelper;
	}
	
	@Override
	public Class<?> getDataDefinitionClass() {
		return TrafficDataDefinition.class;
	}

	@Override
	public String getIDColumn() {
		return null;
	}

	@Override
	public String getRecordName(){
		return TrafficDataDefinition.ROW;
	}
	
	@Override
	public String getTableName() {
		return TrafficDataDefinition.TABLE_NAME;
	}

	@Override
	public String getTimeStampTag() {
		return null;
	}

	@Override
	public String getXmlUrl() {
		return TrafficDataDefinition.XML_URL;
	}

	/**
	 * Each value is stored as a plain string. A CrotuneException passes through unchanged, and any
	 * other failure is wrapped with ERROR_21.
	 */
	@Override
	public void putValueIntoMap(String key, String value, ContentValues map) {
		try{
			map.put(key, value);
		}
		catch(CrotuneException e){
			throw e;
		}
		catch(Exception e){
			throw new CrotuneException(Messages.getInstance().errorWhileDownloadingTrafficXML(), ErrorCode.ERROR_21, e);
		}
	}
	
}
