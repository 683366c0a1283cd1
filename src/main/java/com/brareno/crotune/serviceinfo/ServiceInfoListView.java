/*
 * Shows the service-info menu as a list whose rows come from ServiceInfoAdapter, and opens the
 * matching screen when a row is tapped. The tapped position is turned into a ServiceInfoType by
 * ServiceInfoType.valueOf, whose position mapping is separate from each type's getValue. The
 * switch then starts the events, weather, exchange rate or holidays activity, or a timetable
 * activity for bus, train, ferry, toll or fuel. The flight entry first goes through the internet
 * connection dialog and then opens a web page through showWebSite.
 */
package com.brareno.crotune.serviceinfo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.brareno.crotune.Dialogs;
import com.brareno.crotune.language.Messages;
import com.brareno.crotune.serviceinfo.events.Event;
import com.brareno.crotune.serviceinfo.exchangerate.ExchangeRate;
import com.brareno.crotune.serviceinfo.holidays.HolidaysViewActivity;
import com.brareno.crotune.serviceinfo.timetable.TimeTable;
import com.brareno.crotune.serviceinfo.timetable.TimeTableType;
import com.brareno.crotune.weather.WeatherLocationsActivity;

public class ServiceInfoListView extends ListView 
{
    public ServiceInfoListView(Context context)
    {
        super(context);
        
        setDivider(new ColorDrawable(Color.WHITE));
        setDividerHeight(2);
        
        // Set adapter.
        setAdapter(new ServiceInfoAdapter(context));
        
        setOnItemClickListener(new OnItemClickListener() 
        {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) 
			{
				// List positions differ from the type values, so map the position to a type
				ServiceInfoType serviceInfoType = ServiceInfoType.valueOf(position);
				
				// A position outside 0 to 9 makes valueOf throw CrotuneException before the switch
				// is reached. For example, position 3 opens the flight page even though
				// FLIGHT.getValue() is 7.
				switch(serviceInfoType)
				{
				case EVENTS:
					Event.startEventLocationsActivity(view.getContext());
				break;
				case WEATHER:
					WeatherLocationsActivity.startActivity(view.getContext());
				break;
				case EXCHANGE_RATE:
					ExchangeRate.startExchangeRateActivity(view.getContext());
				break;
				case BUS:
					TimeTable.startTimeTableActivity(view.getContext(), TimeTableType.BUS);
					break;
				case TRAIN:
					TimeTable.startTimeTableActivity(view.getContext(), TimeTableType.TRAIN);
					break;
				case FERRY:
					TimeTable.startTimeTableActivity(view.getContext(), TimeTableType.FERRY);
					break;
				case FLIGHT:
					// The page is opened from the dialog listener's onClick, not directly on the
					// tap.
					Dialogs.showInternetConnectionDialog(view.getContext(), null, new DialogInterface.OnClickListener() 
					{
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
							showWebSite(view.getContext(), "https://www.aviokarte.hr");
						}
					});
					break;
				case TOLL:
					TimeTable.startTimeTableActivity(view.getContext(), TimeTableType.TOLL);
					break;
				case FUEL:
					TimeTable.startTimeTableActivity(view.getContext(), TimeTableType.FUEL);
					break;
				case HOLIDAYS:
					HolidaysViewActivity.startHolidaysActivity(view.getContext());
					break;
				default:
					Toast.makeText(getContext(), Messages.getInstance().not_added(), Toast.LENGTH_SHORT).show();
					break;
				}
			}
		});
    }
    
    /**
     * Launches a browsable VIEW intent for the given address; if no installed app can handle it,
     * startActivity throws ActivityNotFoundException.
     */
    private void showWebSite(final Context c, final String webSite)
    {
        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webSite));
        myIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        c.startActivity(myIntent);
    }
}
