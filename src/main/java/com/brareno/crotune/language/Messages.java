/*
 * Declares every user-facing text the app shows as an abstract String accessor, so each language
 * subclass must supply all of them. getInstance picks the implementation from the code returned by
 * Language.getUsedLanguage: "0" gives EnMessages, "1" gives HrMessages, and any other value,
 * including null, throws CrotuneException with ERROR_46. Callers fetch text as
 * Messages.getInstance().map() and similar, so the language code must already be stored before the
 * first such call.
 */
package com.brareno.crotune.language;

import com.brareno.crotune.errorhandling.CrotuneException;
import com.brareno.crotune.errorhandling.ErrorCode;

/**
 * Translatable messages class. Returns the messages for the currently used language.
 *
 */
public abstract class Messages {
	/**
	 * When non-null, getInstance returns this object without reading the language setting again,
	 * so an object held here would keep its language even after the setting changes.
	 */
	private static Messages instance;
	
	/**
	 * While instance is null the language code is read (up to twice) and a new subclass object is
	 * built on each call, so callers should not rely on two calls returning the same object.
	 */
	public static Messages getInstance(){
    	Messages messages;
		if(instance == null){			    	
			    if("0".equals(Language.getUsedLanguage())){
			    	messages = new EnMessages();
			    }
			    else if ("1".equals(Language.getUsedLanguage())){
			    	messages = new HrMessages();
			    }
			    else{
	        		// An unknown code fails at once instead of falling back to a default language,
	        		// so every stored language code must be one of the two handled above.
	        		throw new CrotuneException("Language not defined.", ErrorCode.ERROR_46);
	        	}
		}
		else messages = instance;				
		
		return messages;
	}

	/**
	 * Each accessor below takes no arguments and returns display text; adding one here forces
	 * EnMessages, HrMessages and any other subclass to implement it before the code compiles.
	 */
	public abstract String downloadingPhotos();

	public abstract String fuel();

	public abstract String distances_and_toll();

	public abstract String gmap_show_nearby();

	public abstract String places();

	public abstract String price_list();

	public abstract String website_not_added();

	public abstract String email_not_added();

	public abstract String not_added();

	public abstract String subj_not_in_list();

	public abstract String phone_num_not_added();

	public abstract String price_list_not_added();

	public abstract String visit_subject();

	public abstract String unknown_geo_point();

	public abstract String gmap_show_route();

	public abstract String other();

	public abstract String search();

	public abstract String detail();

	public abstract String favorites();

	/**
	 * favorites and favourites are two separate abstract members, so every subclass must implement
	 * both and callers may use either name.
	 */
	public abstract String favourites();

	public abstract String info();

	public abstract String categories();

	public abstract String to();

	public abstract String from();

	public abstract String traffic_conditions();

	public abstract String fuel_prices();

	public abstract String train_timetable();

	public abstract String bus_timetable();

	public abstract String boats();

	public abstract String flights();

	public abstract String ferry_timetable();

	public abstract String gas_station();

	public abstract String sub_added_to_fav();

	public abstract String sub_removed_from_fav();

	public abstract String hide();

	public abstract String show_on_map();

	/**
	 * Holiday texts come in two sets, named ones such as newYear or epiphany and date-named ones
	 * such as jan_1st or may_1; each member is separate and needs its own translation in every
	 * subclass.
	 */
	public abstract String newYear();

	public abstract String epiphany();

	public abstract String easter();

	public abstract String easterAndTheDayAfter();

	public abstract String laborDay();

	public abstract String corpusChristi();

	public abstract String statehood_day();

	public abstract String antifascist_day();

	public abstract String assumption_of_mary();

	public abstract String august5();
	
	public abstract String june_25();

	public abstract String all_saints_day();

	public abstract String independence_day();

	public abstract String christmas();

	public abstract String st_stephens_day();

	public abstract String august_15();

	public abstract String jan_1st();

	public abstract String jan_6();

	public abstract String may_1();

	public abstract String june_22();

	public abstract String november_1();

	public abstract String october_8();

	public abstract String december_25();

	public abstract String december_26();

	public abstract String subjectNotLoaded();

	public abstract String wind();

	public abstract String thisWillConnect();

	public abstract String internetConnectionDisabled();

	public abstract String tryingToFindMyLocation();

	public abstract String subjectNotFound();

	public abstract String internetConnectionRequired();

	public abstract String locationNotDefined();

	public abstract String myLocation();

	public abstract String locationProviderNotEnabled();

	public abstract String file();

	public abstract String tag();

	public abstract String rating();

	public abstract String rate_subj();

	public abstract String category_does_not_contain();

	public abstract String events_timetable();

	public abstract String weather_report();

	public abstract String currency_report();

	/**
	 * Error texts in the errorWhile family have one member per named operation, such as each XML
	 * kind parsed or the rating upload, rather than one shared message.
	 */
	public abstract String errorWhileDownloadingXMLFromServer();

	public abstract String errorWhileUploadingSubjectRating();

	public abstract String current_rating();

	public abstract String visit_web_site();

	public abstract String about();

	public abstract String dates();

	public abstract String call();

	public abstract String errorWhileDownloadingXMLFile();

	public abstract String downloaded();

	public abstract String errorWhileWritingFile();

	public abstract String errorWhileDownloadingOrSavingPhoto();

	public abstract String errorWhileParsingCommercialXML();

	public abstract String compose_email();

	public abstract String save();

	public abstract String temperature();

	public abstract String errorWhileGettingWeatherConditions();

	public abstract String errorWhileParsingExchangeRateXML();

	public abstract String errorWhileParsingSubjectRatingsXML();

	public abstract String errorWhileInsertingRecord();

	public abstract String version();

	public abstract String update();

	public abstract String delay();

	public abstract String state_holidays();

	public abstract String warning();

	public abstract String yes();

	public abstract String no();

	public abstract String OK();
	
	public abstract String ctNavigatorAbout();
	
	public abstract String cancel();
	
	public abstract String externalStorageNotMounted();
	
	public abstract String loading_pls_wait();
	
	public abstract String last_update();
	
	public abstract String conditions();

	public abstract String victory_and_thanksgiving();

	public abstract String prepareToImageDownload();

	public abstract String errorWhileParsingDeleteXML();

	public abstract String errorWhileParsingPriceListXML();

	public abstract String errorWhileParsingPlaceXML();

	public abstract String errorWhileParsingOrSaving();

	public abstract String errorWhileParsingTimeTableXML();

	public abstract String errorWhileParsingEventsXML();

	public abstract String errorWhileParsingSubjectsXML();

	public abstract String locationProviderDisabled();

	public abstract String locationProviderEnabled();

	public abstract String locations();

	public abstract String map();

	public abstract String more_informations();

	public abstract String downloadingXMLFiles();

	public abstract String xml_files_not_downloaded();

	public abstract String photosNotDownloaded();

	public abstract String photosFailedToDownload();

	public abstract String preparingToDownloadPhotos();

	public abstract String parsingXMLFiles();

	public abstract String firstDownload();

	public abstract String firstDownloadFinished();

	public abstract String gmap_trying_to_find_your_location();

	public abstract String errorWhileDownloadingTrafficXML();

	public abstract String mountExternalStorage();

	public abstract String updateStarted();

	public abstract String applyUpdates();

	public abstract String updateFailed();

	public abstract String updateFinished();

	public abstract String updateFinishedSuccessfully();

	public abstract String updateMessage();

	public abstract String continueLastUpdate();
	
	public abstract String updateWarning();
	
	public abstract String updateRunning();
	
	public abstract String startNewUpdate();

	public abstract String noOtherSubjects();

	public abstract String placeDoesNotContainsSubjects();

	public abstract String sixtyDaysPost();


}
