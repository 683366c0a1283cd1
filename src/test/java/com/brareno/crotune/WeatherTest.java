/*
 * Drives the weather screens through the app's UI under Robolectric, starting each test from a new
 * process and first download. A test opens the service info tab, picks the weather row, and taps a
 * saved place or sends a location fix. It confirms the warning dialog and then checks the text and
 * icon resources shown by ViewWeather. The last test starts ViewWeather directly and expects it to
 * close with an error toast.
 */
package com.brareno.crotune;

import android.app.AlertDialog;
import android.content.Context;
import android.location.LocationManager;
import android.widget.ImageSwitcher;
import android.widget.ListView;

import com.brareno.crotune.weather.ViewWeather;
import com.brareno.crotune.weather.WeatherLocationsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Saved places or a location fix, then the nearest station's weather. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest
{
	/**
	 * Used as both position and id of the row in the service info list that opens
	 * WeatherLocationsActivity.
	 */
	private static final int WEATHER_ROW = 1;

	private TabHostActivity tabs;

	@Before
	public void firstDownload() throws Exception
	{
		Host.newProcess();
		tabs = Host.firstDownload();
	}

	private WeatherLocationsActivity openWeather()
	{
		// The service info tab's view must be a ListView, or the cast fails.
		tabs.getTabHost().setCurrentTabByTag(TabHostActivity.TAG_SERVICE_INFO);
		ListView serviceInfo = (ListView)tabs.getTabHost().getCurrentView();
		serviceInfo.performItemClick(serviceInfo, WEATHER_ROW, WEATHER_ROW);
		return Host.next(tabs, WeatherLocationsActivity.class);
	}

	private static ViewWeather weatherAfterWarning(WeatherLocationsActivity places) throws Exception
	{
		// Choosing a place or getting a fix first shows an AlertDialog, and ViewWeather starts
		// only after its positive button.
		Host.clickButton(AlertDialog.BUTTON_POSITIVE);
		final ViewWeather weather = Host.next(places, ViewWeather.class);
		// isFinishing also ends the wait, for a screen that closes on an error instead of filling
		// observationLocation.
		Host.waitFor(() -> !shown(weather, "observationLocation").isEmpty() || weather.isFinishing());
		return weather;
	}

	private static String shown(ViewWeather weather, String id)
	{
		// The id is looked up by name so that callers can build names such as OtherDaysName0 to
		// OtherDaysName3.
		int view = weather.getResources().getIdentifier(id, "id", weather.getPackageName());
		return Host.text(weather.findViewById(view)).trim();
	}

	private static int icon(ViewWeather weather, String id)
	{
		int view = weather.getResources().getIdentifier(id, "id", weather.getPackageName());
		// The icon is the ImageSwitcher's background, and Robolectric's shadow tells which
		// drawable resource it came from, so it can be compared with R.drawable values.
		return shadowOf(((ImageSwitcher)weather.findViewById(view)).getBackground()).getCreatedFromResId();
	}

	@Test
	public void aPlaceShowsTheWeatherOfItsNearestStation() throws Exception
	{
		WeatherLocationsActivity places = openWeather();
		ListView list = Host.find(places.getWindow().getDecorView(), ListView.class);
		Host.tapRow(list, "Split");
		ViewWeather split = weatherAfterWarning(places);

		assertEquals("Split", shown(split, "observationLocation"));
		assertEquals("Temperature: 16 \u00b0C", shown(split, "TempCondition"));
		assertEquals("Wind: From the SE at 20 km/h", shown(split, "WindCondition"));
		assertEquals(R.drawable.sunny, icon(split, "ImageSwitcher01"));
		String[] days = { "Monday", "Tuesday", "Wednesday", "Thursday" };
		String[] highs = { "18", "17", "15", "19" };
		String[] lows = { "11", "12", "10", "9" };
		int[] icons = { R.drawable.mostlysunny, R.drawable.chancerain, R.drawable.tstorms, R.drawable.sunny };
		// Four forecast days, matching views 0 to 3. For example, Tuesday expects 17 °C high, 12
		// °C low and chancerain.
		for (int i = 0; i < 4; i++)
		{
			assertEquals(days[i], shown(split, "OtherDaysName" + i));
			assertEquals(highs[i] + " \u00b0C", shown(split, "OtherDaysTempHigh" + i));
			assertEquals(lows[i] + " \u00b0C", shown(split, "OtherDaysTempLow" + i));
			assertEquals(icons[i], icon(split, "OtherDaysImage" + i));
		}

		// The same places list still takes a tap after the first weather screen opens, and it
		// gives a new ViewWeather.
		Host.tapRow(list, "Zagreb");
		assertEquals("Zagreb", shown(weatherAfterWarning(places), "observationLocation"));
	}

	@Test
	public void aPlaceWithoutCoordinatesSaysItsLocationIsNotDefined()
	{
		WeatherLocationsActivity places = openWeather();
		// The first call's result is dropped, so the check below concerns only what the Dalmatia
		// tap started.
		Host.started();
		Host.tapRow(Host.find(places.getWindow().getDecorView(), ListView.class), "Dalmatia");
		assertEquals("Location not defined for this place.", ShadowToast.getTextOfLatestToast());
		assertTrue(Host.started().isEmpty());
	}

	@Test
	public void aLocationFixOpensTheWeatherForThatPoint() throws Exception
	{
		LocationManager locations = (LocationManager)Host.context().getSystemService(Context.LOCATION_SERVICE);
		// GPS is enabled before the places screen opens, so that screen can ask for fixes from it.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		WeatherLocationsActivity places = openWeather();
		// The user leaves the screen before a fix and comes back to it.
		android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
		// The fix comes only after a pause and resume, so the screen must still get fixes after it
		// comes back.
		instrumentation.callActivityOnPause(places);
		instrumentation.callActivityOnResume(places);
		// This point must resolve to the Dubrovnik station.
		Host.locationFix(locations, 42.64, 18.11);

		assertEquals("Dubrovnik", shown(weatherAfterWarning(places), "observationLocation"));
	}

	@Test
	public void whenTheServiceAnswersWithAnErrorTheScreenClosesWithTheErrorToast() throws Exception
	{
		// The coordinates are words, not numbers. The test expects the answer to be an error that
		// closes the screen.
		ViewWeather.startActivity(tabs, "north", "east");
		final ViewWeather weather = Host.next(tabs, ViewWeather.class);
		Host.waitFor(weather::isFinishing);

		assertTrue(weather.isFinishing());
		assertEquals("Error while getting weather conditions.", ShadowToast.getTextOfLatestToast());
	}
}
