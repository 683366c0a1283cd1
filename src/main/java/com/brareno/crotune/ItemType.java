package com.brareno.crotune;

/**
 * Kind of a row in the subjects and places lists, returned by the adapters' getItem.
 */
public enum ItemType
{
	SUBJECT,
	PLACE,
	MAP_VIEW;
}
