package com.brareno.crotune;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The start command: launches TabHostActivity in Robolectric as the launcher does on a device with
 * external storage mounted, lets it settle, prints what the screen shows and writes PNGs of the
 * window and of a dialog on it to target/. It does the host's part only: no clicks, no data.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart
{
	public static void main(String[] args)
	{
		Result result = JUnitCore.runClasses(AppStart.class);
		for (Failure failure : result.getFailures())
			System.err.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws IOException, InterruptedException
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Activity activity = Robolectric.buildActivity(TabHostActivity.class, launcher).setup().get();
		for (int i = 0; i < 10; i++)
		{
			Host.idle();
			Thread.sleep(100);
		}

		View window = activity.getWindow().getDecorView();
		System.out.println("== Window\n" + Host.text(window));
		save(window, "start-window.png");
		Dialog dialog = Host.shownDialog();
		if (dialog != null)
		{
			View dialogView = dialog.getWindow().getDecorView();
			System.out.println("== Dialog\n" + Host.text(dialogView));
			save(dialogView, "start-dialog.png");
		}
	}

	private static void save(View view, String name) throws IOException
	{
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File("target", name);
		try (FileOutputStream out = new FileOutputStream(file))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("written: " + file.getPath());
	}
}
