/*
 * Maps the integer type column to CATEGORY (1) or SUBJECT (0), and back through getValue.
 */
package com.brareno.crotune.subject;

public enum SubjectType{
	CATEGORY(1), SUBJECT(0);

	private int m_type;

	SubjectType(int type) {
		m_type = type;
	}

	public int getValue() {
		return m_type;
	}
	
	/**
	 * Any value other than 0 or 1 yields null; a null argument throws NullPointerException when
	 * the switch unboxes it.
	 */
	public static SubjectType getSubjectType(Integer typeValue){
		SubjectType type;
		
		switch(typeValue){
			case 1:
				type = CATEGORY;
				break;
			case 0:
				type = SUBJECT;
				break;
			default:
				type = null;
				break;
		}
		
		return type;
	}
}
