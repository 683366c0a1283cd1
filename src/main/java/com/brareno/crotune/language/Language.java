/*
 * Caches the chosen language code in a static field, loads it lazily from a private app file,
 * saves it on change, and passes each known value to the Application singleton. The load and save
 * use Java serialization of SerializableUsedLanguage. All methods synchronize on the class.
 */
package com.brareno.crotune.language;

import android.content.Context;
import android.util.Log;

import com.brareno.crotune.Application;
import com.brareno.crotune.IConstants;
import com.brareno.crotune.errorhandling.CrotuneException;
import com.brareno.crotune.errorhandling.ErrorCode;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Language {

	/**
	 * A null here means the code has not been loaded or set yet. A failed load leaves it null, so
	 * the next call tries the file again.
	 */
	private static String usedLanguage = null;


	public static synchronized String getUsedLanguage(Context c) {
		try {
			if(usedLanguage != null) {
				Application.getInstance().setLanguage(usedLanguage);
				return usedLanguage;
			}

			FileInputStream fis = c.openFileInput(USED_LANGUAGE_FILENAME);
			ObjectInputStream ois = new ObjectInputStream(fis);
			SerializableUsedLanguage readUsedLanguage = (SerializableUsedLanguage) ois.readObject();
			ois.close();
			usedLanguage = readUsedLanguage.getUsedLanguage();
			Application.getInstance().setLanguage(usedLanguage);
			return usedLanguage;
		}
		catch(Exception e) {
			if(IConstants.isLoggingEnabled) {
				Log.d("crotune", "Error while getting update state, ", e); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return null;
	}

	public static synchronized String getUsedLanguage() {
		return usedLanguage;
	}


	public static synchronized void setUsedLanguage(String newUsedLanguage, Context c) {
		try {
			// The cache and Application change before the write. If writing throws, memory holds
			// the new code while the file keeps the previous one.
			usedLanguage = newUsedLanguage;
			Application.getInstance().setLanguage(usedLanguage);
			// MODE_PRIVATE replaces the file's previous content.
			FileOutputStream fos = c.openFileOutput(USED_LANGUAGE_FILENAME, Context.MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(fos); 
			oos.writeObject(new SerializableUsedLanguage(usedLanguage));
			oos.close();
		}
		catch(Exception e) {
			throw new CrotuneException(Messages.getInstance().errorWhileWritingFile() + USED_LANGUAGE_FILENAME, ErrorCode.ERROR_45, e);
		}
	}

	private static final String USED_LANGUAGE_FILENAME = "usedLanguage"; //$NON-NLS-1$
}
