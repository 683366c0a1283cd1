package com.brareno.crotune;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image across the whole width it is given, with the height that keeps
 * the image's proportions, within the view's minimum and maximum height.
 */
public class DefaultImageView extends ImageView
{
	public DefaultImageView(Context context)
	{
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
	}

	/**
	 * @param padding padding in pixels on every side
	 */
	public DefaultImageView(Context context, int padding)
	{
		this(context);
		setPadding(padding, padding, padding, padding);
	}

	/** Used when the view is inflated from a layout. */
	public DefaultImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		Drawable drawable = getDrawable();
		if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
			|| MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED)
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int imageWidth = width - getPaddingLeft() - getPaddingRight();
		int height = imageWidth * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth() + getPaddingTop() + getPaddingBottom();
		height = Math.max(getMinimumHeight(), Math.min(height, getMaxHeight()));
		setMeasuredDimension(width, height);
	}
}
