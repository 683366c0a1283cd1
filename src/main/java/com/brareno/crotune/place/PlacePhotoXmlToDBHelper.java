/*
 * Configures the shared PhotoToDBHelper for place photos by supplying the storage folder and the
 * photo base URL; the folder must match the one Place reads photo files from.
 */
package com.brareno.crotune.place;

import com.brareno.crotune.data.PhotoToDBHelper;

public class PlacePhotoXmlToDBHelper extends PhotoToDBHelper {	
	private static final long serialVersionUID = -2345644071696159053L;

	public PlacePhotoXmlToDBHelper(String urlSuffix) {
		super(urlSuffix);
	}

	@Override
	public String getFolderRelativePath() {
		return "/crotune/places/";
	}

	@Override
	public String getPhotosUrl() {
		return PlaceDataDefinition.PHOTO_URL;
	}
	
	
}
