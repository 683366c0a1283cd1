package com.brareno.crotune;

/**
 * The application object named in the manifest. Language hands it the chosen language code.
 */
public class Application extends android.app.Application
{
	private static Application instance = null;

	private String m_language;

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
	}

	/**
	 * The running application; set in onCreate, before any activity starts.
	 */
	public static Application getInstance()
	{
		return instance;
	}

	public void setLanguage(String language)
	{
		m_language = language;
	}
}
