/*
 * SAX handler for the forecast feed that fills an OtherDaysCondition with weekday name, icon name,
 * and Celsius low and high for each forecast day. Events count only inside simpleforecast. Each
 * closing forecastday advances dayNumber, and text is stored only while dayNumber is below 4.
 * Celsius text goes to low or high according to which enclosing element is open.
 */
package com.brareno.crotune.weather;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class WeatherHandler2 extends DefaultHandler {
	private boolean inForecast = false;
	private boolean inHigh = false;
	private boolean inLow = false;
	private boolean inLowTemp = false;
	private boolean inHighTemp = false;
	private boolean inWeekday = false;
	private boolean inWeather = false;
	/**
	 * Index of the forecast day being read; it starts at 0 and is never reset, so one handler
	 * serves one document.
	 */
	private int dayNumber = 0;

	private OtherDaysCondition otherDaysCondition = new OtherDaysCondition();

	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) {

		if (localName.trim().equals("simpleforecast")) {
			inForecast = true;
		} else if (inForecast && localName.trim().equals("low")) {
			inLow = true;
		} else if (inForecast && localName.trim().equals("high")) {
			inHigh = true;
		} else if (inForecast && localName.trim().equals("celsius")) {
			// Celsius value belongs to the enclosing low or high element
			if (inLow) {
				inLowTemp = true;
			} else if (inHigh) {
				inHighTemp = true;
			}
		} else if (inForecast && localName.trim().equals("icon")) {
			inWeather = true;
		} else if (inForecast && localName.trim().equals("weekday")) {
			inWeekday = true;
		}
	}

	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {

		// Ending simpleforecast stops all matching, but flags already raised inside it are not
		// cleared here.
		if (localName.trim().equals("simpleforecast")) {
			inForecast = false;
		} else if (inForecast && localName.trim().equals("forecastday")) {
			// Move on to the next forecast day
			dayNumber++;
		} else if (inForecast && localName.trim().equals("high")) {
			inHigh = false;
		} else if (inForecast && localName.trim().equals("low")) {
			inLow = false;
		} else if (inForecast && localName.trim().equals("celsius")) {
			// startElement raises at most one of these flags per celsius element, so clearing
			// whichever is up closes that value.
			if (inHighTemp) {
				inHighTemp = false;
			} else if (inLowTemp) {
				inLowTemp = false;
			}
		} else if (inForecast && localName.trim().equals("icon")) {
			inWeather = false;
		} else if (inForecast && localName.trim().equals("weekday")) {
			inWeekday = false;
		}
	}

	public void characters(char[] ch, int start, int length) {
		String theString = new String(ch).substring(start, start + length);
		try {
			// Store the text for the current forecast day (first 4 days only)
			// An element's text can come in several calls; each call adds to what came before.
			if (inLowTemp && dayNumber < 4) {
				otherDaysCondition.setLowTemp(WeatherHandler.append(otherDaysCondition.getLowTemp(dayNumber), theString), dayNumber);
			} else if (inHighTemp && dayNumber < 4) {
				otherDaysCondition.setHighTemp(WeatherHandler.append(otherDaysCondition.getHighTemp(dayNumber), theString), dayNumber);
			} else if (inWeekday && dayNumber < 4) {
				otherDaysCondition.setDayName(WeatherHandler.append(otherDaysCondition.getDayName(dayNumber), theString), dayNumber);
			} else if (inWeather && dayNumber < 4) {
				otherDaysCondition.setDayWeather(WeatherHandler.append(otherDaysCondition.getDayWeather(dayNumber), theString),
						dayNumber);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public OtherDaysCondition getOtherDaysCondition() {
		return otherDaysCondition;
	}
}
