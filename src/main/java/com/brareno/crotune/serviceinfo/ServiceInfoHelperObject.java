/*
 * Holds a drawable and a title string that getInfoData returns, so that getView can fill one row.
 */
package com.brareno.crotune.serviceinfo;

import android.graphics.drawable.Drawable;

public class ServiceInfoHelperObject 
{
	private Drawable drawable = null;
	private String textValue = "";
	
	public ServiceInfoHelperObject(Drawable d, String value)
	{
		drawable = d;
		textValue = value;
	}
	
	public Drawable getDrawable()
	{
		return drawable;
	}
	
	public String getTitleValue()
	{
		return textValue;
	}
}
