/*
 * Shows a bundled static map image in a scrollable image layout; other code opens it through the
 * static start helper.
 */
package com.brareno.crotune.serviceinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.brareno.crotune.R;

/**
 * Activity for opening Croatian static map.
 */
public class CroatianMapActivity extends Activity
{	
	@Override
	public void onCreate(final Bundle b)
	{
		super.onCreate(b);
		
        setContentView(R.layout.scrollabeimageviewlayout);
        
        ImageView imageView = (ImageView)findViewById(R.id.scrollableImageView);
        //load static map
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.mapcro));
	}
		
	public static void start(Context context)
    {
		Intent intent=new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        
        // setClass makes the intent explicit, so this activity is the one launched whatever action
        // and category are set above.
        intent.setClass(context, CroatianMapActivity.class);
        context.startActivity(intent);
    }
}
