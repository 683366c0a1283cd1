/*
 * Holds one process-wide list of photo helpers that were not downloaded. Callers add entries
 * through the synchronized put method and get back the same list object the instance holds, or
 * check whether it is empty.
 */
package com.brareno.crotune.data;

import java.util.ArrayList;

public class PhotoDownloadStatus
{
	private static PhotoDownloadStatus singleton = null;
	private ArrayList<PhotoToDBHelper> notDownloadedList; 
	
	public PhotoDownloadStatus()
	{
		notDownloadedList = new ArrayList<PhotoToDBHelper>();
	}
	
	/**
	 * Creates the shared instance on the first call and returns it afterwards.
	 */
	public static PhotoDownloadStatus getInstance()
	{
		if (singleton == null)
		{
			singleton = new PhotoDownloadStatus();
		}
		return singleton;
	}
	
	public synchronized void putNotDowloadedObject(PhotoToDBHelper object)
	{
		this.notDownloadedList.add(object);
	}
	
	public ArrayList<PhotoToDBHelper> getNotDownloadedImages()
	{
		return this.notDownloadedList;
	}
	
	public boolean isEmpty()
	{
		return (this.notDownloadedList.size() == 0);
	}
}
