package com.brareno.crotune.data.delete;

/**
 * Names of the ct_deleted table and its XML feed. Only tags named COL_ID, COL_ID_SUBJECT or
 * COL_TABLE are stored, and all others are ignored.
 */
public interface DeleteDataDefinition {

	/**
	 * URL source for current data - from XML file.
	 */
	public static final String XML_URL = "http://www.updates.example/update/now/ct_deleted";

	/**
	 * Name of the table inside the database.
	 */
	public static final String TABLE_NAME = "ct_deleted";

	/**
	 * ID of the database entry.
	 */
	public static final String COL_ID = "id";

	/**
	 * ID of the subject.
	 */
	public static final String COL_ID_SUBJECT = "id_subject";

	/**
	 * Timestamp for update time.
	 */
	public static final String TIMESTAMP = "timestamp";

	/**
	 * Subject-type, which corresponds to TAble name inside current program.
	 */
	public static final String COL_TABLE = "table";

	/**
	 * Name of XML record tag, that conteins current information.
	 */
	public static final String ROW = "ct_deleted";

}
