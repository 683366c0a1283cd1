/*
 * Tests of the rules under the download and the update, run directly on UpdateHelper and the
 * XmlToDBHelper subclasses with no activity shown. The setup clears the app's statics, chooses
 * language "0" and mounts external storage, as the app's start does.
 */
package com.brareno.crotune;

import android.os.Environment;
import android.util.Xml;

import com.brareno.crotune.data.UpdateHelper;
import com.brareno.crotune.data.XmlToDBHelper;
import com.brareno.crotune.data.delete.DeleteXmlToDBHelper;
import com.brareno.crotune.serviceinfo.events.EventsXmlToDBHelper;
import com.brareno.crotune.subject.SubjectsXmlToDBHelper;

import java.io.StringReader;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.xmlpull.v1.XmlPullParser;

import static org.junit.Assert.assertEquals;

/** The rules the download and the update rest on: timestamps, bad records, deletions. */
@RunWith(RobolectricTestRunner.class)
public class FeedRulesTest
{
	@Before
	public void languageChosen()
	{
		Host.newProcess();
		Host.language("0");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void theAppAsksForRecordsNewerThanItsTimestampWhichOnlyGrows() throws Exception
	{
		// The smaller value 5 saved second does not replace 1700000018, so the stored timestamp
		// only grows.
		UpdateHelper.saveMaxTimeStampToDB(Host.context(), 1700000018L);
		UpdateHelper.saveMaxTimeStampToDB(Host.context(), 5L);
		assertEquals("1700000018", Host.query("SELECT timestamp FROM timestampTable"));

		XmlToDBHelper subjects = SubjectsXmlToDBHelper.getInstance();
		subjects.downloadFile(Host.context());
		// saveToDB returns the largest timestamp it read, 1700000019, one above the stored value;
		// only record 501 is saved, and one photo is queued for it.
		assertEquals(Long.valueOf(1700000019L), subjects.saveToDB(Host.context()));
		assertEquals("501", Host.query("SELECT id FROM ct_subject"));
		assertEquals(1, subjects.getPhotosToDBHelper().size());
	}

	@Test
	public void aBadRecordIsDroppedAndTheRestOfTheFileKept() throws Exception
	{
		XmlToDBHelper events = EventsXmlToDBHelper.getInstance();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader("<list>"
			+ "<ct_events><id>1</id><title>First</title><timestamp>7</timestamp></ct_events>"
			+ "<ct_events><id>two</id><title>Bad</title><timestamp>9</timestamp></ct_events>"
			+ "<ct_events><id>3</id><title>Third</title><timestamp>8</timestamp></ct_events></list>"));
		// The parser is set on the private m_xmlParser field through reflection, standing in for
		// downloadFile.
		Field field = XmlToDBHelper.class.getDeclaredField("m_xmlParser");
		field.setAccessible(true);
		field.set(events, parser);

		// The record with id "two" is not stored, yet the returned maximum is 9, its timestamp, so
		// a dropped record still counts toward the maximum.
		assertEquals(Long.valueOf(9L), events.saveToDB(Host.context()));
		assertEquals("First,Third", Host.query("SELECT title FROM ct_events ORDER BY id"));
	}

	@Test
	public void theDeleteRecordRemovesItsRowOnly() throws Exception
	{
		// Of the two rows, the delete feed removes 502 and keeps 501.
		Host.execute("INSERT INTO ct_subject (id, title) VALUES (501, 'Market'), (502, 'Closed shop')");
		XmlToDBHelper deleted = DeleteXmlToDBHelper.getInstance();
		deleted.downloadFile(Host.context());
		deleted.saveToDB(Host.context());
		assertEquals("501", Host.query("SELECT id FROM ct_subject"));
	}
}
