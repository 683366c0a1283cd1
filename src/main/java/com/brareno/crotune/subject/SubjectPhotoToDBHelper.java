/*
 * Points the generic photo helper at the subject photo URL prefix and the /crotune/subjects/
 * folder; the file name passes straight to PhotoToDBHelper.
 */
package com.brareno.crotune.subject;

import com.brareno.crotune.data.PhotoToDBHelper;

public class SubjectPhotoToDBHelper extends PhotoToDBHelper {
	private static final long serialVersionUID = -3009683514136010176L;

	public SubjectPhotoToDBHelper(String fileName) {
		super(fileName);
	}

	@Override
	public String getPhotosUrl() {
		return SubjectDataDefinition.PHOTO_URL;
	}

	/**
	 * The path keeps both its leading and trailing slash.
	 */
	@Override
	public String getFolderRelativePath() {
		return "/crotune/subjects/";
	}

}
