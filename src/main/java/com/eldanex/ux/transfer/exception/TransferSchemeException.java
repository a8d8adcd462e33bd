/*
 * Checked exception for transfer-scheme lookups; the service impl puts a message key in it and
 * wraps the underlying cause.
 */
package com.eldanex.ux.transfer.exception;

public class TransferSchemeException extends Exception {

		public TransferSchemeException() {         
			super();     
		}     
		
		public TransferSchemeException(String msg) {         
			super(msg);     
		}
		 	    
	    public TransferSchemeException(Throwable cause) {
	    	super(cause);
	    }

	    public TransferSchemeException(String message, Throwable cause) {  
	    	super(message, cause); 
	    } 
}
