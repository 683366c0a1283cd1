package com.brareno.crotune.weather;

/**
 * Current conditions read from the weather feed: the city, the icon name of the weather, the
 * temperature in Celsius and the wind text.
 */
public class CurrentCondition
{
	private String city;
	private String weather;
	private String tempC;
	private String wind;

	public String getCity()
	{
		return city;
	}

	public void setCity(String city)
	{
		this.city = city;
	}

	public String getWeather()
	{
		return weather;
	}

	public void setWeather(String weather)
	{
		this.weather = weather;
	}

	public String getTempC()
	{
		return tempC;
	}

	public void setTempC(String tempC)
	{
		this.tempC = tempC;
	}

	public String getWind()
	{
		return wind;
	}

	public void setWind(String wind)
	{
		this.wind = wind;
	}
}
