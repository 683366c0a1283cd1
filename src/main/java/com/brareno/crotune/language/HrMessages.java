/*
 * Supplies the Croatian text for the message set that the Messages base class declares, and each
 * override builds one string literal and returns it with no state, arguments or branching. Callers
 * reach these strings through the Messages type, as Language does with
 * Messages.getInstance().errorWhileWritingFile(). Some texts are fragments meant to be joined with
 * other text (a trailing ": " or space, a leading space), and a few carry a %s placeholder that
 * the caller fills. Because every value is a compile-time literal, repeated calls return the same
 * interned String.
 */
package com.brareno.crotune.language;

public class HrMessages extends Messages {

	@Override
	public String prepareToImageDownload() {
		// The //$NON-NLS-1$ marker tells string-externalization tooling to ignore the literal on
		// this line, and each literal in the file carries one. New entries should follow the same
		// shape.
		final String msg = "Priprema za preuzimanje slika"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String firstDownload() {
		// Worded as a yes/no question. yes() and no() further down hold the matching Croatian
		// answer labels.
		final String msg = "Aplikacija treba preuzeti slike, preporuča se wifi veza! Želite li nastaviti?"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String firstDownloadFinished() {
		final String msg = "Slike preuzete"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String downloaded() {
		final String msg = "Preuzeto"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String errorWhileParsingCommercialXML() {
		final String msg = "Greška prilikom obrade xml dokumenta za oglase."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String errorWhileParsingDeleteXML() {
		final String msg = "Greška prilikom obrade xml dokumenta za brisanje subjekata."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String errorWhileWritingFile() {
		// Ends in ": " because the file name is appended. Language builds "Greška prilikom pisanja
		// datoteke: usedLanguage" from this text plus its file-name constant.
		final String msg = "Greška prilikom pisanja datoteke: "; //$NON-NLS-1$
		return msg;
	}


	@Override
	public String downloadingPhotos() {
		// The trailing space after the period lets appended progress or detail text start as a
		// separate sentence.
		final String msg = "Preuzimanje fotografija. "; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String errorWhileDownloadingOrSavingPhoto() {
		// Ends in ": " so the photo name or error detail can be concatenated straight after it.
		final String msg = "Greška prilikom preuzimanja ili snimanja fotografije: "; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String errorWhileUploadingSubjectRating() {
		final String msg = "Greška prilikom slanja ocjene subjekta"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String updateFailed() {
		final String msg = "Ažuriranje neuspješno"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String updateStarted() {
		final String msg = "Ažuriranje pokrenuto..."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String externalStorageNotMounted() {
		final String msg = "Vanjska memorija nedostupna."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String internetConnectionDisabled() {
		final String msg = "Internet veza onemogucena."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String updateFinishedSuccessfully() {
		final String msg = "Ažuriranje uspješno završeno."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String applyUpdates() {
		final String msg = "Klikni za prikaz ažuriranih podataka."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String updateFinished() {
		final String msg = "Ažuriranje završeno."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String photosFailedToDownload() {
		// The %s takes a count and stays literal unless the caller formats it. String.format(msg,
		// 3) yields "Ažuriranje završeno. 3 slika neuspješno preuzeto. Klikni za prikaz ažuriranih
		// podataka."
		final String msg = "Ažuriranje završeno. %s slika neuspješno preuzeto. Klikni za prikaz ažuriranih podataka."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String downloadingXMLFiles() {
		final String msg = "Preuzimanje XML datoteka."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String errorWhileDownloadingXMLFile() {
		// Lower-case start and trailing ": " suit appending the XML file name after it.
		final String msg = "greška prilikom preuzimanja XML datoteke: "; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String parsingXMLFiles() {
		final String msg = "Obrada XML datoteke."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String errorWhileParsingOrSaving() {
		// The trailing ". " leaves room for an appended cause, such as the texts of file() and
		// tag().
		final String msg = "Greška prilikom obrade XML datoteke ili snimanja u bazu podataka. "; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String preparingToDownloadPhotos() {
		final String msg = "Priprema za preuzimanje fotografija."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String file() {
		// The separators are built so the pieces chain together. file() + "a.xml" + tag() + "b"
		// reads "Datoteka: a.xml Tag: b".
		final String msg = "Datoteka: "; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String tag() {
		// The leading space separates this label from whatever precedes it, typically the file
		// name that follows file().
		final String msg = " Tag: "; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String errorWhileDownloadingXMLFromServer() {
		// The trailing space after the period keeps appended detail from running into the
		// sentence.
		final String msg = "Greška prilikom preuzimanja XML datoteke sa poslužitelja. "; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String errorWhileInsertingRecord() {
		// Filled through its %s. For example, String.format(msg, "42") gives "Greška prilikom
		// upisa zapisa: 42".
		final String msg = "Greška prilikom upisa zapisa: %s"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String myLocation() {
		final String msg = "Moja pozicija"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String map() {
		final String msg = "Mapa"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String placeDoesNotContainsSubjects() {
		// The quotes sit around %s so the place name shows quoted. Formatting with "Zadar" gives
		// "Mjesto: 'Zadar' ne sadrži subjekte."
		final String msg = "Mjesto: '%s' ne sadrži subjekte."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String errorWhileParsingPlaceXML() {
		// This text and the parsing-error texts below name the XML document by its English label
		// after the colon and end with a period. They are complete messages with nothing expected
		// to follow.
		final String msg = "Greška prilikom obrade XMl dokumenta: places."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String errorWhileParsingPriceListXML() {
		final String msg = "Greška prilikom obrade XML dokumenta: pricelist."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String errorWhileParsingEventsXML() {
		final String msg = "Greška prilikom obrade XML dokumenta: events."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String errorWhileParsingExchangeRateXML() {
		final String msg = "Greška prilikom obrade XML dokumenta: exchange rate."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String errorWhileParsingTimeTableXML() {
		final String msg = "Greška prilikom obrade XML dokumenta: time table."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String errorWhileDownloadingTrafficXML() {
		final String msg = "Greška prilikom obrade XML dokumenta: traffic."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String errorWhileParsingSubjectRatingsXML() {
		final String msg = "Greška prilikom obrade XML dokumenta: subject rating."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String errorWhileParsingSubjectsXML() {
		final String msg = "Greška prilikom obrade XML dokumenta: subject."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String OK() {
		final String msg = "U redu"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String categories() {
		final String msg = "Kategorije"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String favourites() {
		// favourites() and favorites() return identical text from separate literals, so editing
		// one does not change the other.
		final String msg = "Favoriti"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String info() {
		final String msg = "Info"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String places() {
		// places() and locations() both return "Mjesta" independently, so keep them in step if the
		// wording changes.
		final String msg = "Mjesta"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String search() {
		final String msg = "Pretraživanje"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String hide() {
		final String msg = "Sakrij"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String locationProviderDisabled() {
		final String msg = "Određivanje pozicije onemogućeno."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String locationProviderEnabled() {
		final String msg = "Određivanje pozicije omogućeno."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String tryingToFindMyLocation() {
		// gmap_trying_to_find_your_location() returns the same sentence from its own literal.
		final String msg = "Pokušavam pronaći poziciju."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String locationNotDefined() {
		final String msg = "Pozicija nije definirana za ovo mjesto."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String locations() {
		final String msg = "Mjesta"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String errorWhileGettingWeatherConditions() {
		final String msg = "Greška prilikom dohvata prognoze."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String photosNotDownloaded() {
		// Asks whether to resume. continueLastUpdate() and startNewUpdate() hold the texts for
		// those two choices, with no() as a third label.
		final String msg = "Zadnje ažuriranje nije završeno do kraja. želite li nastaviti ažuriranje?"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String no() {
		final String msg = "Ne"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String startNewUpdate() {
		final String msg = "Započni novo ažuriranje"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String updateRunning() {
		final String msg = "Ažuriranje je već u tijeku."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String continueLastUpdate() {
		final String msg = "Nastavi zadnje ažuriranje"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String subjectNotFound() {
		final String msg = "Subject nije pronađen."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String yes() {
		final String msg = "Da"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String updateMessage() {
		// One long literal with no line breaks, so any wrapping is left to the view that displays
		// it.
		final String msg = "Aplikacija treba preuzeti podatke. Za prvo preuzimanje perporuča se wifi veza. Preuzimanje može potrajati i do pola sata ovisno o brzini veze. Također, podaci se mogu preuzeti kasnije (menu -> ažuriraj). želite li preuzeti podatke sada?"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String warning() {
		final String msg = "Upozorenje!"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String ctNavigatorAbout() {
		// Paragraphs are split by \n\n and lines by \n inside the single literal. The layout
		// therefore survives only where the displaying view keeps newlines.
		final String msg = "Crotune - Hrvatski turistički navigator je besplatna aplikacija. Crotune baza podtaka sadrži više od 2000 subjekata i doga\u0192\u00ebaja u hrvatskoj. Baza podataka se konstantno ažurira s novim podacima, geo-lokacijama, cjenicima i doga\u0192\u00ebajima.\n\nSubjekti se mogu pregledavati kroz karticu Kategorije, ili kroz tab Lokacije ili pretragom subjekata.\nSvaki subjekt ima kratak opis, kontakt telefon, e-mail, adresu, internet stranicu, geo-lokaciju i cjenik.\nGeo-lokacija omogućava pregled najbližih subjekata, udaljenost do promatranog subjekta i rutu.\nServisne informacije sadrže vremensku prognozu, tečajnu listu, vozni red autobusa, aviona, vlakova, plovila, cestarine, raspored događanja i stanje na cestama.\nPrilikom planiranja praznika koristeći Crotune aplikaciju subjekti se mogu dodati u favorite.\n\nAplikacije se preuzima sa marketa bez podataka. Prilikom prvog pokretanja preporuča se wifi veza, aplikacija će preuzeti sve podatke na ure\u0192\u00ebaj. Preuzimanj podataka može potrajati i do pola sata.\nNa ovaj način, kad podaci preuzmu, dostupni su bez spajanja na internet. Nakon prvog preuzimanja podataka može se ponovo pokrenuti ažuriranje koje će preuzeti samo nove podateke. Ovo ažuriranje traje mnogo kraće."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String version() {
		// The trailing space lets a version string be appended, for example giving "Verzija: 2".
		final String msg = "Verzija: "; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String subjectNotLoaded() {
		final String msg = "Subjekt nije pronađen na mapi."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String updateWarning() {
		final String msg = "Ova akcija će ažurirati podatke sa poslužitelja. želite li nastaviti?"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String locationProviderNotEnabled() {
		final String msg = "Potrebno je omogućiti određivanje lokacije."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String noOtherSubjects() {
		final String msg = "Nema subjekata u ovom mjestu."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String mountExternalStorage() {
		final String msg = "Vanjska memorija nije dostupna."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String thisWillConnect() {
		final String msg = "Ova akcija zahtjeva spajanje na internet."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String internetConnectionRequired() {
		final String msg = "Internet veza potrebna"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String newYear() {
		final String msg = "Nova godina"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String jan_1st() {
		// Holiday dates and holiday names come from separate methods, for example jan_1st() for
		// the date and newYear() for the name. A listing has to combine the two.
		final String msg = "1. siječanj"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String jan_6() {
		final String msg = "6. siječanj"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String epiphany() {
		final String msg = "Bogojavljenje"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String easterAndTheDayAfter() {
		// Covers two days in one text, unlike easter(), which names only the Sunday.
		final String msg = "Uskrs, Uskrsni ponedjeljak"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String easter() {
		final String msg = "Uskrs"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String may_1() {
		final String msg = "1. svibanj"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String laborDay() {
		final String msg = "Praznik rada"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String sixtyDaysPost() {
		// Returns a relative description (60 days after Easter) instead of a calendar day, because
		// this holiday moves each year with Easter.
		final String msg = "60 dana nakon uskrsa"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String corpusChristi() {
		final String msg = "Tijelovo"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String june_22() {
		final String msg = "22. lipanj"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String antifascist_day() {
		final String msg = "Dan antifašističke borbe"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String june_25() {
		final String msg = "25. lipanj"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String august5() {
		final String msg = "5. kolovoz"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String statehood_day() {
		final String msg = "Dan državnosti"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String august_15() {
		final String msg = "15. kolovoz"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String october_8() {
		final String msg = "8. listopad"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String november_1() {
		final String msg = "1. studeni"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String december_25() {
		final String msg = "25. prosinac"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String december_26() {
		final String msg = "26. prosinac"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String assumption_of_mary() {
		final String msg = "Velika Gospa"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String independence_day() {
		final String msg = "Dan neovisnosti"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String all_saints_day() {
		final String msg = "Dan svih svetih"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String christmas() {
		final String msg = "Bo\u017ei\u0192\u00e1"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String st_stephens_day() {
		final String msg = "Sveti Stjepan"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String victory_and_thanksgiving() {
		final String msg = "Dan pobjede i domovinske zahvalnosti"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String sub_removed_from_fav() {
		final String msg = "Subject izbrisan iz favorita."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String events_timetable() {
		final String msg = "Raspored događanja"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String other() {
		final String msg = "Ostalo"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String boats() {
		final String msg = "Plovila"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String delay() {
		final String msg = "Kašnjenje"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String conditions() {
		final String msg = "Uvjeti"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String fuel() {
		// fuel(), to(), gas_station() and from() end in a colon with no space. Any spacing before
		// the appended value must come from the caller or the layout.
		final String msg = "Gorivo:"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String to() {
		final String msg = "Do:"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String gas_station() {
		final String msg = "Benzinska stanica:"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String from() {
		final String msg = "Od:"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String cancel() {
		final String msg = "Odustani"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String last_update() {
		// Ends in ": " so a timestamp or date text can be appended directly.
		final String msg = "Zadnje ažuriranje: "; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String more_informations() {
		final String msg = "Više informacija"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String dates() {
		final String msg = "Datumi"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String gmap_trying_to_find_your_location() {
		final String msg = "Pokušavam pronaći poziciju."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String gmap_show_route() {
		final String msg = "Prikaži rutu"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String gmap_show_nearby() {
		final String msg = "Prikaži obližnje"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String weather_report() {
		final String msg = "Vremenska prognoza"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String currency_report() {
		final String msg = "Tečajna lista"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String ferry_timetable() {
		final String msg = "Raspored trajekata"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String distances_and_toll() {
		final String msg = "Udaljenosti i cestarine"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String bus_timetable() {
		final String msg = "Raspored autobusa"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String flights() {
		final String msg = "Letovi"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String train_timetable() {
		final String msg = "Raspored vlakova"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String traffic_conditions() {
		final String msg = "Stanje na cestama"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String state_holidays() {
		final String msg = "Državni praznici"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String fuel_prices() {
		final String msg = "Cijene goriva"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String not_added() {
		// Starts in lower case with no subject, so it reads as the tail of a sentence whose start
		// comes from elsewhere.
		final String msg = "nije dodano."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String show_on_map() {
		final String msg = "Prikaži na mapi"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String price_list() {
		final String msg = "Cjenik"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String visit_web_site() {
		final String msg = "Otvori internet stranicu"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String phone_num_not_added() {
		final String msg = "Broj nije dodan."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String price_list_not_added() {
		final String msg = "Cjenik nije dodan."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String website_not_added() {
		final String msg = "Internet stranica nije dodana."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String sub_added_to_fav() {
		final String msg = "Subjekt dodan u favorite."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String email_not_added() {
		final String msg = "E-mail adresa nije dodana."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String unknown_geo_point() {
		final String msg = "Nepoznata pozicija subjekta."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String subj_not_in_list() {
		final String msg = "Subjekt nije u listi."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String current_rating() {
		// Differs from rating() only by the ": " separator. Use this one where a value follows and
		// rating() for a bare label.
		final String msg = "Ocjena: "; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String rate_subj() {
		final String msg = "Ocjeni"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String loading_pls_wait() {
		final String msg = "Učitavanje. Molim pričekajte..."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String call() {
		final String msg = "Poziv"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String visit_subject() {
		final String msg = "Pogledaj subjekt"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String xml_files_not_downloaded() {
		final String msg = "zadnje ažurianje nije uspjelo. želite li pokrenuti ažuriranje?"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String compose_email() {
		final String msg = "Izradi e-mail"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String rating() {
		final String msg = "Ocjena"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String category_does_not_contain() {
		// Same pattern as placeDoesNotContainsSubjects(): the category name fills the quoted %s.
		final String msg = "Kategorija: '%s' ne sadrži subjekte."; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String favorites() {
		final String msg = "Favoriti"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String update() {
		final String msg = "Ažuriranje"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String about() {
		final String msg = "O nama"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String temperature() {
		// temperature() and wind() end in ": " so the measured value can be appended.
		// temperature() starts in lower case, unlike wind().
		final String msg = "temperatura: "; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String wind() {
		final String msg = "Vjetar: "; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String save() {
		final String msg = "Spremi"; //$NON-NLS-1$
		return msg;
	}

	@Override
	public String detail() {
		// Like the rest, returns a fixed literal. The Croatian wording can change without touching
		// callers, provided the placeholders and separators stay.
		final String msg = "Detalj"; //$NON-NLS-1$
		return msg;
	}

}
