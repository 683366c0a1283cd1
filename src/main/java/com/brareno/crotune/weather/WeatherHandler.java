/*
 * SAX handler for the current-conditions feed. Start and end events raise and lower a flag for the
 * element being read, and characters appends its text into a single CurrentCondition while that
 * flag is up. Elements are matched on localName, so the parser must be namespace aware.
 * getCurrentConditions hands back the filled object after parsing.
 */
package com.brareno.crotune.weather;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class WeatherHandler extends DefaultHandler {

	private boolean inObservationLocation = false;
	private boolean inCity = false;
	private boolean inWeather = false;
	private boolean inTempC = false;
	private boolean inWind = false;
	

	private CurrentCondition currentCondition = new CurrentCondition();

	
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) {

		// Only observation_location is trimmed before comparing; the other names must match
		// exactly.
		if (localName.trim().equals("observation_location")) {
			inObservationLocation = true;
		} else if (localName.equals("city")) {
			// Only the city inside the observation location
			if (inObservationLocation) {
				inCity = true;
			}
		} else if (localName.equals("temp_c")) {
			inTempC = true;
		} else if (localName.equals("icon")) {
			inWeather = true;
		} else if (localName.equals("wind_string")) {
			inWind = true;
		}
	}

	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {

		if (localName.trim().equals("observation_location")) {
			inObservationLocation = false;
		} else if (localName.equals("city")) {
			inCity = false;
		} else if (localName.equals("temp_c")) {
			inTempC = false;
		} else if (localName.equals("icon")) {
			inWeather = false;
		} else if (localName.equals("wind_string")) {
			inWind = false;
		}
	}

	public void characters(char[] ch, int start, int length) {
		// The whole buffer becomes a String that is then cut to start..start+length; start 5 and
		// length 3 keep chars 5 to 7.
		String theString = new String(ch).substring(start, start + length);

		try {
			// Store the text of the element currently being read
			if (inCity) {
				// An element's text can come in several calls; each call adds to what came before.
				currentCondition.setCity(append(currentCondition.getCity(), theString));
			}
			// These are independent ifs, so a chunk goes to every field whose flag is up.
			if (inWeather) {
				currentCondition.setWeather(append(currentCondition.getWeather(), theString));
			}
			if (inTempC) {
				currentCondition.setTempC(append(currentCondition.getTempC(), theString));
			}
			if (inWind) {
				currentCondition.setWind(append(currentCondition.getWind(), theString));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The text so far of an element, with the next chunk of it.
	 */
	static String append(String before, String chunk) {
		// While the field is still null the first chunk is taken as is: null plus Zag gives Zag,
		// then Zag plus reb gives Zagreb.
		return before == null ? chunk : before + chunk;
	}

	public CurrentCondition getCurrentConditions() {
		return this.currentCondition;
	}
}
