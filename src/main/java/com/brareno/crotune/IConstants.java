package com.brareno.crotune;

import android.graphics.Bitmap;

/**
 * Application wide constants.
 */
public interface IConstants
{
	/** Writes caught errors and debug lines to the log when true; off in the released app. */
	public static final boolean isLoggingEnabled = false;

	/** Configuration of every bitmap the application creates or copies; it keeps alpha. */
	public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
}
