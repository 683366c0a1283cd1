/*
 * Full-screen activity that fades in a commercial's large photo, chosen by the ID extra, with a
 * button above it that follows the commercial's link. A subject link opens that subject. A web
 * link first shows the internet connection dialog and then opens a browser. When the delay extra
 * is positive, the activity closes itself on a timer.
 */
package com.brareno.crotune.commercial;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brareno.crotune.Dialogs;
import com.brareno.crotune.R;
import com.brareno.crotune.errorhandling.CrotuneException;
import com.brareno.crotune.errorhandling.ErrorCode;
import com.brareno.crotune.language.Messages;
import com.brareno.crotune.subject.Subject;

import java.util.Timer;
import java.util.TimerTask;

public class CommercialViewActivity extends Activity
{
	/**
	 * This is the intent extra key for the auto-close time in milliseconds. When it is absent the
	 * value read is -1, and no timer is started.
	 */
	public static String DELAY = "delay";
	public static long DEFAULT_DELAY_VALUE = 1000;

	private static long ANIMATION_DURATION = 500;

	private Integer m_commercID;
	
	/**
	 * These values match the commercial COL_TYPE column: 1 is a web address and 2 is a subject ID.
	 */
	public static int TYPE_WWW_LINK = 1;
	public static int TYPE_SUBJECT_IN_DATABASE = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		ImageView imageView = new ImageView(this);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		this.setDefaultKeyMode(Activity.DEFAULT_KEYS_DISABLE);

		// A missing ID extra reads as 0.
		this.m_commercID = getIntent().getIntExtra(CommercialDataDefinition.COL_ID, 0);
		long delay = getIntent().getLongExtra(DELAY, -1);

		Animation animation = new AlphaAnimation(0, 1);
		animation.setDuration(ANIMATION_DURATION);
		imageView.startAnimation(animation);

		Bitmap commercialBitmap = null;
		try
		{
			// This returns null when the row or the file is missing. It throws ERROR_34 when
			// storage is unmounted; finish() then only marks the activity to close, and the layout
			// below is still built.
			commercialBitmap = Commercial.getLargePhoto(this, m_commercID);
		}
		catch (CrotuneException ex)
		{
			if (ex.getErrorCode() == ErrorCode.ERROR_34)
			{
				finish();
			}
		}

		if (commercialBitmap != null)
		{
			imageView.setImageBitmap(commercialBitmap);
		}
		else
		{
			imageView.setImageResource(R.drawable.crotune_logo);
		}
		Button b = getButton();

		LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(android.view.Gravity.CENTER_VERTICAL);
		
		if (m_commercID != null)
		{
			layout.addView(b);
			layout.addView(imageView);
		}

		setContentView(layout);

		if (delay > 0)
		{
			TimerTask closeTask = new TimerTask()
			{
				@Override
				public void run()
				{
					CommercialViewActivity.this.finish();
				}
			};
			Timer closeTimer = new Timer();
			// The timer fires the animation duration early, so a delay of 1000 closes the activity
			// after 500 ms. run() executes on the Timer's own thread.
			closeTimer.schedule(closeTask, delay - ANIMATION_DURATION);
		}
	}

	private Button getButton()
	{
		Button b = new Button(this);
		b.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		b.setText(Messages.getInstance().visit_subject());
		b.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The commercial row is read from the database again on each click.
				final Commercial commercial = new Commercial(getInstance(), m_commercID);

				// A missing row leaves the type null, which matches neither type.
				if (Integer.valueOf(TYPE_SUBJECT_IN_DATABASE).equals(commercial.getType()))
				{
					try
					{
						// The link holds the subject ID as text. A non-numeric link throws
						// NumberFormatException, which is caught, and the not-found toast is
						// shown.
						Subject.startSubjectViewActivity(getInstance(), Integer.parseInt(commercial.getLink()));
					}
					catch (Exception e)
					{
						Toast.makeText(getInstance(), Messages.getInstance().subjectNotFound(), Toast.LENGTH_SHORT).show();
					}
				}
				else if (Integer.valueOf(TYPE_WWW_LINK).equals(commercial.getType()))
				{
					// The browser starts only from this dialog's button listener.
					Dialogs.showInternetConnectionDialog(v.getContext(), null, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							startBrowsableActivity(commercial);
						}

						private void startBrowsableActivity(Commercial commercial)
						{
							String URI;

							if (commercial.getLink().startsWith("http://") || commercial.getLink().startsWith("https://"))
							{
								URI = commercial.getLink();
							}
							else
							{
								URI = "http://" + commercial.getLink();
							}

							Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(URI));
							browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
							startActivity(browserIntent);

							// Finishing after the browser starts means returning from the browser
							// does not land back on this commercial.
							finish();
						}
					});
				}
			}
		});

		return b;
	}

	/**
	 * Returns the activity itself, so the anonymous listeners can pass it as their Context.
	 */
	public Context getInstance()
	{
		return this;
	}
}
