/*
 * Declares one method that builds an empty local list of photo helpers.
 */
package com.brareno.crotune;

import com.brareno.crotune.data.PhotoToDBHelper;

import java.util.ArrayList;
import java.util.List;

public class trtr
{
	
	
	public void getPhotosToDownload()
	{
		List<PhotoToDBHelper> rezList = new ArrayList<PhotoToDBHelper>();
	}
	
}
