/*
 * Shows a commercial's small photo from external storage, or the given drawable when there is
 * none, at a height tied to the display width. Clicking it opens the full-screen commercial view
 * when external storage is mounted, and otherwise shows a short toast.
 */
package com.brareno.crotune.commercial;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.brareno.crotune.DefaultImageView;
import com.brareno.crotune.Utils;
import com.brareno.crotune.language.Messages;

public class CommercialImageView extends DefaultImageView
{
	private Integer m_commercID;

	public CommercialImageView(final Context context, Integer commercID, int defaultCommercialResID, boolean keepAspect)
	{
		super(context);
		m_commercID = commercID;

		// The height is about half of the 5/16-of-width banner height that Utils.getBitmap uses.
		// For example, a 480 px wide display gives 480*5/32 = 75, so the minimum is 73 and the
		// maximum is 74.
		setMinimumHeight(Utils.getDisplayWidth(context) * 5 / 32 - 2);
		setMaxHeight(Utils.getDisplayWidth(context) * 5 / 32 - 1);
		
		// This returns null for a missing row or an unreadable file. A CrotuneException for
		// unmounted storage is not caught here and leaves the constructor.
		Bitmap imageBitmap = Commercial.getSmallPhoto(context, m_commercID);

		if (imageBitmap != null)
		{
			setImageBitmap(imageBitmap);
		}
		else
		{
			setImageResource(defaultCommercialResID);
		}
		
		setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{	
				boolean mExternalStorageAvailable = false;

				String state = Environment.getExternalStorageState();
				if (Environment.MEDIA_MOUNTED.equals(state))
				{
					// Ok, we are mounted
					mExternalStorageAvailable = true;
				}

				if (mExternalStorageAvailable)
				{
					// A delay of -1 means the activity never schedules its close timer, so it
					// stays open until the user leaves.
					Commercial.startCommercialViewActivity(context, m_commercID, -1);		
				}
				else
				{
					Toast.makeText(v.getContext(), Messages.getInstance().externalStorageNotMounted(), Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	/**
	 * Sets the bitmap 
	 * 
	 * @param bitmap
	 * @param commercID
	 */
	public void setImageBitmap(Bitmap bitmap, int commercID)
	{
		// The ID is replaced together with the bitmap, so a later click opens the commercial now
		// shown.
		super.setImageBitmap(bitmap);
		m_commercID = commercID;
	}

	public int getCommercID()
	{
		return m_commercID;
	}
}
