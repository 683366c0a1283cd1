/*
 * Error codes carried by CrotuneException and read back with getErrorCode to identify a failure,
 * for example ERROR_25 when parsing the delete XML fails.
 */
package com.brareno.crotune.errorhandling;

public enum ErrorCode {
	
	/**
	 * Each constant's ordinal follows declaration order, so inserting a constant shifts the
	 * ordinals of all later ones.
	 */
	UNKNOWN_ERROR,
	
	ERROR_1,
	
	ERROR_2,
	
	ERROR_3,
	
	ERROR_4,
	
	ERROR_5,
	
	ERROR_6,
	
	ERROR_7,
	
	ERROR_8,
	
	ERROR_9,
	
	ERROR_10,
	
	ERROR_11,
	
	ERROR_12,
	
	ERROR_13,
	
	ERROR_14,

	ERROR_15,
	
	ERROR_16,
	
	ERROR_17,
	
	ERROR_18,
	
	ERROR_19,
	
	ERROR_20,
	
	ERROR_21,
	
	ERROR_22,
	
	ERROR_23,
	
	ERROR_24,
	
	ERROR_25,
	
	ERROR_26,
	
	ERROR_27,
	
	ERROR_28,
	
	ERROR_29,
	
	ERROR_30,
	
	ERROR_31,
	
	ERROR_32,
	
	ERROR_33,
	
	ERROR_34,
	
	ERROR_35,
	
	ERROR_36,
	
	ERROR_38,
	
	ERROR_39,
	
	ERROR_40,
	
	ERROR_41,
	
	ERROR_42,
	
	ERROR_43,
	
	ERROR_44,
	
	ERROR_45,
	
	ERROR_46,

}
