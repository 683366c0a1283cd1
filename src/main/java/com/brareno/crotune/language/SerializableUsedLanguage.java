/*
 * Holds the chosen language code as a single string so it can be written and read back through
 * Java serialization.
 */
package com.brareno.crotune.language;

import java.io.Serializable;

public class SerializableUsedLanguage implements Serializable {
	private static final long serialVersionUID = 4850985807396986443L;
	private String m_language;
	
	public SerializableUsedLanguage(){}

	public SerializableUsedLanguage(String language) {
		super();
		m_language = language;
	}

	public String getUsedLanguage() {
		return m_language;
	}
}
