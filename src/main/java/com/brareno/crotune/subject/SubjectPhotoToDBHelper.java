package com.brareno.crotune.subject;

import com.brareno.crotune.data.PhotoToDBHelper;

public class SubjectPhotoToDBHelper extends PhotoToDBHelper {
	/**
	 * Keep this value fixed so that serialized instances stay compatible.
	 */
	private static final long serialVersionUID = -3009683514136010176L;

	public SubjectPhotoToDBHelper(String rootFolderName) {
		super(rootFolderName);
	}

	@Override
	public String getPhotosUrl() {
		return SubjectDataDefinition.PHOTO_URL;
	}

	/**
	 * The path keeps both its leading and trailing slash. The method name is spelled as the
	 * overridden method requires.
	 */
	@Override
	public String getFoldeRelativePath() {
		return "/crotune/subjects/";
	}

}
