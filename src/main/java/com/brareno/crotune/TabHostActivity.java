/*
 * Hosts the app's main tab screen and drives content updates. On creation it builds the update
 * handler and progress dialog and may open the commercial view. It then shows five content tabs,
 * or a single temporary tab while no language is chosen. onResume either asks for a language,
 * which then builds the tabs and checks update state, or refreshes the subject and place lists. A
 * first download runs GetXmlsAsyncTask, which imports the XML helpers in order, saves the largest
 * timestamp, then starts one DownloadFilesTask per photo; each task reports to statusUpdate, which
 * counts completions and records the final UpdateState. Other updates run on the static
 * updateThread, whose messages reach m_updateHandler; the progress dialog, its hide flag and the
 * progress counters are shared by all these paths.
 */
package com.brareno.crotune;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TabHost;

import com.brareno.crotune.commercial.Commercial;
import com.brareno.crotune.commercial.CommercialPhotoToDBHelper;
import com.brareno.crotune.commercial.CommercialViewActivity;
import com.brareno.crotune.commercial.CommercialsXmlToDBHelper;
import com.brareno.crotune.data.AsyncTaskExecutor;
import com.brareno.crotune.data.DatabaseHelper;
import com.brareno.crotune.data.PhotoDownloadStatus;
import com.brareno.crotune.data.PhotoToDBHelper;
import com.brareno.crotune.data.UpdateHelper;
import com.brareno.crotune.data.UpdateState;
import com.brareno.crotune.data.UpdateThread;
import com.brareno.crotune.data.XmlToDBHelper;
import com.brareno.crotune.data.delete.DeleteXmlToDBHelper;
import com.brareno.crotune.errorhandling.CrotuneException;
import com.brareno.crotune.errorhandling.ErrorCode;
import com.brareno.crotune.language.Language;
import com.brareno.crotune.language.Messages;
import com.brareno.crotune.place.PlacePhotoXmlToDBHelper;
import com.brareno.crotune.place.PlacesListView;
import com.brareno.crotune.place.PlacesXmlToDBHelper;
import com.brareno.crotune.pricelist.PriceListXmlToDBHelper;
import com.brareno.crotune.serviceinfo.events.EventsXmlToDBHelper;
import com.brareno.crotune.serviceinfo.exchangerate.ExchangeRateXmlToDBHelper;
import com.brareno.crotune.serviceinfo.timetable.TimeTableXmlToDBHelper;
import com.brareno.crotune.subject.Subject;
import com.brareno.crotune.subject.SubjectPhotoToDBHelper;
import com.brareno.crotune.subject.SubjectRatingsXmlToDBHelper;
import com.brareno.crotune.subject.SubjectsListView;
import com.brareno.crotune.subject.SubjectsXmlToDBHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class TabHostActivity extends TabActivity {

  /**
   * Tab tags passed to newTabSpec and setCurrentTabByTag; TAG_TEMPORARY is used only by
   * createTemporaryTab, the others by createTabs.
   */
  public static final String TAG_TEMPORARY = "tagtemporaryT";

  public static final String TAG_CATEGORIES = "tagcategories";

  public static final String TAG_PLACES = "tagplaces";

  public static final String TAG_SERVICE_INFO = "tagserviceinfo";

  public static final String TAG_FAVORITES = "tagfavorites";

  public static final String TAG_SEARCH = "tagsearch";

  /**
   * Item ids matched in onOptionsItemSelected.
   */
  private static final int MENU_UPDATE_ID = 0;

  private static final int MENU_ABOUT_ID = 1;

  private Application app;

  private ProgressDialog m_updateProgressDialog;

  private Handler m_updateHandler = null;

  /**
   * Set true in onCreate and false when the user taps Hide; while false, neither the handler nor
   * checkUpdateState shows the progress dialog again for this activity instance.
   */
  private boolean m_isUpdateprogressDialogEnabled;

  /**
   * Number of statusUpdate calls made so far in this activity instance; it is never reset, so a
   * second download in the same instance starts from the old count.
   */
  private int progress = 0;

  /**
   * Set in GetXmlsAsyncTask.onPostExecute to the number of photo helpers, before any
   * DownloadFilesTask starts.
   */
  private int nOfImagesThatNeedToDownload = 0;

  /**
   * Shared singleton that collects helpers whose photo download threw; statusUpdate reads it when
   * the last task reports.
   */
  private PhotoDownloadStatus pds;

  /**
   * Static so a running update survives the activity being recreated; isAlive checks keep a second
   * thread from being offered while one runs, and createUpdateHandler rebinds it to the new
   * handler.
   */
  static UpdateThread updateThread = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    app = Application.getInstance();

    pds = PhotoDownloadStatus.getInstance();
    // Determines which language is selected

    boolean isLanguageSet = true;
    // A null language means the user has not picked one yet; onResume then shows the chooser.
    if (Language.getUsedLanguage(this) == null) {
      isLanguageSet = false;
    }

    // Created before anything can start an update, and it attaches to a thread left running by an
    // earlier instance.
    createUpdateHandler();
    if (isLanguageSet) {
      // Without a language the dialog stays null until setLanguage creates it, so handler messages
      // arriving before then are dropped by the null check.
      createUpdateProgressDialog();
    }
    m_isUpdateprogressDialogEnabled = true;
    // Check for SD card
    String state = Environment.getExternalStorageState();

    // If mounted and a language is set, show the commercial activity
    if (Environment.MEDIA_MOUNTED.equals(state) && isLanguageSet) {
      Integer tempCommercID = Subject.getIdComerc(this, 0);
      // Fall back to id 0 when no id is returned
      if (tempCommercID == null) {
        tempCommercID = 0;
      }

      // Only reached with storage mounted and a language chosen, so a first launch with no
      // language shows no commercial.
      Commercial.startCommercialViewActivity(this, tempCommercID, CommercialViewActivity.DEFAULT_DELAY_VALUE);
    }

    setContentView(R.layout.tabhost);

    // With storage unmounted no tabs are created here; onResume shows the storage dialog instead.
    if (Environment.MEDIA_MOUNTED.equals(state)) {
      if (isLanguageSet) {
        createTabs();
      } else {
        // This tab fills the screen until the language choice calls createTabs, whose clearAllTabs
        // removes it.
        createTemporaryTab();
      }
    }

    if (isLanguageSet) {
      // Without a language this check is deferred to the click handler in setLanguage.
      checkUpdateState();
    }

    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onResume() {
    // Determines which language is selected

    boolean isLanguageSet = true;
    if (Language.getUsedLanguage(this) == null) {
      isLanguageSet = false;
    }

    if (!isLanguageSet) {
      setLanguage();
    } else {
      // Check for SD card
      String state = Environment.getExternalStorageState();

      // If not mount show message
      if (!Environment.MEDIA_MOUNTED.equals(state)) {
        Dialogs.showExternalStorageNotmountedDialog(this);
      } else {
        // Refreshes both lists each time the activity returns to the foreground with storage
        // mounted.
        SubjectsListView.getInstance(this, false).update();
        PlacesListView.getInstance(this, false).update();
      }
    }
    super.onResume();
  }

  /**
   * Chooses an update prompt from the stored state. Null state and the two "not downloaded" states
   * prompt only when no update thread is alive; FIRST_TIME_RUN always prompts; FINISHED shows
   * nothing.
   */
  private void checkUpdateState() {
    UpdateState updateState = UpdateHelper.getUpdateState(this);
    if (updateState == null) {
      String updateMessage = Messages.getInstance().updateMessage();
      if (updateThread == null || !updateThread.isAlive()) {
        showAlertDialogForUpdate(updateMessage);
      }
    } else {
      switch (updateState) {
        case FIRST_TIME_RUN:
          showAlertDialogForFirstDownload(Messages.getInstance().firstDownload());
          break;
        case PHOTOS_NOT_DOWNLOADED:
          if (updateThread == null || !updateThread.isAlive()) {
            showAlertDialogForUpdate(Messages.getInstance().photosNotDownloaded());
          }
          break;
        case XML_FILES_NOT_DOWNLOADED:
          if (updateThread == null || !updateThread.isAlive()) {
            showAlertDialogForUpdate(Messages.getInstance().xml_files_not_downloaded());
          }
          break;
        default:
          break;
      }
    }

    // Re-shows progress for an update still running, for example after the activity was recreated,
    // unless the user hid it.
    if (updateThread != null && updateThread.isAlive() && m_isUpdateprogressDialogEnabled) {
      m_updateProgressDialog.show();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Menu items
    menu.add(Menu.NONE, MENU_UPDATE_ID, Menu.NONE, Messages.getInstance().update());
    // Order 1 places About after Update, which uses Menu.NONE.
    menu.add(Menu.NONE, MENU_ABOUT_ID, 1, Messages.getInstance().about());
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Returns false for every item, handled or not.
    switch (item.getItemId()) {
      // New update
      case MENU_UPDATE_ID:

        // Same state decision as checkUpdateState, but a running thread yields an "already
        // running" dialog instead of silence, and FINISHED is offered an update with a warning.
        UpdateState updateState = UpdateHelper.getUpdateState(this);
        if (updateState == null) {
          String updateMessage = Messages.getInstance().updateMessage();

          if (updateThread != null && updateThread.isAlive()) {
            Dialogs.showAlertDialogUpdateIsAlreadyRunning(this);
          } else {
            showAlertDialogForUpdate(updateMessage);
          }
        } else {
          switch (updateState) {
            case XML_FILES_NOT_DOWNLOADED:
            case FINISHED:
              if (updateThread != null && updateThread.isAlive()) {
                Dialogs.showAlertDialogUpdateIsAlreadyRunning(this);
              } else {
                showAlertDialogForUpdate(Messages.getInstance().updateWarning());
              }
              break;
            case PHOTOS_NOT_DOWNLOADED:
              if (updateThread != null && updateThread.isAlive()) {
                Dialogs.showAlertDialogUpdateIsAlreadyRunning(this);
              } else {
                // The Dialogs helper receives m_updateHandler so an update it starts reports to
                // this activity.
                Dialogs.showAlertDialogForPhotosNotDownloadedUpdate(this,
                    Messages.getInstance().photosNotDownloaded(), m_updateHandler);
              }
              break;

            default:
              break;
          }
        }
        break;
      // Show about
      case MENU_ABOUT_ID:
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Version label, app version, a blank line, then the about text.
        String message =
            Messages.getInstance().version() + Utils.getApplicationVersion(getInstance()) + "\n\n"
                + Messages.getInstance().ctNavigatorAbout();

        builder.setMessage(message);
        builder.setTitle(Messages.getInstance().about());
        builder.setPositiveButton(Messages.getInstance().OK(), null);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        break;

      default:
        break;
    }

    return false;
  }

  /**
   * Yes replaces the static updateThread with a new thread bound to this activity's handler; No
   * only closes the dialog.
   */
  private void showAlertDialogForUpdate(String message) {
    AlertDialog.Builder alertDialogforUpdate = new AlertDialog.Builder(this);
    alertDialogforUpdate.setMessage(message);
    alertDialogforUpdate.setTitle(Messages.getInstance().warning());
    alertDialogforUpdate.setPositiveButton(Messages.getInstance().yes(), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // getInstance() is used because this inside the listener refers to the listener, not the
        // activity.
        updateThread = new UpdateThread(getInstance(), m_updateHandler);
        updateThread.start();
      }
    });
    alertDialogforUpdate.setNegativeButton(Messages.getInstance().no(), null);
    AlertDialog alertDialog = alertDialogforUpdate.create();
    alertDialog.show();
  }

  private void showAlertDialogForFirstDownload(String message) {
    AlertDialog.Builder alertDialogForFirstDownload = new AlertDialog.Builder(this);
    alertDialogForFirstDownload.setMessage(message);
    alertDialogForFirstDownload.setTitle(Messages.getInstance().warning());
    alertDialogForFirstDownload.setPositiveButton(Messages.getInstance().yes(), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        m_updateProgressDialog.show();
        // The first download runs as an AsyncTask, not on updateThread, so the isAlive checks
        // elsewhere do not see it.
        new GetXmlsAsyncTask().execute();

      }
    });
    alertDialogForFirstDownload.setNegativeButton(Messages.getInstance().no(), new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Declining stores true under is_first in the isFirstTimeRun preferences; commit writes
        // synchronously.
        SharedPreferences settings = getSharedPreferences("isFirstTimeRun", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("is_first", true);
        editor.commit();
      }
    });
    AlertDialog alertDialog = alertDialogForFirstDownload.create();
    alertDialog.show();
  }

  /**
   * clearAllTabs runs first, so calling this after createTemporaryTab or a second time leaves
   * exactly five tabs. All tabs share one content factory, which receives each tab's tag when
   * building content.
   */
  private void createTabs() {
    AppTabContentFactory tabContentfactory = new AppTabContentFactory(this);

    TabHost tabHost = getTabHost();
    tabHost.clearFocus();
    tabHost.clearAllTabs();

    // Categories tab
    TabHost.TabSpec categoriesTab =
        tabHost.newTabSpec(TAG_CATEGORIES).setIndicator(Messages.getInstance().categories(),
            this.getResources().getDrawable(R.drawable.categories)).setContent(tabContentfactory);

    TabHost.TabSpec placesTab =
        tabHost.newTabSpec(TAG_PLACES).setIndicator(Messages.getInstance().places(),
            this.getResources().getDrawable(R.drawable.places)).setContent(tabContentfactory);

    TabHost.TabSpec serviceInfoTab =
        tabHost.newTabSpec(TAG_SERVICE_INFO).setIndicator(Messages.getInstance().info(),
            this.getResources().getDrawable(R.drawable.info)).setContent(tabContentfactory);

    // Favorites tab
    TabHost.TabSpec favoritesTab =
        tabHost.newTabSpec(TAG_FAVORITES).setIndicator(Messages.getInstance().favourites(),
            this.getResources().getDrawable(R.drawable.starf)).setContent(tabContentfactory);

    // Search tab
    TabHost.TabSpec searchTab =
        tabHost.newTabSpec(TAG_SEARCH).setIndicator(Messages.getInstance().search(),
            this.getResources().getDrawable(R.drawable.search)).setContent(tabContentfactory);

    // Adding order is the left-to-right order of the tabs.
    tabHost.addTab(categoriesTab);
    tabHost.addTab(placesTab);
    tabHost.addTab(serviceInfoTab);
    tabHost.addTab(favoritesTab);
    tabHost.addTab(searchTab);

    tabHost.setCurrentTabByTag(TAG_CATEGORIES);
  }

  /**
   * Gives anonymous listeners and inner tasks the activity as a Context.
   */
  private TabHostActivity getInstance() {
    return this;
  }

  /**
   * Builds the handler at most once per activity instance.
   */
  private void createUpdateHandler() {
    if (m_updateHandler == null) {
      // The three message types update the text and show the dialog. Any other value throws. Nothing
      // happens while the dialog is not created yet.
      m_updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
          if (m_updateProgressDialog != null) {
            // Show message from UpdateThread
            m_updateProgressDialog.setMessage(msg.getData().getString("updateMessage"));
            switch (msg.what) {
              case UpdateThread.MESSAGE_TYPE_UPDATE_IN_PROGRESS:
              case UpdateThread.MESSAGE_TYPE_UPDATE_FAILED:
              case UpdateThread.MESSAGE_TYPE_UPDATE_FINISHED:
                if (m_isUpdateprogressDialogEnabled) {
                  m_updateProgressDialog.show();
                }
                break;
              default:
                throw new CrotuneException("Invalid message.", ErrorCode.ERROR_44);
            }
          }
        }
      };
      // updateThread is static, so a thread from a previous instance would otherwise post to the
      // old handler.
      if (updateThread != null && updateThread.isAlive()) {
        updateThread.setUpdateHandler(m_updateHandler);
      }
    }
  }

  /**
   * Not cancelable, so only Hide closes it; Hide also clears the enabled flag so later messages do
   * not reopen it.
   */
  private void createUpdateProgressDialog() {
    m_updateProgressDialog = new ProgressDialog(getInstance());
    m_updateProgressDialog.setTitle(Messages.getInstance().update());
    m_updateProgressDialog.setCancelable(false);
    m_updateProgressDialog.setButton(DialogInterface.BUTTON_POSITIVE, Messages.getInstance().hide(),
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            m_updateProgressDialog.dismiss();
            m_isUpdateprogressDialogEnabled = false;
            // Reset active list after update
            SubjectsListView.getInstance(getInstance(), false).reset();
            PlacesListView.getInstance(getInstance(), false).reset();
          }
        });
  }

  /**
   * Shows a modal, non-cancelable list; choosing index 0 stores "0" and index 1 stores "1". The
   * dialog must be created before checkUpdateState, which may show it, so the three calls after
   * the choice run in that order.
   */
  private void setLanguage() {

    if (Language.getUsedLanguage(this) == null) {
      final String[] items = {"English", "Hrvatski"};

      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle("");
      builder.setCancelable(false);

      builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int item) {
          switch (item) {
            case 0:
              Language.setUsedLanguage("0", getInstance());
              break;
            case 1:
              Language.setUsedLanguage("1", getInstance());
              break;
            default:
              break;
          }
          dialog.dismiss();
          createUpdateProgressDialog();
          createTabs();
          checkUpdateState();
        }
      });

      AlertDialog alert = builder.create();
      alert.show();
    }
  }

  private void createTemporaryTab() {
    TabHost tabHost = getTabHost();
    AppTabContentFactory tabContentfactory = new AppTabContentFactory(this);

    // Temporary home tab
    TabHost.TabSpec temporaryTab =
        tabHost.newTabSpec(TAG_TEMPORARY).setIndicator("",
            this.getResources().getDrawable(R.drawable.crotune_small_commercial)).setContent(tabContentfactory);

    tabHost.addTab(temporaryTab);

    tabHost.setCurrentTabByTag(TAG_TEMPORARY);
  }

  /**
   * Collects photo download helpers from three tables, using distinct non-null values per table.
   * Commercial rows add two helpers, large and small, each with its own directory. Example: 3
   * subject photos, 2 city photos and 4 commercial rows give 3 + 2 + 8 = 13 helpers.
   */
  private PhotoToDBHelper[] getPhotosToDownloadAfterFirstStart() {
    // Get all photos urls for download after first update
    ArrayList<PhotoToDBHelper> allPhotosToDownload = new ArrayList<PhotoToDBHelper>();

    DatabaseHelper databaseHelper = new DatabaseHelper(this);
    SQLiteDatabase database = databaseHelper.getReadableDatabase();
    // Get Subject photos
    Cursor cursor =
        database.query(true, "ct_subject", new String[] {"photo"},
            "photo IS NOT NULL ", null, null, null, null, null);

    // moveToFirst only when rows exist; the loop then advances except after the last row. With 3
    // rows it reads rows 0, 1 and 2 using two moveToNext calls.
    if (cursor.getCount() != 0) {
      cursor.moveToFirst();
    }

    for (int i = 0; i < cursor.getCount(); i++) {
      allPhotosToDownload
          .add(new SubjectPhotoToDBHelper(cursor.getString(cursor.getColumnIndex("photo"))));
      if (i < cursor.getCount() - 1) {
        cursor.moveToNext();
      }
    }
    cursor.close();

    // Get City photos
    cursor =
        database.query(true, "ct_city", new String[] {"photo"},
            "photo IS NOT NULL ", null, null, null, null, null);

    if (cursor.getCount() != 0) {
      cursor.moveToFirst();
    }

    for (int i = 0; i < cursor.getCount(); i++) {
      allPhotosToDownload
          .add(new PlacePhotoXmlToDBHelper(cursor.getString(cursor.getColumnIndex("photo"))));
      if (i < cursor.getCount() - 1) {
        cursor.moveToNext();
      }
    }
    cursor.close();

    // Get Commerical photos
    cursor =
        database.query(true, "ct_comercial", new String[] {"large", "small"},
            "large IS NOT NULL AND small IS NOT NULL ", null,
            null, null, null, null);

    if (cursor.getCount() != 0) {
      cursor.moveToFirst();
    }

    for (int i = 0; i < cursor.getCount(); i++) {
      allPhotosToDownload.add(new CommercialPhotoToDBHelper(cursor.getString(cursor
          .getColumnIndex("large")), "/crotune/commercial/large/"));
      allPhotosToDownload.add(new CommercialPhotoToDBHelper(cursor.getString(cursor
          .getColumnIndex("small")), "/crotune/commercial/small/"));
      if (i < cursor.getCount() - 1) {
        cursor.moveToNext();
      }
    }

    cursor.close();
    // Closed only after all three queries have been read.
    database.close();

    return allPhotosToDownload.toArray(new PhotoToDBHelper[0]);
  }

  /**
   * Runs once per finished photo task, or once directly when there are none. The finish branch
   * records FINISHED if no download failed, otherwise PHOTOS_NOT_DOWNLOADED carrying the failed
   * list. Synchronized so the counter is read and incremented as one step.
   */
  public synchronized void statusUpdate() {
    // Post-increment compares the count before this call. With 10 images, the finish branch runs
    // on the 10th call. With 1 image, it runs on the first, and with none on the only call.
    if (nOfImagesThatNeedToDownload - 1 <= progress++) {
      m_updateProgressDialog.setMessage(Messages.getInstance().firstDownloadFinished());

      if (pds.isEmpty()) {
        UpdateHelper.setUpdateState(UpdateState.FINISHED, this);
      } else {
        UpdateState updateState = UpdateState.PHOTOS_NOT_DOWNLOADED;
        // The failed list is stored on the enum constant itself before the state is saved.
        updateState.setNotDownloadedPhotos(pds.getNotDownloadedImages());
        UpdateHelper.setUpdateState(updateState, this);
      }

    } else {
      // progress is already incremented here: with 10 images the fourth call shows 4 / 10.
      m_updateProgressDialog.setMessage(Messages.getInstance().downloaded() + ": " + Integer.toString(progress)
          + " / " + Integer.toString(nOfImagesThatNeedToDownload));
    }
  }

  /**
   * Array order is processing order in GetXmlsAsyncTask: the delete helper runs first and subjects
   * last.
   */
  private static XmlToDBHelper[] getXMLtoDBHelpers() {
    return new XmlToDBHelper[]
        {DeleteXmlToDBHelper.getInstance(), SubjectRatingsXmlToDBHelper.getInstance(), EventsXmlToDBHelper.getInstance(),
            PlacesXmlToDBHelper.getInstance(), CommercialsXmlToDBHelper.getInstance(),
            ExchangeRateXmlToDBHelper.getInstance(), TimeTableXmlToDBHelper.getInstance(),
            PriceListXmlToDBHelper.getInstance(), SubjectsXmlToDBHelper.getInstance()};
  }

  /**
   * Each instance downloads the helpers it is given, one per task here. onPostExecute calls
   * statusUpdate whether the photo succeeded or failed, so every task advances the count exactly
   * once.
   */
  private class DownloadFilesTask extends AsyncTask<PhotoToDBHelper, Integer, ArrayList<PhotoToDBHelper>> {

    Context m_context;

    @Override
    protected void onPreExecute() {
      super.onPreExecute();

      // Set on the main thread before doInBackground uses it.
      m_context = TabHostActivity.this;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
    }

    @Override
    protected void onPostExecute(ArrayList<PhotoToDBHelper> result) {
      statusUpdate();
    }

    @Override
    protected ArrayList<PhotoToDBHelper> doInBackground(PhotoToDBHelper... params) {

      // The returned list holds every input helper, failed or not; failures are tracked only
      // through pds.
      ArrayList<PhotoToDBHelper> notDownloaded = new ArrayList<PhotoToDBHelper>(Arrays.asList(params));
      for (PhotoToDBHelper photoToDBHelper : notDownloaded) {
        try {
          photoToDBHelper.download(m_context);
        } catch (Exception e) {
          pds.putNotDowloadedObject(photoToDBHelper);
        }
      }

      return notDownloaded;

    }
  }

  /**
   * Returns null on failure, with the cause kept in m_failure; otherwise it returns the photos to
   * fetch.
   */
  private class GetXmlsAsyncTask extends AsyncTask<Void, Void, PhotoToDBHelper[]> {

    Context m_context;

    /**
     * Largest timestamp returned by saveToDB, stored only when all helpers succeed.
     */
    Long timeStamp;

    CrotuneException m_failure;

    @Override
    protected void onPreExecute() {
      super.onPreExecute();

      m_context = TabHostActivity.this;

      m_updateProgressDialog.show();
      m_updateProgressDialog.setMessage(Messages.getInstance().downloadingXMLFiles());
    }

    @Override
    protected PhotoToDBHelper[] doInBackground(Void... params) {

      XmlToDBHelper[] xmlToDBHelpers = getXMLtoDBHelpers();

      // Download XML from server
      Long maxTimeStamp = 0L;
      Long maxTimeStampCandidate;
      // The first download or save failure is kept for onPostExecute and stops the loop, so later
      // helpers are not processed.
      for (XmlToDBHelper xmlToDBHelper : xmlToDBHelpers) {
        try {
          // Each helper first downloads its file, then parses and saves it, returning its
          // timestamp candidate.
          xmlToDBHelper.downloadFile(m_context);
        } catch (Exception e) {
          m_failure = new CrotuneException(Messages.getInstance().errorWhileDownloadingXMLFile()
              + xmlToDBHelper.getTableName(), ErrorCode.ERROR_41, e);
          return null;
        }
        try {
          maxTimeStampCandidate = xmlToDBHelper.saveToDB(m_context);
        } catch (Exception e) {
          m_failure = new CrotuneException(Messages.getInstance().errorWhileParsingOrSaving()
              + Messages.getInstance().file() + xmlToDBHelper.getTableName() + Messages.getInstance().tag()
              + xmlToDBHelper.getXmlParser().getName(), ErrorCode.ERROR_42, e);
          return null;
        } finally {
          try {
            xmlToDBHelper.releaseXmlParser();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
        if (maxTimeStampCandidate > maxTimeStamp) {
          maxTimeStamp = maxTimeStampCandidate;
        }
        timeStamp = maxTimeStamp;
      }

      // Read after all XML is saved, so the photo list reflects the newly imported rows.
      return getPhotosToDownloadAfterFirstStart();
    }

    @Override
    protected void onPostExecute(PhotoToDBHelper[] result) {
      super.onPostExecute(result);

      // On failure the dialog keeps showing the error; no timestamp is saved, no photo task starts
      // and the update state is unchanged.
      if (m_failure != null) {
        m_updateProgressDialog.setMessage(Messages.getInstance().updateFailed() + m_failure.getMessage());
        return;
      }
      UpdateHelper.saveMaxTimeStampToDB(m_context, timeStamp);

      // The total is set before any task starts, so statusUpdate always compares against the full
      // count.
      nOfImagesThatNeedToDownload = result.length;
      for (int i = 0; i < result.length; i++) {
        AsyncTaskExecutor.executeConcurrently(new DownloadFilesTask(), new PhotoToDBHelper[] {result[i]});
      }
      // With no photos no task reports back, so the download is finished here.
      if (result.length == 0) {
        statusUpdate();
      }
    }
  }
}
