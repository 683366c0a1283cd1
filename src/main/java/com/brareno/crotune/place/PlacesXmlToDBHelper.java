/*
 * Turns one place record from the XML feed into ContentValues for the ct_city table, storing
 * id-like properties as integers and coordinates and titles as strings. Each non-blank photo value
 * also adds a photo helper to a list, which getPhotosToDBHelper() returns after parsing. The other
 * overrides give the base XmlToDBHelper the record tag, table, id column, timestamp tag, data
 * definition class and feed address.
 */
package com.brareno.crotune.place;

import android.content.ContentValues;
import android.util.Log;

import com.brareno.crotune.data.PhotoToDBHelper;
import com.brareno.crotune.data.XmlToDBHelper;
import com.brareno.crotune.errorhandling.CrotuneException;
import com.brareno.crotune.errorhandling.ErrorCode;
import com.brareno.crotune.language.Messages;

import java.util.ArrayList;
import java.util.List;

public class PlacesXmlToDBHelper extends XmlToDBHelper {

	/**
	 * Grows by one helper per non-blank photo property across all putValueIntoMap calls on this
	 * instance.
	 */
	private List<PhotoToDBHelper> m_placePhotosToDBHelper;

	private static PlacesXmlToDBHelper m_placeTableHelper;

	private PlacesXmlToDBHelper() {
		m_placePhotosToDBHelper = new ArrayList<PhotoToDBHelper>();
	}

	/**
	 * When m_placeTableHelper is null, each call returns a new helper with its own empty photo
	 * list.
	 */
	public static PlacesXmlToDBHelper getInstance() {
		return m_placeTableHelper == null ? new PlacesXmlToDBHelper()
				: m_placeTableHelper;
	}

	@Override
	public List<PhotoToDBHelper> getPhotosToDBHelper() {
		return m_placePhotosToDBHelper;
	}

	/**
	 * Property names outside the three groups are ignored; a non-numeric value such as "12a" for
	 * an integer column fails parsing and is rethrown as a CrotuneException with ERROR_27.
	 */
	@Override
	public void putValueIntoMap(String propertyName, String propertyValue,
			ContentValues map) {
		try {
			// integer columns first, then text columns, then the photo column
			if (propertyName.compareTo("id") == 0
					|| propertyName.compareTo("id_parent") == 0
					|| propertyName.compareTo("id_comerc") == 0
					|| propertyName.compareTo("placement") == 0)
				map.put(propertyName, Integer.parseInt(propertyValue));
			else if (propertyName.compareTo("title") == 0
					|| propertyName.compareTo("pos_long") == 0
					|| propertyName.compareTo("pos_lat") == 0
					|| propertyName.compareTo("id_comerc") == 0
					|| propertyName.compareTo("placement") == 0) {
				map.put(propertyName, propertyValue);
			} else if (propertyName.compareTo("photo") == 0) {
				// A null or blank photo adds no helper, but the value is still put into the map.
				if (propertyValue != null && !propertyValue.trim().equals(""))
					m_placePhotosToDBHelper.add(new PlacePhotoXmlToDBHelper(
							propertyValue));

				map.put(propertyName, propertyValue);
			}
		} catch (CrotuneException e) {
			// Logged and rethrown unchanged, so it keeps its own error code instead of getting
			// ERROR_27.
			Log.i("crotune", "Invalid place");
			throw e;
		} catch (Exception e) {
			throw new CrotuneException(Messages.getInstance()
					.errorWhileParsingPlaceXML(), ErrorCode.ERROR_27, e);
		}
	}

	/**
	 * The record tag and the table name are the same string.
	 */
	@Override
	public String getRecordName() {
		return "ct_city";
	}

	@Override
	public String getXmlUrl() {
		return "http://www.travel-guide.example/update/now/ct_city";
	}

	@Override
	public String getIDColumn() {
		return "id";
	}

	@Override
	public Class<?> getDataDefinitionClass() {
		return PlaceDataDefinition.class;
	}

	@Override
	public String getTableName() {
		return "ct_city";
	}

	@Override
	public String getTimeStampTag() {
		return "timestamp";
	}
}
