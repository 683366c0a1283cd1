/*
 * Opens each row of the service info tab after a first download and checks what the opened screen
 * lists. The rows cover events by date and place down to a subject or the map, exchange rates, the
 * flights warning, the timetables and the holidays. openRow selects the tab and clicks a row by
 * position. It returns the next started screen of the given class, or null for a row that only
 * shows a dialog. rows and items flatten a list or a spinner into text closed with '|', so one
 * string compares a whole list.
 */
package com.brareno.crotune;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.brareno.crotune.gmap.GMapActivity;
import com.brareno.crotune.serviceinfo.events.EventViewActivity;
import com.brareno.crotune.serviceinfo.events.EventsViewActivity;
import com.brareno.crotune.serviceinfo.events.locationsDaily.EventLocationsActivity;
import com.brareno.crotune.serviceinfo.exchangerate.ExchangeRateActivity;
import com.brareno.crotune.serviceinfo.holidays.HolidaysViewActivity;
import com.brareno.crotune.serviceinfo.timetable.TimeTableActivity;
import com.brareno.crotune.subject.SubjectViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service info tab's rows (weather has its own test). */
@RunWith(RobolectricTestRunner.class)
public class ServiceInfoTest
{
	private TabHostActivity tabs;

	@Before
	public void firstDownload() throws Exception
	{
		Host.newProcess();
		tabs = Host.downloaded();
	}

	private <T extends Activity> T openRow(int row, Class<T> screen)
	{
		// Switching by tag makes the service info list the current tab view, which is then cast to
		// ListView and clicked with equal position and id.
		tabs.getTabHost().setCurrentTabByTag(TabHostActivity.TAG_SERVICE_INFO);
		ListView rows = (ListView)tabs.getTabHost().getCurrentView();
		rows.performItemClick(rows, row, row);
		Host.idle();
		return screen == null ? null : Host.next(tabs, screen);
	}

	private static String rows(ListView list)
	{
		StringBuilder out = new StringBuilder();
		// Each row is built fresh with a null convertView, its text is taken through Host.text and
		// closed with '|'; an empty adapter gives an empty string.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			out.append(Host.text(list.getAdapter().getView(i, null, list))).append('|');
		return out.toString();
	}

	private static ViewGroup content(Activity activity)
	{
		// The first child of android.R.id.content is the root of the layout the activity set,
		// where the tests find views by position.
		return (ViewGroup)((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void eventsByDateAndPlaceLeadToTheEventAndItsSubjectOrMap()
	{
		EventLocationsActivity dates = openRow(0, EventLocationsActivity.class);
		ListView places = Host.find(content(dates), ListView.class);
		// In the expected text each date appears only on the first place listed under it, and the
		// second Zagreb row carries its own date.
		assertEquals("2031-07-10\nSplit\n|Zagreb\n|2031-12-01\nZagreb\n|", rows(places));

		Host.tapRow(places, "Split");
		EventsViewActivity events = Host.next(dates, EventsViewActivity.class);
		assertEquals("2031-07-10 Split", Host.text(events.findViewById(R.id.eventsViewTitle)).trim());
		ListView list = (ListView)events.findViewById(R.id.eventsListView);
		assertEquals("Summer Festival\n|Open-air Cinema\n|", rows(list));

		Host.tapRow(list, "Summer Festival");
		EventViewActivity festival = Host.next(events, EventViewActivity.class);
		ListView detail = (ListView)festival.findViewById(R.id.eventListView);
		assertEquals("Summer Festival\n|2031-07-10\n|Music on the Peristyle.\n|More informations\n|", rows(detail));
		// Row 3 is "More informations"; for the festival it opens subject 303 directly.
		detail.performItemClick(detail, 3, 3);
		Intent subject = Host.startedIntent();
		assertEquals(SubjectViewActivity.class.getName(), subject.getComponent().getClassName());
		assertEquals(303, subject.getIntExtra("id", -1));

		Host.tapRow(list, "Open-air Cinema");
		EventViewActivity cinema = Host.next(events, EventViewActivity.class);
		ListView cinemaDetail = (ListView)cinema.findViewById(R.id.eventListView);
		// The same row of the cinema asks first, and confirming opens the map with event id 2
		// instead of a subject.
		cinemaDetail.performItemClick(cinemaDetail, 3, 3);
		Host.clickButton(AlertDialog.BUTTON_POSITIVE);
		Intent map = Host.startedIntent();
		assertEquals(GMapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals(2, map.getIntExtra(GMapActivity.KEY_EVENT_ID, -1));
	}

	@Test
	public void exchangeRatesListEveryCurrencyUnderTheLastUpdate()
	{
		ExchangeRateActivity rates = openRow(2, ExchangeRateActivity.class);
		String lastUpdate = Host.query("SELECT localTm FROM timestampTable");
		// The header is the layout's first child and must show the localTm stored by the download.
		assertEquals("Last update: " + lastUpdate, Host.text(content(rates).getChildAt(0)).trim());
		ListView list = Host.find(content(rates), ListView.class);
		// Each row holds the unit and currency, then three rates with four decimals; the euro row
		// is 1.0000 throughout.
		assertEquals("1 EUR\n1.0000\n1.0000\n1.0000\n|1 USD\n0.9150\n0.9200\n0.9300\n|1 GBP\n1.1550\n1.1600\n1.1700\n|"
			+ "1 CHF\n1.0350\n1.0400\n1.0500\n|100 HUF\n0.2520\n0.2540\n0.2580\n|", rows(list));
		// Row 1 is USD, whose flag must come from R.drawable.usd.
		ImageView usd = Host.find(list.getAdapter().getView(1, null, list), ImageView.class);
		assertEquals(R.drawable.usd, shadowOf(usd.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void flightsOpenTheSiteAfterTheWarning()
	{
		// The flights row starts nothing until the warning's positive button is clicked.
		openRow(3, null);
		assertTrue(Host.started().isEmpty());
		Host.clickButton(AlertDialog.BUTTON_POSITIVE);
		Intent site = Host.startedIntent();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("https://www.aviokarte.hr", site.getDataString());
	}

	private static String items(Spinner spinner)
	{
		StringBuilder out = new StringBuilder();
		// Adds each adapter item's toString, closed with '|'.
		for (int i = 0; i < spinner.getAdapter().getCount(); i++)
			out.append(spinner.getAdapter().getItem(i)).append('|');
		return out.toString();
	}

	@Test
	public void timetablesOfferTheirRoutesAndShowTheDepartures()
	{
		// row, from choices, to choices of the first, departures of that route
		String[][] tables = {
			{ "5", "Zagreb|Split|", "Split|Dubrovnik|", "07:00 09:30 15:00|" },
			{ "6", "Zagreb|", "Split|", "07:32 22:50|" },
			{ "4", "Split|", "Hvar|Brac|", "08:00 14:30 19:00|" },
			{ "7", "Zagreb|", "Split|", "29.90 EUR|" },
			{ "8", "Zagreb|", "Split|", "Eurosuper 1.45 EUR, Diesel 1.38 EUR|" } };
		// For each row, the from spinner is the layout's child 2, the to spinner child 4 and the
		// departures list child 5. The to choices and departures expected are those of the first
		// from choice.
		for (String[] table : tables)
		{
			TimeTableActivity timetable = openRow(Integer.parseInt(table[0]), TimeTableActivity.class);
			ViewGroup layout = content(timetable);
			Spinner from = (Spinner)layout.getChildAt(2);
			Spinner to = (Spinner)layout.getChildAt(4);
			ListView departures = (ListView)layout.getChildAt(5);
			assertEquals(table[1], items(from));
			assertEquals(table[2], items(to));
			// Newlines are dropped so each departure row compares as one line.
			assertEquals(table[3], rows(departures).replace("\n", ""));
		}
		// Reopens the timetable of row 5 to change its from choice.
		TimeTableActivity bus = openRow(5, TimeTableActivity.class);
		ViewGroup layout = content(bus);
		((Spinner)layout.getChildAt(2)).setSelection(1, false);
		// Split, the second from choice, is selected without animation; after Host.idle the to
		// spinner must offer only Dubrovnik, and the list that route's departures.
		Host.idle();
		assertEquals("Dubrovnik|", items((Spinner)layout.getChildAt(4)));
		assertEquals("06:30 12:00 17:30|", rows((ListView)layout.getChildAt(5)).replace("\n", ""));
	}

	@Test
	public void holidaysListThirteenDays()
	{
		HolidaysViewActivity holidays = openRow(9, HolidaysViewActivity.class);
		ListView list = (ListView)content(holidays);
		assertEquals(13, list.getAdapter().getCount());
		// Besides the count of 13, the first row's own text must lead the flattened list.
		assertTrue(rows(list).startsWith(Host.text(list.getAdapter().getView(0, null, list))));
	}
}
