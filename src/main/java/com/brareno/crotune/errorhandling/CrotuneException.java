package com.brareno.crotune.errorhandling;

/**
 * Unchecked, so it can pass through overridden methods such as putValueIntoMap without a throws
 * clause. The no-argument constructor leaves the error code null.
 */
public class CrotuneException extends RuntimeException {
	
	/** Default serial ID */
	private static final long serialVersionUID = 6837292185224467738L;
	
	/** Error-code of this exception */
	private ErrorCode m_errorCode;
	
	/**
	 * Creates new <code>CrotuneException</code> object without any message.
	 */
	public CrotuneException () {
		super();
	}
	
	/**
	 * Creates new <code>CrotuneException</code> with some predefined information.
	 * 
	 * @param message Text message for the exception.
	 * @param errorCode Error-code for the exception. Will be used to identify the error.
	 */
	public CrotuneException (String message, ErrorCode errorCode) {
		super(message);
		this.setErrorCode(errorCode);
	}
	
	/**
	 * Creates new <code>CrotuneException</code> with some predefined information and initial cause of error.
	 * 
	 * @param message Text message for the exception.
	 * @param errorCode Error-code for the exception. Will be used to identify the error.
	 * @param cause Initial cause of this exception
	 */
	public CrotuneException (String message, ErrorCode errorCode, Throwable cause) {
		super(message, cause);
		this.setErrorCode(errorCode);
	}
	
	/**
	 * Sets the Error-code for the exception. Will be used to identify the error.
	 * @param errorCode Error-code for the exception
	 */
	public void setErrorCode(ErrorCode errorCode) {
		m_errorCode = errorCode;
	}
	
	/**
	 * @return Error-code for this exception.
	 */
	public ErrorCode getErrorCode() {
		return m_errorCode;
	}

	@Override
	public String toString() {
		
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append("\nErrorCode: ");
		// Appends the code name, or "null" when no code was set.
		sb.append(this.getErrorCode());
		
		return sb.toString();
		
	}

}
