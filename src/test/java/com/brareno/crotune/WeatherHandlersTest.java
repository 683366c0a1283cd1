/*
 * Runs hand-written weather XML through the two SAX handlers and checks what each keeps:
 * WeatherHandler keeps the current conditions and WeatherHandler2 the forecast days. Each test
 * parses a whole document in one call to parse and then reads the handler's getter.
 */
package com.brareno.crotune;

import com.brareno.crotune.weather.CurrentCondition;
import com.brareno.crotune.weather.OtherDaysCondition;
import com.brareno.crotune.weather.WeatherHandler;
import com.brareno.crotune.weather.WeatherHandler2;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules of the weather feeds' handlers, with a parser made as ViewWeather makes it. */
public class WeatherHandlersTest
{
	private static void parse(String xml, DefaultHandler handler) throws Exception
	{
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// With namespaces on, SAX fills in each element's local name for the handler; otherwise
		// that name may be empty.
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
	}

	@Test
	public void onlyTheCityInsideTheObservationLocationIsTheCity() throws Exception
	{
		WeatherHandler handler = new WeatherHandler();
		// There are two city elements, and display_location's comes first, but only the one under
		// observation_location counts. SAX may split the text around &amp; over several characters
		// calls, so the handler must join the pieces.
		parse("<current_observation><display_location><city>Zagreb, Croatia</city></display_location>"
			+ "<observation_location><city>Maksimir &amp; Dubrava</city></observation_location><temp_c>8</temp_c>"
			+ "<icon>rain</icon><wind_string>Calm</wind_string></current_observation>", handler);
		CurrentCondition condition = handler.getCurrentConditions();
		assertEquals("Maksimir & Dubrava", condition.getCity());
		assertEquals("8", condition.getTempC());
		assertEquals("rain", condition.getWeather());
		assertEquals("Calm", condition.getWind());
	}

	private static String day(String name, String high, String low, String icon)
	{
		// Inside high, the fahrenheit value 99 comes before celsius, and both high and low have a
		// celsius child, so only the enclosing element keeps 10 as Mon's high and 2 as its low.
		return "<forecastday><date><weekday>" + name + "</weekday></date><high><fahrenheit>99</fahrenheit><celsius>" + high
			+ "</celsius></high><low><celsius>" + low + "</celsius></low><icon>" + icon + "</icon></forecastday>";
	}

	@Test
	public void onlyFourDaysAreReadWithLowAndHighKeptApart() throws Exception
	{
		WeatherHandler2 handler = new WeatherHandler2();
		// The fog icon under txt_forecast comes before every day, yet day 0 must stay rain.
		parse("<forecast><txt_forecast><icon>fog</icon></txt_forecast><simpleforecast>" + day("Mon", "10", "2", "rain")
			+ day("Tue", "11", "3", "snow") + day("Wed", "12", "4", "fog") + day("&#268;etvrtak", "13", "5", "clear")
			+ day("Fri", "14", "6", "sunny") + "</simpleforecast></forecast>", handler);
		OtherDaysCondition days = handler.getOtherDaysCondition();
		assertEquals("Mon", days.getDayName(0));
		assertEquals("10", days.getHighTemp(0));
		assertEquals("2", days.getLowTemp(0));
		assertEquals("rain", days.getDayWeather(0));
		assertEquals("\u010cetvrtak", days.getDayName(3));
		assertEquals("13", days.getHighTemp(3));
		assertEquals("5", days.getLowTemp(3));
		// Fri, the fifth day given, must leave index 4 empty.
		assertNull(days.getDayName(4));
		assertNull(days.getHighTemp(4));
	}
}
