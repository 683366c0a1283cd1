/*
 * Supplies the English wording for the text methods that Messages declares, so code that holds a
 * Messages reference gets English labels, prompts, status lines and error texts when it uses this
 * class. Each method simply returns a fixed string literal, and the class keeps no fields, so
 * calls may happen in any order and any number of times with the same result. Some strings are
 * prefixes that end in a colon and a space so a value can be appended. Others contain a %s
 * placeholder that must be filled by formatting before display.
 */
package com.brareno.crotune.language;

//  en
public class EnMessages extends Messages {

    @Override
    public String firstDownload() {
        return "Application need to download images.  We recommend wifi connection. Do you want to proceed? ";
    }

    /**
     * Short completion notice with no placeholder and no trailing space, so it can be shown as is.
     */
    @Override
    public String firstDownloadFinished() {
        return "Images downloaded";
    }

    @Override
    public String downloaded() {
        return "Downloaded";
    }

    @Override
    public String prepareToImageDownload() {
        return "Preparing to download images";
    }

    /**
     * The parse-error texts from here on share one pattern: a full sentence ending in a period
     * with no trailing space, so any detail concatenated straight after it would start without a
     * gap.
     */
    @Override
    public String errorWhileParsingCommercialXML() {
        return "Error occured while parsing commercial xml document.";
    }

    @Override
    public String errorWhileParsingDeleteXML() {
        return "Error occured while parsing delete subjects xml document.";
    }

    /**
     * Ends with a colon and a space so a name can be appended directly, for example this text plus
     * "a.jpg" reads "Error while writing file: a.jpg".
     */
    @Override
    public String errorWhileWritingFile() {
        return "Error while writing file: ";
    }

    /**
     * The trailing space after the period lets a following sentence be concatenated cleanly;
     * downloadingXMLFiles below has no such space, so the two cannot be swapped in concatenations
     * without changing spacing.
     */
    @Override
    public String downloadingPhotos() {
        return "Downloading photos. ";
    }

    /**
     * Same prefix pattern as errorWhileWritingFile: colon plus space, ready for a photo name or
     * URL to be appended.
     */
    @Override
    public String errorWhileDownloadingOrSavingPhoto() {
        return "Error while downloading or saving photo: ";
    }

    @Override
    public String errorWhileUploadingSubjectRating() {
        return "Error while uploading subject rating";
    }

    @Override
    public String updateFailed() {
        return "Update failed";
    }

    @Override
    public String updateStarted() {
        return "Update started...";
    }

    @Override
    public String externalStorageNotMounted() {
        return "External storage not mounted.";
    }

    @Override
    public String internetConnectionDisabled() {
        return "Internet connection is disabled.";
    }

    @Override
    public String updateFinishedSuccessfully() {
        return "Update finished successfully.";
    }

    @Override
    public String applyUpdates() {
        return "Click to apply updates.";
    }

    @Override
    public String updateFinished() {
        return "Update finished.";
    }

    /**
     * Contains one %s, so it must go through formatting before display;
     * String.format(photosFailedToDownload(), 3) yields "Update finished. 3 photos failed to
     * download. Click to apply updates." Shown raw, the literal %s would appear on screen.
     */
    @Override
    public String photosFailedToDownload() {
        return "Update finished. %s photos failed to download. Click to apply updates.";
    }

    @Override
    public String downloadingXMLFiles() {
        return "Downloading XML files.";
    }

    /**
     * Prefix ending in colon and space, meant to take the file name appended after it.
     */
    @Override
    public String errorWhileDownloadingXMLFile() {
        return "Error while downloading xml file: ";
    }

    @Override
    public String parsingXMLFiles() {
        return "Parsing XML files.";
    }

    /**
     * Ends with a period and a space so a further detail can follow without manual spacing.
     */
    @Override
    public String errorWhileParsingOrSaving() {
        return "Error while parsing xml file or saving to database. ";
    }

    @Override
    public String preparingToDownloadPhotos() {
        return "Preparing to download photos.";
    }

    /**
     * Pairs by spacing with tag(): "File: " plus "a.xml" plus " Tag: " plus "item" reads "File:
     * a.xml Tag: item".
     */
    @Override
    public String file() {
        return "File: ";
    }

    /**
     * The leading space is what separates the tag from whatever text comes before it; dropping it
     * would join the two words.
     */
    @Override
    public String tag() {
        return " Tag: ";
    }

    /**
     * Trailing space after the period, as with errorWhileParsingOrSaving, so an exception detail
     * can be appended.
     */
    @Override
    public String errorWhileDownloadingXMLFromServer() {
        return "Error occured while downloading xml file from server. ";
    }

    /**
     * One %s placeholder for the record; String.format(errorWhileInsertingRecord(), "42") gives
     * "Error while inserting record: 42".
     */
    @Override
    public String errorWhileInsertingRecord() {
        return "Error while inserting record: %s";
    }

    @Override
    public String myLocation() {
        return "My location";
    }

    @Override
    public String map() {
        return "Map";
    }

    /**
     * The %s sits inside single quotes, so formatting with "Old Town" gives "Place: 'Old Town'
     * does not contains subjects."; the caller passes only the bare name.
     */
    @Override
    public String placeDoesNotContainsSubjects() {
        return "Place: '%s' does not contains subjects.";
    }

    @Override
    public String errorWhileParsingPlaceXML() {
        return "Error occured while parsing place xml document.";
    }

    @Override
    public String errorWhileParsingPriceListXML() {
        return "Error occured while parsing pricelist xml document.";
    }

    @Override
    public String errorWhileParsingEventsXML() {
        return "Error occured while parsing events xml document.";
    }

    @Override
    public String errorWhileParsingExchangeRateXML() {
        return "Error occured while parsing exchange rate xml document.";
    }

    @Override
    public String errorWhileParsingTimeTableXML() {
        return "Error occured while parsing time table xml document.";
    }

    @Override
    public String errorWhileDownloadingTrafficXML() {
        return "Error occured while parsing traffic xml document.";
    }

    @Override
    public String errorWhileParsingSubjectRatingsXML() {
        return "Error occured while parsing subject rating xml document.";
    }

    @Override
    public String errorWhileParsingSubjectsXML() {
        return "Error occured while parsing subject xml document.";
    }

    /**
     * Generic confirmation label; the upper-case method name differs from the lower-case style of
     * no() and yes().
     */
    @Override
    public String OK() {
        return "OK";
    }

    @Override
    public String categories() {
        return "Categories";
    }

    @Override
    public String favourites() {
        return "Favourites";
    }

    @Override
    public String info() {
        return "Info";
    }

    @Override
    public String places() {
        return "Places";
    }

    @Override
    public String search() {
        return "Search";
    }

    @Override
    public String hide() {
        return "Hide";
    }

    @Override
    public String locationProviderDisabled() {
        return "Location provider disabled.";
    }

    @Override
    public String locationProviderEnabled() {
        return "Location provider enabled.";
    }

    @Override
    public String tryingToFindMyLocation() {
        return "Trying to find my location.";
    }

    @Override
    public String locationNotDefined() {
        return "Location not defined for this place.";
    }

    @Override
    public String locations() {
        return "Locations";
    }

    @Override
    public String errorWhileGettingWeatherConditions() {
        return "Error while getting weather conditions.";
    }

    /**
     * Worded as a yes/no question, so it fits a prompt rather than a plain status line.
     */
    @Override
    public String photosNotDownloaded() {
        return "Last update was not finished completely. Would you like to continue last update?";
    }

    @Override
    public String no() {
        return "No";
    }

    @Override
    public String startNewUpdate() {
        return "Start new update";
    }

    @Override
    public String updateRunning() {
        return "Update is already running.";
    }

    @Override
    public String continueLastUpdate() {
        return "Continue last update";
    }

    @Override
    public String subjectNotFound() {
        return "Subject not found.";
    }

    @Override
    public String yes() {
        return "Yes";
    }

    /**
     * One long literal with no line breaks, so any wrapping depends on where it is shown.
     */
    @Override
    public String updateMessage() {
        return "Application needs to download data. For the first download we recommend wifi connection, application will download all data to your device. This process can take up to half an hour depending on speed of your internet connection. Also you can update data later (selecting menu-->update). Do you want to start update now?";
    }

    @Override
    public String warning() {
        return "Warning!";
    }

    /**
     * The pieces are joined with + between string literals, which Java folds into a single
     * constant at compile time. Each "\n" ends a line and the lone "\n" pieces add blank lines
     * between paragraphs; only the final segment has no trailing newline.
     */
    @Override
    public String ctNavigatorAbout() {
        return  "Crotune - Croatian tourist navigator is free tourist helper application. Crotune database contains more than 2000 tourist subjects and events located in Croatia. A perfect companion for your holiday. Our database is continuously updated with new informations, geo-data, price lists and events.\n" +
                "\n" +
                "You can browse subjects divided into categories at Categories tab, and divided by locations in Places Tab, search subjects and view detailed service information.\n" +
                "Each Subject has short description, contact telephone number, mail, address, website, geo-location and price list.\n" +
                "Geo-location enables you to view nearby subjects, distance to desired subject and preferred route.\n" +
                "Service informations contain weather report, currency report, buss timetables, flight schedules, train schedules, ferry timetables, toll rates, event timetables and traffic conditions.\n" +
                "If you want to plan your holiday from Crotune application you can add subjects to Favourites and have all your sites that you are planing to visit during your holiday.\n" +
                "\n" +
                "Application downloads from Market without any data. When you start application for the first time we recommend wifi connection, application will download all data to your device. This process can take up to half an hour depending on speed of your internet connection.\n" +
                "This way all data will be accessible in offline mode so you can use it even while roaming to avoid high data traffic. When abroad and connected to wifi, we recommend updating your data to get all the recent informations. This partial update takes much less time and data traffic.\n" +
                "Crotune is continuously updated and we take care that you get newest information.";
    }

    /**
     * Prefix with a trailing space so a version value appended after it reads "Version: " followed
     * by that value.
     */
    @Override
    public String version() {
        return "Version: ";
    }

    @Override
    public String subjectNotLoaded() {
        return "Subject not located on the map.";
    }

    @Override
    public String updateWarning() {
        return "This will update data from internet. Do you want to continue?";
    }

    /**
     * Explains why location lookup cannot proceed, unlike locationProviderDisabled above, which
     * only reports the state.
     */
    @Override
    public String locationProviderNotEnabled() {
        return "You need to enable location provider to find your location.";
    }

    @Override
    public String noOtherSubjects() {
        return "No other subjects in this place.";
    }

    @Override
    public String mountExternalStorage() {
        return "Mount external storage to start application.";
    }

    /**
     * Cost warning shown as a single sentence; it has no placeholder and no trailing space.
     */
    @Override
    public String thisWillConnect() {
        return "This option will connect you to internet, be aware of possible costs if using your data connection and roaming.";
    }

    @Override
    public String internetConnectionRequired() {
        return "Internet connection required";
    }
    /**
     * The holiday texts come in two kinds of methods, names such as this one and date labels such
     * as jan_1st; each returns its own literal and none of them builds a date.
     */
    @Override
    public String newYear() {
        return "New Year's Day";
    }

    @Override
    public String jan_1st() {
        return "January 1";
    }

    @Override
    public String jan_6() {
        return "January 6";
    }

    @Override
    public String epiphany() {
        return "Epiphany";
    }

    /**
     * Easter and related feasts have no fixed date, so their labels are descriptive text rather
     * than a day and month.
     */
    @Override
    public String easterAndTheDayAfter() {
        return "Easter and the day after";
    }

    @Override
    public String easter() {
        return "Easter";
    }

    @Override
    public String may_1() {
        return "May 1";
    }

    @Override
    public String laborDay() {
        return "Labor Day";
    }

    /**
     * A relative description ("60 days post Easter"); no day count is computed here, the number is
     * only part of the literal.
     */
    @Override
    public String sixtyDaysPost() {
        return "60 days post Easter";
    }

    @Override
    public String corpusChristi() {
        return "Corpus Christi";
    }

    /**
     * Fixed-date labels keep the "Month day" form with no ordinal suffix, for example "June 22".
     */
    @Override
    public String june_22() {
        return "June 22";
    }

    @Override
    public String antifascist_day() {
        return "Anti-Fascist Struggle Day";
    }

    @Override
    public String june_25() {
        return "June 25";
    }

    @Override
    public String august5() {
        return "August 5";
    }

    @Override
    public String statehood_day() {
        return "Statehood Day";
    }

    @Override
    public String august_15() {
        return "August 15";
    }

    @Override
    public String october_8() {
        return "October 8";
    }

    @Override
    public String november_1() {
        return "November 1";
    }

    @Override
    public String december_25() {
        return "December 25";
    }

    @Override
    public String december_26() {
        return "December 26";
    }

    @Override
    public String assumption_of_mary() {
        return "Assumption of Mary";
    }

    @Override
    public String independence_day() {
        return "Independence Day";
    }

    @Override
    public String all_saints_day() {
        return "All Saints day";
    }

    @Override
    public String christmas() {
        return "Christmas";
    }

    @Override
    public String st_stephens_day() {
        return "St. Stephen's Day";
    }

    @Override
    public String victory_and_thanksgiving() {
        return "Victory and Thanksgiving Day";
    }

    @Override
    public String sub_removed_from_fav() {
        return "Subject removed from favorites.";
    }

    @Override
    public String events_timetable() {
        return "Events timetable";
    }

    @Override
    public String other() {
        return "Other";
    }

    @Override
    public String boats() {
        return "Boats";
    }

    @Override
    public String delay() {
        return "Delay";
    }

    @Override
    public String conditions() {
        return "Conditions";
    }

    /**
     * Labels from here to from() end in a colon with no space, so "To:" plus "Zagreb" concatenated
     * directly gives "To:Zagreb"; prefixes such as last_update() include the space themselves.
     */
    @Override
    public String fuel() {
        return "Fuel:";
    }

    @Override
    public String to() {
        return "To:";
    }

    @Override
    public String gas_station() {
        return "Gas station:";
    }

    @Override
    public String from() {
        return "From:";
    }

    @Override
    public String cancel() {
        return "Cancel";
    }

    /**
     * Prefix with colon and space, ready for a date or time text to be appended.
     */
    @Override
    public String last_update() {
        return "Last update: ";
    }

    @Override
    public String more_informations() {
        return "More informations";
    }

    @Override
    public String dates() {
        return "Dates";
    }

    /**
     * Differs from tryingToFindMyLocation only in "your" versus "my"; the two are separate
     * methods, so changing one leaves the other as is.
     */
    @Override
    public String gmap_trying_to_find_your_location() {
        return "Trying to find your location.";
    }

    @Override
    public String gmap_show_route() {
        return "Show route";
    }

    @Override
    public String gmap_show_nearby() {
        return "Show nearby";
    }

    @Override
    public String weather_report() {
        return "Weather report";
    }

    @Override
    public String currency_report() {
        return "Currency report";
    }

    @Override
    public String ferry_timetable() {
        return "Ferry timetable";
    }

    @Override
    public String distances_and_toll() {
        return "Distances and toll rates";
    }

    @Override
    public String bus_timetable() {
        return "Bus timetable";
    }

    @Override
    public String flights() {
        return "Flights";
    }

    @Override
    public String train_timetable() {
        return "Train timetable";
    }

    @Override
    public String traffic_conditions() {
        return "Traffic conditions";
    }

    @Override
    public String state_holidays() {
        return "State holidays";
    }

    @Override
    public String fuel_prices() {
        return "Fuel prices";
    }

    /**
     * Generic "not yet added" notice; the subject-specific variants below name the missing field
     * in full.
     */
    @Override
    public String not_added() {
        return "Not added yet.";
    }

    @Override
    public String show_on_map() {
        return "Show on map";
    }

    @Override
    public String price_list() {
        return "Price list";
    }

    @Override
    public String visit_web_site() {
        return "Visit web site";
    }

    @Override
    public String phone_num_not_added() {
        return "Phone number not added for this subject.";
    }

    @Override
    public String price_list_not_added() {
        return "Price list not added for this subject.";
    }

    @Override
    public String website_not_added() {
        return "Web site not added for this subject.";
    }

    @Override
    public String sub_added_to_fav() {
        return "Subject added to favorites.";
    }

    @Override
    public String email_not_added() {
        return "E-mail address not added for this subject.";
    }

    @Override
    public String unknown_geo_point() {
        return "Unknown geo point for this subject.";
    }

    @Override
    public String subj_not_in_list() {
        return "Subject is not in list.";
    }

    /**
     * Prefix with trailing space, so appending "4.5" yields "Current rating: 4.5".
     */
    @Override
    public String current_rating() {
        return "Current rating: ";
    }

    @Override
    public String rate_subj() {
        return "Rate subject";
    }

    @Override
    public String loading_pls_wait() {
        return "Loading. Please wait...";
    }

    @Override
    public String call() {
        return "Call";
    }

    @Override
    public String visit_subject() {
        return "Visit subject";
    }

    /**
     * A yes/no question, like photosNotDownloaded, so it reads as a prompt.
     */
    @Override
    public String xml_files_not_downloaded() {
        return "Last update failed. Do you want to start update?";
    }

    @Override
    public String compose_email() {
        return "Compose e-mail";
    }

    @Override
    public String rating() {
        return "Rating";
    }

    /**
     * One %s inside single quotes; formatting with "Beaches" gives "Categorie: 'Beaches' does not
     * contains subjects.", the caller passing only the name.
     */
    @Override
    public String category_does_not_contain() {
        return "Categorie: '%s' does not contains subjects.";
    }

    /**
     * A separate method from favourites() with a different spelling and its own literal; changing
     * one does not affect the other.
     */
    @Override
    public String favorites() {
        return "Favorites";
    }

    @Override
    public String update() {
        return "Update";
    }

    @Override
    public String about() {
        return "About";
    }

    /**
     * Prefix with trailing space for a temperature value; wind() below follows the same form.
     */
    @Override
    public String temperature() {
        return "Temperature: ";
    }

    @Override
    public String wind() {
        return "Wind: ";
    }

    /**
     * Short button-style label with no trailing space or placeholder, as is detail() below.
     */
    @Override
    public String save() {
        return "Save";
    }

    @Override
    public String detail() {
        return "Detail";
    }

}
