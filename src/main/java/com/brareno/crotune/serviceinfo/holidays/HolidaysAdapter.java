/*
 * Supplies a list view with a fixed table of thirteen holidays, each a pair of localized texts
 * from Messages: a date label and the holiday's name. The table is filled once in the constructor,
 * so the strings reflect the language active at that moment and an existing adapter keeps them.
 * getCount and getView read only that table.
 */
package com.brareno.crotune.serviceinfo.holidays;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brareno.crotune.language.Messages;

public class HolidaysAdapter extends BaseAdapter {

	/**
	 * Each row holds two strings: index 0 is the date text and index 1 the name, and getView
	 * relies on that order.
	 */
	private String[][] m_holidays = null;
	
	public HolidaysAdapter(Context context) {
		
		m_holidays = new String[][]{ 
				           { Messages.getInstance().jan_1st(), Messages.getInstance().newYear() }, 
				           { Messages.getInstance().jan_6(), Messages.getInstance().epiphany() },
				           { Messages.getInstance().easterAndTheDayAfter(), Messages.getInstance().easter() }, 
				           { Messages.getInstance().may_1(), Messages.getInstance().laborDay() }, 
				           { Messages.getInstance().sixtyDaysPost(), Messages.getInstance().corpusChristi() }, 
				           { Messages.getInstance().june_22(), Messages.getInstance().antifascist_day() },
				           { Messages.getInstance().june_25(), Messages.getInstance().statehood_day() },
				           { Messages.getInstance().august5(), Messages.getInstance().victory_and_thanksgiving() },
				           { Messages.getInstance().august_15(), Messages.getInstance().assumption_of_mary()  },
				           { Messages.getInstance().october_8(), Messages.getInstance().independence_day() },
				           { Messages.getInstance().november_1(), Messages.getInstance().all_saints_day() },
				           { Messages.getInstance().december_25(), Messages.getInstance().christmas() },
				           { Messages.getInstance().december_26(), Messages.getInstance().st_stephens_day() }
		};
	}
	
	@Override
	public int getCount() {
		return m_holidays.length;
	}

	@Override
	public Object getItem(int position) {
		// The position serves as both item and id, so an item carries no data beyond its index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
		if ( convertView != null) {
			TextView holiday = (TextView)convertView;
			holiday.setText( m_holidays[position][0] + " \t" + m_holidays[position][1]);
		}
	
		// A new TextView is built on every call, showing the date, then a line break and a tab
		// before the name; position 0, for example, gives the New Year date text on the first line
		// and its name indented below.
		TextView holiday = new TextView(parent.getContext());
		holiday.setPadding(10, 5, 10, 5);
		holiday.setTextSize(18);
		holiday.setText( m_holidays[position][0] + "\n\t" + m_holidays[position][1]);
		
		return holiday;
	}
}
