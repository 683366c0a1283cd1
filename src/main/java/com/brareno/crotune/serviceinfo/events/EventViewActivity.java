/*
 * Shows the details of one event, whose ID arrives in the launching intent's id extra. The Event
 * is loaded from the database and shown through EventAdapter. Tapping the more-information row
 * opens the subject's view when the event has a subject; otherwise it shows the event's map after
 * the internet connection dialog.
 */
package com.brareno.crotune.serviceinfo.events;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brareno.crotune.Dialogs;
import com.brareno.crotune.R;
import com.brareno.crotune.errorhandling.CrotuneException;
import com.brareno.crotune.errorhandling.ErrorCode;
import com.brareno.crotune.gmap.GMapActivity;
import com.brareno.crotune.subject.Subject;

public class EventViewActivity extends Activity 
{
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.eventview);
		
		setDefaultKeyMode(Activity.DEFAULT_KEYS_DISABLE);
		
        // A missing extra gives -1; if no event row has the ID, the Event fields stay null and the
        // rows show empty text.
        int eventID = getIntent().getIntExtra("id", -1);

        final Event event = new Event(this, eventID);

		ListView activityListView = (ListView) findViewById(R.id.eventListView);
    	activityListView.setBackgroundColor(Color.BLACK);
        activityListView.setAdapter(new EventAdapter(event));
        activityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
        {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				// This is the same Event the adapter holds, since EventAdapter.getItem returns it
				// for every position.
				final Event event = (Event) parent.getItemAtPosition(position);
				
				switch(position)
				{
				case EventAdapter.DESCRIPTION:
				case EventAdapter.DATE:
				case EventAdapter.TITLE:
				break;
				case EventAdapter.MORE_INFO:
					// First check if subject exists...
					final Integer subjectID = event.getSubjectID();
					// A null or zero subject ID means the event has no subject, so the map is
					// shown instead.
					if(subjectID == null || subjectID.intValue() == 0)
					{
						// I will show map with event location...
						// Check Internet connection
						Dialogs.showInternetConnectionDialog(view.getContext(), null, new DialogInterface.OnClickListener() 
						{
							@Override
							public void onClick(DialogInterface dialog, int which) 
							{
								// getInstance supplies the activity as the Context, because this
								// inside the anonymous listener would be the listener.
								GMapActivity.startGMapActivity(getInstance(), GMapActivity.KEY_EVENT_ID, event.getID());
							}
						});
					}
					else
					{
						Subject.startSubjectViewActivity(view.getContext(), subjectID);
					}
				break;
				default:
					throw new CrotuneException("Event detail not implemented.", ErrorCode.ERROR_18);
				}
			}
		});
	}
	
	private Context getInstance()
	{
		return this;
	}
}
