/*
 * Gives the shared photo helper the commercial photo URL and the folder path chosen by the caller,
 * either the small or the large commercial folder under external storage.
 */
package com.brareno.crotune.commercial;

import com.brareno.crotune.data.PhotoToDBHelper;

public class CommercialPhotoToDBHelper extends PhotoToDBHelper
{
	private static final long serialVersionUID = 7469102156581717302L;

	private String m_folFolderRelativePath;

	public CommercialPhotoToDBHelper(String photoName, String folderRelativePath)
	{
		super (photoName);
		m_folFolderRelativePath = folderRelativePath;
	}

	@Override
	public String getFolderRelativePath()
	{
		return m_folFolderRelativePath;
	}

	@Override
	public String getPhotosUrl()
	{
		return CommercialDataDefinition.PHOTO_URL;
	}
}
