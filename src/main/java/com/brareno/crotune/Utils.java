package com.brareno.crotune;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.brareno.crotune.data.UpdateHelper;
import com.brareno.crotune.errorhandling.CrotuneException;
import com.brareno.crotune.errorhandling.ErrorCode;
import com.brareno.crotune.language.Messages;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Static helpers for bitmaps, strings, external storage and the display. The synchronized methods
 * lock on the class, so only one of them runs at a time.
 */
public class Utils
{
	/**
	 * Draws a gradient over the bottom third of the bitmap and, if given, adds the title
	 *
	 * @param bitmap
	 * @param title
	 * @return the same bitmap with the title drawn on it
	 */
	public static synchronized Bitmap addTitleToBitmap(Bitmap bitmap, String title, final int color, final int textColor)
	{
		// Create a canvas with the bitmap
		Canvas canvas = new Canvas(bitmap);

		// Create a rectangle of the bottom 1/3 of the bitmap
		int startH = (bitmap.getHeight()) * 2 / 3;
		// The bitmap is drawn on in place, so it must be mutable. With a 300x150 bitmap the band
		// starts at y=100, because integer division is used.
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Rect rect = new Rect(0, startH, w, h);

		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		// The gradient runs from the bottom-left corner to the top-right of the band. It holds the
		// solid color over the first 40% and then fades to transparent.
		LinearGradient shader = new LinearGradient(0, bitmap.getHeight(), bitmap.getWidth(), bitmap.getHeight() * 2 / 3, new int[] { color, color, Color.TRANSPARENT }, new float[] { 0.0F, 0.4F, 1.0F }, Shader.TileMode.CLAMP);
		paint.setShader(shader);

		// Draw the rectangle to the canvas
		canvas.drawRect(rect, paint);

		if (!Utils.isNullOrEmpty(title))
		{
			// Now add the text
			paint = new Paint();
			// Text size is a fifth of the height, so a 300x150 bitmap gets 30 px text.
			paint.setTextSize(bitmap.getHeight() / 5);
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(textColor);

			// x is width/30 and the baseline sits at 14/15 of the height, which gives x=10 and
			// y=140 for 300x150.
			canvas.drawText(title, bitmap.getWidth() / 30, bitmap.getHeight() * 14 / 15, paint);
		}

		return bitmap;
	}

	public static synchronized Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels)
	{
		// The result is a new ARGB_8888 bitmap and the input is left unchanged. ARGB_8888 keeps
		// the alpha the transparent corners need.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);
		float roundPx = pixels;

		paint.setAntiAlias(true);
		// Clears the bitmap to fully transparent, so pixels outside the rounded rectangle stay
		// transparent.
		canvas.drawARGB(0, 0, 0, 0);
		// Only the alpha of this mask color matters. It is opaque, so the source is kept at full
		// strength inside the rounded shape.
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps source pixels only where the mask was drawn, which cuts off the corners.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	/**
	 * Returns true, if string is null or empty.
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isNullOrEmpty(String str)
	{
		// Only null and "" count as empty; a blank string such as " " does not.
		return str == null || str.compareTo("") == 0;
	}

	/**
	 * Checks whether the 'name' is a name of database column
	 * 
	 * @param name the name to check
	 * @param dataDefinition data definition for check
	 * @return true if 'name' is a name of a column, otherwise false
	 */
	public static Boolean isColumnName(String name, Class<?> dataDefinition)
	{
		// Iterate through properties in DataDefinition class.
		// Every property that begins with COL_ is a name of a column.
		for (Field field : dataDefinition.getDeclaredFields())
		{
			String columnName;
			try
			{
				// Every declared field is read as a static String, not only the COL_ fields. Any
				// field that is not an accessible static String makes this throw CrotuneException
				// ERROR_1.
				columnName = (String)field.get(null);
			}
			catch (Exception e)
			{
				throw new CrotuneException(String.format("Error occured while getting property value from DataDefinition class (%s)", dataDefinition.getName()), ErrorCode.ERROR_1, e);
			}
			// Only fields whose names start with COL_ count as columns, so TABLE_NAME or TIMESTAMP
			// never match.
			if (field.getName().startsWith("COL_"))
			{
				// The comparison is exact and case-sensitive, and name must not be null.
				if (columnName.compareTo(name) == 0)
				{
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Returns true, if string array is null or empty.
	 * @param array
	 * @return true if array is null or empty
	 */
	public static boolean isNullOrEmpty(String[] array)
	{
		return array == null || array.length == 0;
	}

	/**
	 * Returns true, if integer array is null or empty.
	 * @param array
	 * @return true if array is null or empty
	 */
	public static boolean isNullOrEmpty(Integer[] array)
	{
		return array == null || array.length == 0;
	}

	/**
	 * Crates a GeoPoint for mapactivity
	 * 
	 * @param lat
	 * @param lng
	 * @return
	 */
	public static GeoPoint getGeoPoint(String lat, String lng)
	{
		double d_lat;
		double d_long;
		GeoPoint p = null;

		try
		{
			// Unparseable or null input returns null instead of throwing.
			d_lat = Double.valueOf(lat);
			d_long = Double.valueOf(lng);
		}
		catch (Exception e)
		{
			return p;
		}
		// Converts degrees to integer microdegrees, so "45.815" becomes 45815000. The cast
		// truncates toward zero.
		d_lat *= 1E6;
		d_long *= 1E6;

		p = new GeoPoint((int)d_lat, (int)d_long);

		return p;
	}

	/**
	 * Creates TextView that will display last update time
	 *
	 * @param context
	 * @return TextView
	 */
	public static TextView getLastUpdateTextView(Context context)
	{
		TextView nameTextView = new TextView(context);

		nameTextView.setPadding(10, 10, 10, 10);
		nameTextView.setTextSize(18);
		nameTextView.setTextColor(Color.WHITE);
		nameTextView.setGravity(Gravity.CENTER_HORIZONTAL);
		nameTextView.setText(Messages.getInstance().last_update() + UpdateHelper.getLastUpdateLocalTime(context));

		return nameTextView;
	}

	/**
	 * Reads a file from extranal storage as Bitmap
	 * 
	 * @param folderAbsolutePath path to file
	 * @param fileName name of the file to read
	 * 
	 * @throws if external storage is not mounted it throws CrotuneException with code ERROR_34
	 */
	public static Bitmap getExternalStorageFile(String folderAbsolutePath, String fileName) throws CrotuneException
	{
		Bitmap photo = null;

		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state))
		{
			try
			{
				// folderAbsolutePath is appended directly to the storage root, so it must start
				// with a separator, e.g. "/crotune/commercial/small/".
				File folder = new File(Environment.getExternalStorageDirectory().toString() + folderAbsolutePath);
				File file = new File(folder, fileName);
				// Names that resolve outside the folder, such as "../x.png", are not read, and the
				// method returns null.
				if (isInsideFolder(folder, file))
				{
					// The decoded image is copied as a mutable bitmap in IConstants.BITMAP_CONFIG,
					// so it can be drawn on with a Canvas. A file that cannot be decoded ends up
					// in the catch below.
					photo = BitmapFactory.decodeFile(file.getPath()).copy(IConstants.BITMAP_CONFIG, true);
				}
			}
			catch (Exception e)
			{
				// Read failures are logged when logging is enabled and return null. Only storage
				// that is not mounted throws.
				if (IConstants.isLoggingEnabled)
				{
					Log.e("crotune", String.format("Error while reading file '%s' from external storage", folderAbsolutePath + "/" + fileName), e);
				}
			}
		}
		else
		{
			throw new CrotuneException(Messages.getInstance().externalStorageNotMounted(), ErrorCode.ERROR_34);
		}

		return photo;
	}

	private static boolean isInsideFolder(File folder, File file) throws IOException
	{
		String base = folder.getCanonicalPath();
		// Appending the separator stops a sibling such as "/x/smallx" from passing as inside
		// "/x/small".
		if (!base.endsWith(File.separator))
		{
			base = base + File.separator;
		}
		// Canonical paths resolve ".." and symbolic links, so the check compares the real
		// locations.
		return file.getCanonicalPath().startsWith(base);
	}

	/**
	 * 0 means the width has not been read yet. The first value found is kept for the rest of the
	 * process, and later changes to the display are not seen.
	 */
	private static int displayWidth = 0;

	public static int getDisplayWidth(Context context)
	{
		if (displayWidth == 0)
		{
			WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();

			displayWidth = display.getWidth();
		}

		return displayWidth;
	}

	/**
	 * Draws the drawable into a bitmap that takes the width of screen and uses 16:5 proportions. 
	 * 
	 * @param context
	 * @return
	 */
	public static Bitmap getBitmap(Context context, int resourceID)
	{
		Drawable drawable = context.getResources().getDrawable(resourceID);
		// The width is the screen width and the height is 5/16 of it, so a 480 px screen gives
		// 480x150.
		Bitmap bitmap = Bitmap.createBitmap(getDisplayWidth(context), (int)(5.0 * getDisplayWidth(context) / 16), IConstants.BITMAP_CONFIG);
		Canvas canvas = new Canvas(bitmap);

		drawable.setBounds(0, 0, getDisplayWidth(context), (int)(5.0 * getDisplayWidth(context) / 16));
		drawable.draw(canvas);

		return bitmap;
	}

	/**
	 * Returns application's version name. 
	 * 
	 * @param context
	 * @return version name or Unknown if version name was not found. 
	 */
	public static String getApplicationVersion(Context context)
	{
		// Returned when the package is not found.
		String version = "Unknown";
		try
		{
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = pInfo.versionName;

		}
		catch (PackageManager.NameNotFoundException e)
		{
			// Ok version name will be 'Unknown' :-(
		}

		return version;
	}

	/**
	 * Creates the folder in the external storage directory. If the directories in path do
	 * not
	 * exist, it creates them.
	 * @param path relative to external storage root
	 * @param fileName name of the file
	 */
	public static void createFileOnExternalStorage(String path, String fileName)
	{
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state))
		{
			// Get the path of external storage
			String fullPath = Environment.getExternalStorageDirectory().toString() + path;
			// mkdirs creates any missing parent folders and does nothing if the folder already
			// exists. Its result is not checked.
			File folder = new File(fullPath);

			// If directory does not exists, create it
			folder.mkdirs();
		}
		else
		{
			// Reading from storage uses ERROR_34, while this uses ERROR_33.
			throw new CrotuneException(Messages.getInstance().externalStorageNotMounted(), ErrorCode.ERROR_33);
		}
	}
}
