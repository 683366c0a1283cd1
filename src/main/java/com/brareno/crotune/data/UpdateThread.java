/*
 * Runs a content update in the background. It first checks that external storage is mounted and a
 * network is up, then resumes from the update state that UpdateHelper has stored. Starting fresh
 * or after a finished run, it uploads local subject ratings and downloads and saves each XML feed
 * to the database in a fixed order. Along the way it records the largest timestamp seen and
 * collects the photos to fetch. It then downloads those photos and stores any failures in the
 * state, so a later run resumes at the photo step. Progress, failure and completion are sent to
 * the current handler through UpdateHelper.notifyUpdate, tagged with one of the message type
 * constants.
 */
package com.brareno.crotune.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.brareno.crotune.IConstants;
import com.brareno.crotune.commercial.CommercialPhotoToDBHelper;
import com.brareno.crotune.commercial.CommercialsXmlToDBHelper;
import com.brareno.crotune.data.delete.DeleteXmlToDBHelper;
import com.brareno.crotune.errorhandling.CrotuneException;
import com.brareno.crotune.errorhandling.ErrorCode;
import com.brareno.crotune.language.Messages;
import com.brareno.crotune.place.PlacePhotoXmlToDBHelper;
import com.brareno.crotune.place.PlacesXmlToDBHelper;
import com.brareno.crotune.pricelist.PriceListXmlToDBHelper;
import com.brareno.crotune.serviceinfo.events.Event;
import com.brareno.crotune.serviceinfo.events.EventsXmlToDBHelper;
import com.brareno.crotune.serviceinfo.exchangerate.ExchangeRateXmlToDBHelper;
import com.brareno.crotune.serviceinfo.timetable.TimeTableXmlToDBHelper;
import com.brareno.crotune.serviceinfo.traffic.TrafficXMLToDBHelper;
import com.brareno.crotune.subject.SubjectPhotoToDBHelper;
import com.brareno.crotune.subject.SubjectRatingsXmlToDBHelper;
import com.brareno.crotune.subject.SubjectsXmlToDBHelper;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Handles update according to current update state.
 * 
 */
public class UpdateThread extends Thread {

	/**
	 * Message types passed to notifyUpdate along with the handler, so the receiver can tell
	 * progress (1) from failure (2) and completion (3).
	 */
	public static final int MESSAGE_TYPE_UPDATE_IN_PROGRESS = 1;
	public static final int MESSAGE_TYPE_UPDATE_FAILED = 2;
	public static final int MESSAGE_TYPE_UPDATE_FINISHED = 3;

	private Context m_context;
	private Handler m_updateHandler;

	public UpdateThread(Context context, Handler updateHandler) {
		m_context = context;
		m_updateHandler = updateHandler;
	}

	@Override
	public synchronized void run() {
		try {
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {

				// The device counts as online if any network reports connected or connecting; a
				// single active interface is enough.
				ConnectivityManager cm = (ConnectivityManager) m_context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo netInfo[] = cm.getAllNetworkInfo();
				boolean isOnline = false;
				for (NetworkInfo info : netInfo) {
					if (info.isConnectedOrConnecting()) {
						isOnline = true;
					}
				}
				if (!isOnline) {
					UpdateHelper.notifyUpdate(m_context, Messages.getInstance().updateFailed(), Messages.getInstance().internetConnectionDisabled(), false, 3, m_updateHandler,MESSAGE_TYPE_UPDATE_FAILED);
					return;
				}
				UpdateHelper.notifyUpdate(m_context, Messages.getInstance().updateStarted(), Messages.getInstance().updateStarted(), true, 0, m_updateHandler, MESSAGE_TYPE_UPDATE_IN_PROGRESS);
				// Old events are removed only once both checks have passed, right before the
				// update begins.
				Event.deleteOldEvents(m_context);

				update();

			} else {
				UpdateHelper.notifyUpdate(m_context, Messages.getInstance().updateFailed(), Messages.getInstance().externalStorageNotMounted(), false, 3, m_updateHandler, MESSAGE_TYPE_UPDATE_FAILED);
			}

		} catch (Exception e) {
			if (IConstants.isLoggingEnabled) {
				Log.e("crotune", "Error during update", e);
			}

			UpdateHelper.notifyUpdate(m_context, Messages.getInstance().updateFailed(), Messages.getInstance().updateFailed() + e.getMessage(), false, 3, m_updateHandler, MESSAGE_TYPE_UPDATE_FAILED);
		}
	}

	public void update() throws IOException {
		ArrayList<PhotoToDBHelper> photosToDownload = null;

		// A missing stored state is treated like a first run and starts from the XML step.
		if (UpdateHelper.getUpdateState(m_context) == null)
			UpdateHelper.setUpdateState(UpdateState.XML_FILES_NOT_DOWNLOADED, m_context);

		// Reads the stored list of photos still to fetch; only the PHOTOS_NOT_DOWNLOADED path uses
		// it as is, while the XML path replaces it.
		photosToDownload = UpdateHelper.getUpdateState(m_context).getNotDownloadedPhotos();

		// The first case has no break, so after the XML step it falls through into the photo
		// download with the freshly collected list.
		switch (UpdateHelper.getUpdateState(m_context)) {
		case XML_FILES_NOT_DOWNLOADED:
		case FINISHED: {
			// change update state
			UpdateHelper.setUpdateState(UpdateState.XML_FILES_NOT_DOWNLOADED, m_context);
			// upload local subject ratings
			UpdateHelper.uploadSubjectRatings(m_context);
			// download xml files and save values to db
			photosToDownload = downloadXmlFilesAndSaveToDB();
			// change current state
			UpdateState state = UpdateState.PHOTOS_NOT_DOWNLOADED;
			// The list is stored on the shared enum constant before it is saved, so a run that
			// stops during the photo step can resume with it.
			state.setNotDownloadedPhotos(photosToDownload);
			UpdateHelper.setUpdateState(state, m_context);
		}
		case PHOTOS_NOT_DOWNLOADED: {
			// download photos
			photosToDownload = UpdateHelper.downloadPhotos(m_context, photosToDownload, this);
			photosToDownload = UpdateHelper.downloadPhotos(m_context, photosToDownload, this);
			// The update is FINISHED only when no photo is left; otherwise the state stays
			// PHOTOS_NOT_DOWNLOADED with the remaining photos, and the message reports how many
			// failed, e.g. 4.
			if (photosToDownload.isEmpty()) {
				// change state
				UpdateHelper.setUpdateState(UpdateState.FINISHED, m_context);
				UpdateHelper.notifyUpdate(m_context, Messages.getInstance().updateFinishedSuccessfully(), Messages.getInstance().updateFinishedSuccessfully() + " " + Messages.getInstance().applyUpdates(), false, 3, m_updateHandler, MESSAGE_TYPE_UPDATE_FINISHED);
			} else {
				UpdateState state = UpdateState.PHOTOS_NOT_DOWNLOADED;
				state.setNotDownloadedPhotos(photosToDownload);
				UpdateHelper.setUpdateState(state, m_context);
				String message = String.format(Messages.getInstance().photosFailedToDownload(), photosToDownload.size());
				UpdateHelper.notifyUpdate(m_context, Messages.getInstance().updateFinished(), message, false, 3, m_updateHandler, MESSAGE_TYPE_UPDATE_FINISHED);
			}
		}
		}
	}

	private ArrayList<PhotoToDBHelper> downloadXmlFilesAndSaveToDB() throws IOException {
		ArrayList<PhotoToDBHelper> photosToDownload = new ArrayList<PhotoToDBHelper>();

		// Each helper is downloaded and then saved before the next one starts, in the order the
		// array lists them.
		XmlToDBHelper[] helpers = getXMLtoDBHelpers();
		// One-based counter for the progress text, which reads e.g. "3/10" for the third of the
		// ten helpers.
		int currentXmlFileCounter = 1;
		Long maxTimeStamp = 0L;

		// download xml file and parse it
		for (XmlToDBHelper helper : helpers) {
			try {
				UpdateHelper.notifyUpdate(m_context, "", String.format(Messages.getInstance().downloadingXMLFiles() + " %s/%s", currentXmlFileCounter, helpers.length), true, 0, m_updateHandler, MESSAGE_TYPE_UPDATE_IN_PROGRESS);
				helper.downloadFile(m_context);
			} catch (Exception e) {
				// A download failure stops the whole update as ERROR_41 and names the table of the
				// failing helper.
				throw new CrotuneException(Messages.getInstance().errorWhileDownloadingXMLFile() + helper.getTableName(), ErrorCode.ERROR_41, e);
			}
			try {
				UpdateHelper.notifyUpdate(m_context, "", String.format(Messages.getInstance().parsingXMLFiles() + " %s/%s", currentXmlFileCounter, helpers.length), true, 0, m_updateHandler, MESSAGE_TYPE_UPDATE_IN_PROGRESS);
				Long timeStamp = helper.saveToDB(m_context);
				// if xml file has largest timestamp tag till now keep its
				// value
				if (timeStamp > maxTimeStamp) {
					maxTimeStamp = timeStamp;
				}
			} catch (Exception e) {
				// The parser is still set here because the finally block runs after this message
				// is built, so the message can name the tag where parsing stopped.
				throw new CrotuneException(Messages.getInstance().errorWhileParsingOrSaving() + Messages.getInstance().file() + helper.getTableName() + Messages.getInstance().tag() + helper.getXmlParser().getName(), ErrorCode.ERROR_42, e);
			} finally {
				// Releasing in finally closes the temporary file stream even when saving fails.
				helper.releaseXmlParser();
			}
			currentXmlFileCounter++;
		}

		UpdateHelper.notifyUpdate(m_context, "", Messages.getInstance().preparingToDownloadPhotos(), false, 0, m_updateHandler, MESSAGE_TYPE_UPDATE_IN_PROGRESS);

		// add photos to download to photosToDownload list
		for (XmlToDBHelper helper : helpers) {
			// Helpers that do not override getPhotosToDBHelper return null and add no photos.
			if (helper.getPhotosToDBHelper() != null)
				for (PhotoToDBHelper photo : helper.getPhotosToDBHelper()) {
					photosToDownload.add(photo);
				}
		}

		// save maxTimeStamp to db
		UpdateHelper.saveMaxTimeStampToDB(m_context, maxTimeStamp);
		// The photo list is built only after every XML file has been saved, so it reflects the
		// final state of all feeds.
		return photosToDownload;
	}

	private static XmlToDBHelper[] getXMLtoDBHelpers() {
		return new XmlToDBHelper[] { DeleteXmlToDBHelper.getInstance(), SubjectRatingsXmlToDBHelper.getInstance(), EventsXmlToDBHelper.getInstance(), PlacesXmlToDBHelper.getInstance(), CommercialsXmlToDBHelper.getInstance(), ExchangeRateXmlToDBHelper.getInstance(), TimeTableXmlToDBHelper.getInstance(), PriceListXmlToDBHelper.getInstance(), TrafficXMLToDBHelper.getInstance(), SubjectsXmlToDBHelper.getInstance() };
	}

	/**
	 * notifyUpdate reads m_updateHandler at each call, so swapping the handler sends all later
	 * notices to the new one.
	 */
	public void setUpdateHandler(Handler updateHandler) {
		m_updateHandler = updateHandler;
	}

	public Handler getUpdateHandler() {
		return m_updateHandler;
	}

	private ArrayList<PhotoToDBHelper> getPhotosToDownloadAfterFirstStart() {
		ArrayList<PhotoToDBHelper> photosToDownload = new ArrayList<PhotoToDBHelper>();

		SQLiteDatabase db = new DatabaseHelper(m_context).getReadableDatabase();
		// SUBJECT PHOTOS
		Cursor cursor = db.query(true, "ct_subject", new String[] { "photo" }, "photo IS NOT NULL ", null, null, null, null, null);
		if (cursor.getCount() != 0)
			cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			photosToDownload.add(new SubjectPhotoToDBHelper(cursor.getString(cursor.getColumnIndex("photo"))));
			if (i < cursor.getCount() - 1)
				cursor.moveToNext();
		}
		// PLACE PHOTOS
		cursor = db.query(true, "ct_city", new String[] { "photo" }, "photo IS NOT NULL ", null, null, null, null, null);
		if (cursor.getCount() != 0)
			cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			photosToDownload.add(new PlacePhotoXmlToDBHelper(cursor.getString(cursor.getColumnIndex("photo"))));
			if (i < cursor.getCount() - 1)
				cursor.moveToNext();
		}
		// COMMERCIAL PHOTOS
		cursor = db.query(true, "ct_comercial", new String[] { "large", "small" }, "large AND small IS NOT NULL ", null, null, null, null, null);
		if (cursor.getCount() != 0)
			cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			photosToDownload.add(new CommercialPhotoToDBHelper(cursor.getString(cursor.getColumnIndex("large")), "/crotune/commercial/large/"));
			photosToDownload.add(new CommercialPhotoToDBHelper(cursor.getString(cursor.getColumnIndex("small")), "/crotune/commercial/small/"));
			if (i < cursor.getCount() - 1)
				cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return photosToDownload;
	}
}
