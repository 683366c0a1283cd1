/*
 * Drives the map screen of a subject, reached through the tabs after a first download. It checks
 * the pins on the map's overlay, the nearby-subjects button with its category filter, and the
 * dialog behind a tapped pin. It also checks the route button, which needs a location fix. Each
 * test starts a new process and keeps the LocationManager, so providers and fixes can be set on
 * its Robolectric shadow. The helpers map, button and pins reach the screen's views: the buttons
 * by position in the horizontal bar, and the pins as the map's first overlay.
 */
package com.brareno.crotune;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brareno.crotune.gmap.GMapActivity;
import com.brareno.crotune.gmap.SubjectsOverlay;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map screen of a subject. */
@RunWith(RobolectricTestRunner.class)
public class MapTest
{
	private TabHostActivity tabs;
	/**
	 * Kept so tests can switch providers on and off and read the registered update listeners
	 * through its shadow.
	 */
	private LocationManager locations;

	@Before
	public void firstDownload() throws Exception
	{
		Host.newProcess();
		tabs = Host.downloaded();
		locations = (LocationManager)Host.context().getSystemService(Context.LOCATION_SERVICE);
	}

	private GMapActivity map(int subject)
	{
		GMapActivity.startGMapActivity(tabs, GMapActivity.KEY_SUBJECT_ID, subject);
		return Host.next(tabs, GMapActivity.class);
	}

	/**
	 * The tests use index 0 as the route button and index 1 as the nearby-subjects button.
	 */
	private static Button button(GMapActivity map, int index)
	{
		return (Button)((LinearLayout)map.findViewById(R.id.llhorizontal)).getChildAt(index);
	}

	private static ItemizedOverlay<?> pins(GMapActivity map)
	{
		// The pin overlay is taken as the first in the map's list; the route test casts this same
		// object to SubjectsOverlay.
		return (ItemizedOverlay<?>)((MapView)map.findViewById(R.id.mapview)).getOverlays().get(0);
	}

	@Test
	public void nearbySubjectsShowWithAFilterAndATappedPinOpensItsSubject()
	{
		GMapActivity map = map(101);
		// Alone, the subject shows only its own pin; the first nearby click brings 4 pins and
		// relabels the button as the filter.
		assertEquals(1, pins(map).size());

		Button nearby = button(map, 1);
		nearby.performClick();
		assertEquals(4, pins(map).size());
		assertEquals("Filter", nearby.getText().toString());

		// The second click opens the category filter, and tapping Sights and saving leaves 2 of
		// the 4 pins.
		nearby.performClick();
		ListView filter = (ListView)map.findViewById(R.id.lvFilter);
		Host.tapRow(filter, "Sights");
		map.findViewById(R.id.btnSaveFilter).performClick();
		assertEquals(2, pins(map).size());

		// Just above the point of Konoba Varos, on its pin.
		MapView view = (MapView)map.findViewById(R.id.mapview);
		// GeoPoint takes microdegrees, so this is 43.50905, 16.438; the pin's dialog names the
		// subject, and its positive button opens subject 202.
		pins(map).onTap(new GeoPoint(43509050, 16438000), view);
		Host.idle();
		assertTrue(Host.dialogText().startsWith("Konoba Varos\nFood, Varo\u0161 4, Split"));
		Host.clickButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals(202, Host.startedIntent().getIntExtra("id", -1));
	}

	@Test
	public void aCategoryWithoutAColourShowsOnTheMapWithTheDefaultPin()
	{
		// With the colour cleared on these rows, the nearby count must still be 4, the same as
		// with colours set.
		Host.execute("UPDATE ct_subject SET color=NULL WHERE id IN (20, 201, 202, 203)");
		GMapActivity map = map(101);
		button(map, 1).performClick();
		assertEquals(4, pins(map).size());
	}

	@Test
	public void aSubjectAloneInItsPlaceHasNoOtherSubjectsNearby()
	{
		// A new subject at 44.0, 15.0 in city 9; the test expects the nearby button to find no
		// other subject there and to answer only with a toast.
		Host.execute("INSERT INTO ct_subject (id, id_parent, type, title, color, id_city, pos_lat, pos_long) "
			+ "VALUES (901, 11, 0, 'Lone inn', 'Red', 9, '44.0', '15.0')");
		GMapActivity map = map(901);
		button(map, 1).performClick();
		assertEquals("No other subjects in this place.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aLocationFixGivesTheRouteFromThere()
	{
		// GPS is enabled before the screen starts, and the fix at 43.5, 16.5 becomes the saddr of
		// the route URL, while daddr is the point of subject 101.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		GMapActivity map = map(101);
		Host.locationFix(locations, 43.5, 16.5);
		Host.started();

		button(map, 0).performClick();
		Intent route = Host.startedIntent();
		assertEquals(Intent.ACTION_VIEW, route.getAction());
		assertEquals("http://maps.google.com/maps?t=h&daddr=43.5081,16.4402&saddr=43.5,16.5", route.getDataString());

		SubjectsOverlay overlay = (SubjectsOverlay)pins(map);
		// Once the my-location overlay is removed it reports no location, and destroying the
		// activity must leave no listener registered with the LocationManager.
		overlay.removeMyLocationOverlay();
		assertNull(overlay.getMyLocation());
		// Leaving the screen ends its location updates.
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(map);
		assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void withNoProviderTheRouteSaysLocationIsNotEnabled()
	{
		// Every provider is disabled, so the route button toasts instead of starting an intent.
		for (String provider : locations.getAllProviders())
			shadowOf(locations).setProviderEnabled(provider, false);
		GMapActivity map = map(101);
		button(map, 0).performClick();
		assertEquals("You need to enable location provider to find your location.", ShadowToast.getTextOfLatestToast());
	}
}
