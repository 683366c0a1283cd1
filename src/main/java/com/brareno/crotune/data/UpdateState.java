/*
 * Update states with fixed int codes for storage. Each constant is a single shared instance, so a
 * pending-photo list set on PHOTOS_NOT_DOWNLOADED is seen by every holder of that constant.
 */
package com.brareno.crotune.data;

import java.util.ArrayList;

public enum UpdateState
{
	XML_FILES_NOT_DOWNLOADED(0),
	FINISHED(1), 
	PHOTOS_NOT_DOWNLOADED(2),
	FIRST_TIME_RUN(3);
	
	private ArrayList<PhotoToDBHelper> m_notDownloadedPhotos;
	private int m_state;
	
	UpdateState(int state)
	{
		this.m_state = state;
	}
	
	public int getValue()
	{
		return this.m_state;
	}
	
	/**
	 * Maps codes 0 to 2 back to constants; 3 and any other value give null.
	 */
	public static UpdateState valueOf(int i)
	{
		UpdateState result = null;
		switch (i)
		{
			case 0:
			{
				result = XML_FILES_NOT_DOWNLOADED;
				break;
			}
			case 1:
			{
				result = FINISHED;
				break;
			}
			case 2:
			{
				result = PHOTOS_NOT_DOWNLOADED;
				break;
			}
			default:
				result = null;
		}
		return result;
	}
	
	public void setNotDownloadedPhotos(ArrayList<PhotoToDBHelper> list)
	{
		this.m_notDownloadedPhotos = list;
	}
	
	public ArrayList<PhotoToDBHelper> getNotDownloadedPhotos()
	{
		return this.m_notDownloadedPhotos;
	}
	
}
