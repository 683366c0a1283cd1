/*
 * Shows current weather and a four-day forecast for a latitude and longitude passed in the
 * launching intent. onCreate builds two feed URLs, shows a progress dialog and starts a thread on
 * the activity itself. run fetches and parses both XML feeds, then messages the handler, which was
 * created on the main thread; it dismisses the dialog and either fills the views or shows an error
 * toast and finishes. The worker thread writes m_currentCondition, m_otherDaysCondition and
 * m_conditionsRetrieved, and the handler reads them only after that message arrives.
 */
package com.brareno.crotune.weather;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import com.brareno.crotune.R;
import com.brareno.crotune.language.Messages;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ViewWeather extends Activity implements Runnable {

	private ProgressDialog m_progressDialog;
	private String m_currentConditionsQuery;
	private String m_forecastQuery;
	private CurrentCondition m_currentCondition;
	private OtherDaysCondition m_otherDaysCondition;
	private boolean m_conditionsRetrieved = false;

	private ImageSwitcher imageSwitcher;
	private TextView weatherView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather_view);

		weatherView = (TextView) findViewById(R.id.observationLocation);
		String posLat = getIntent().getStringExtra("pos_lat");
		String posLong = getIntent().getStringExtra("pos_long");
		// String.valueOf and append both render a missing extra as the text null; pos_lat 45.8 and
		// pos_long 15.97 give 45.8,15.97.
		String pos = new StringBuilder(String.valueOf(posLat)).append(",").append(posLong).toString();
		// Current conditions and forecast queries
		m_currentConditionsQuery = "http://api.wunderground.com/auto/wui/geo/WXCurrentObXML/index.xml?query=" + pos;
		m_forecastQuery = "http://api.wunderground.com/auto/wui/geo/ForecastXML/index.xml?query=" + pos;
	
		// Get data in another thread
		m_progressDialog = ProgressDialog.show(this, "", Messages.getInstance().loading_pls_wait(), true);

		// Network access runs off the main thread; because the activity is the Runnable, run() is
		// the worker body.
		Thread thread = new Thread(this);
		thread.start();

	}

	// Display weather conditions
	private boolean showConditions() {
		// Any exception while filling views makes this return false instead of crashing; views set
		// before the failure keep their new text.
		boolean success = false;
		try {
			// weatherView still points at the observationLocation view found in onCreate; the
			// lines below reuse the field for other views, so this step must come first.
			weatherView.setText(m_currentCondition.getCity());

			// Current temperature

			weatherView = (TextView) findViewById(R.id.TempCondition);
			weatherView.setText(Messages.getInstance().temperature()
					+ m_currentCondition.getTempC()+" \u00b0C");

			// Wind Condition

			weatherView = (TextView) findViewById(R.id.WindCondition);
			weatherView.setText(Messages.getInstance().wind() + m_currentCondition.getWind());

			// Placing headers for forecast days

			setNames(m_otherDaysCondition);

			// Current Weather Image

			imageSwitcher = (ImageSwitcher) findViewById(R.id.ImageSwitcher01);
			// getIdentifier maps the icon name from the feed to a drawable of the same name,
			// returning 0 when none exists.
			imageSwitcher.setBackgroundResource(getResources()
					.getIdentifier(m_currentCondition.getWeather(), "drawable",
							getPackageName()));

			// Forecasted conditions images

			setWeatherImages(m_otherDaysCondition);

			// Forecasted high temperatures
			setHighTemp(m_otherDaysCondition);

			// Forecasted low temperatures
			setLowTemp(m_otherDaysCondition);
			success = true;
		} catch (Exception e) {
		}
		return success;
	}

	// Get current conditions and forecast from 2 feeds
	private boolean getConditions() {
		boolean success = false;
		try {
			// Spaces are percent-encoded because the coordinates come straight from the intent
			// extras.
			URL url1 = new URL(m_currentConditionsQuery.replace(" ", "%20"));
			URL url2 = new URL(m_forecastQuery.replace(" ", "%20"));

			SAXParserFactory spf1 = SAXParserFactory.newInstance();
			// The handlers match on localName, which a parser fills only when namespace aware.
			spf1.setNamespaceAware(true);
			SAXParser sp1 = spf1.newSAXParser();

			XMLReader xr1 = sp1.getXMLReader();
			disableExternalEntities(xr1);

			WeatherHandler weatherHandler = new WeatherHandler();
			xr1.setContentHandler(weatherHandler);

			// The stream is closed in finally even when parsing throws, and the second feed is
			// fetched only if the first one parsed.
			InputStream stream1 = url1.openStream();
			try {
				xr1.parse(new InputSource(stream1));
			} finally {
				stream1.close();
			}

			SAXParserFactory spf2 = SAXParserFactory.newInstance();
			spf2.setNamespaceAware(true);
			SAXParser sp2 = spf2.newSAXParser();

			XMLReader xr2 = sp2.getXMLReader();
			disableExternalEntities(xr2);

			WeatherHandler2 weatherHandler2 = new WeatherHandler2();
			xr2.setContentHandler(weatherHandler2);

			InputStream stream2 = url2.openStream();
			try {
				xr2.parse(new InputSource(stream2));
			} finally {
				stream2.close();
			}

			// Results are stored only after both feeds have parsed. If either throws,
			// m_currentCondition and m_otherDaysCondition keep their previous values and false is
			// returned.
			m_currentCondition = weatherHandler.getCurrentConditions();
			m_otherDaysCondition = weatherHandler2.getOtherDaysCondition();

			success = true;

		} catch (Exception e) {
		}
		return success;
	}

	// Turn off external entity resolution where the parser supports it
	private static void disableExternalEntities(XMLReader reader) {
		try {
			// The features are set in order; if the reader rejects the first, the second is not
			// tried and the reader keeps its defaults.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException e) {
		}
	}

	// Set names of days for forecast
	private void setNames(OtherDaysCondition dd) {
		String str = "OtherDaysName";
		// Only days 0 to 3 are shown; each view id is resolved by name at run time, e.g.
		// OtherDaysName2, so the layout needs these four ids.
		for (int i = 0; i < 4; i++) {
			weatherView = (TextView) findViewById(getResources()
					.getIdentifier(str + i, "id", getPackageName()));
			weatherView.setText(dd.getDayName(i));
		}
	}

	// Set high temperatures for forecast
	private void setHighTemp(OtherDaysCondition dd) {
		String str = "OtherDaysTempHigh";
		for (int i = 0; i < 4; i++) {
			weatherView = (TextView) findViewById(getResources()
					.getIdentifier(str + i, "id", getPackageName()));
			// A slot that never received text is concatenated as null, giving "null °C".
			weatherView.setText(dd.getHighTemp(i)+" \u00b0C");
		}
	}

	// Set low temperatures for forecast
	private void setLowTemp(OtherDaysCondition dd) {
		String str = "OtherDaysTempLow";
		for (int i = 0; i < 4; i++) {
			weatherView = (TextView) findViewById(getResources()
					.getIdentifier(str + i, "id", getPackageName()));
			weatherView.setText(dd.getLowTemp(i)+" \u00b0C");
		}
	}

	// Set weather images for forecast
	private void setWeatherImages(OtherDaysCondition dd) {
		String str = "OtherDaysImage";
		for (int i = 0; i < 4; i++) {
			imageSwitcher = (ImageSwitcher) findViewById(getResources()
					.getIdentifier(str + i, "id", getPackageName()));
			imageSwitcher.setBackgroundResource(getResources().getIdentifier(
					dd.getDayWeather(i), "drawable", getPackageName()));
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The dialog is dismissed first, so it closes whichever branch follows.
			m_progressDialog.dismiss();

			// A failed fetch and a failed display both end with the same toast and close the
			// activity.
			if (m_conditionsRetrieved) {
				boolean isShown = showConditions();
				if (!isShown) {
					Toast.makeText(getInstance(),
							Messages.getInstance()
									.errorWhileGettingWeatherConditions(),
							Toast.LENGTH_SHORT).show();
					finish();
				}
			} else {
				Toast.makeText(getInstance(),
						Messages.getInstance()
								.errorWhileGettingWeatherConditions(),
						Toast.LENGTH_SHORT).show();
				finish();
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Builds an explicit intent carrying the two coordinate strings under the keys onCreate reads.
	 */
	public static void startActivity(Context context, String posLat,
			String posLong) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setClass(context, ViewWeather.class);
		intent.putExtra("pos_lat", posLat);
		intent.putExtra("pos_long", posLong);
		context.startActivity(intent);

	}

	public void run() {
		// The flag is written before the message is sent, so handleMessage sees this run's result.
		m_conditionsRetrieved = getConditions();
		handler.sendEmptyMessage(0);

	}

	/**
	 * Returns the activity as a Context for the handler's anonymous class, where this would mean
	 * the Handler.
	 */
	public Context getInstance() {
		return this;
	}
}
