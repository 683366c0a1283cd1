/*
 * Holds per-day forecast strings (day name, weather icon name, low and high temperature) in four
 * parallel ten-slot arrays indexed by forecast day. Unset slots stay null, and an index outside 0
 * to 9 throws ArrayIndexOutOfBoundsException.
 */
package com.brareno.crotune.weather;

public class OtherDaysCondition {
	private String[] dayName = new String[10];
	private String[] dayWeather = new String[10];
	private String[] lowTemp = new String[10];
	private String[] highTemp = new String[10];
	
	public void setDayName(String dayName, int index){
		this.dayName[index] = dayName;
	}
	
	public String getDayName(int index){
		return dayName[index];
	}
	
	public void setDayWeather(String dayWeather, int index){
		this.dayWeather[index] = dayWeather;
	}
	
	public String getDayWeather(int index){
		return dayWeather[index];
	}
	
	public void setLowTemp(String lowTemp, int index){
		this.lowTemp[index] = lowTemp;
	}
	
	public String getLowTemp(int index){
		return lowTemp[index];
	}
	
	public void setHighTemp(String highTemp, int index){
		this.highTemp[index] = highTemp;
	}
	
	public String getHighTemp(int index){
		return highTemp[index];
	}
}
