/*
 * Activity that shows one full-screen ListView filled by HolidaysAdapter. startHolidaysActivity is
 * the static entry that opens it with an explicit intent.
 */
package com.brareno.crotune.serviceinfo.holidays;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

/**
 * Lists the public holidays.
 */
public class HolidaysViewActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ListView holidays = new ListView(this);
		holidays.setAdapter(new HolidaysAdapter(this));
		setContentView(holidays);
	}

	/**
	 * The intent names the class, so the given context starts this activity directly.
	 */
	public static void startHolidaysActivity(Context context)
	{
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setClass(context, HolidaysViewActivity.class);
		context.startActivity(intent);
	}
}
