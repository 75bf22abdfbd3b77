/*
 * A checked exception for a node that should not be empty, with its message built once in the
 * constructor.
 */
package fr.ac6.mcu.debug.svd.core;

public class SVDEmptyElementException extends Exception {

	private static final long serialVersionUID = -7426173277941685973L;
	
	private String message= null;
	
	
	public SVDEmptyElementException(String parentElementId, String parentName, String elementId, String elementName, String nodeId){
		// The detailed form, naming the element, needs both elementName and elementId to be
		// non-null. Otherwise only the node and its parent appear.
		if((elementName != null) && (elementId != null)){
			message = "The node "+nodeId+" in "+elementName+"("+elementId+") from "
					+parentName+"("+parentElementId+") should not be empty.";
		}else{
			message = "The node <"+nodeId+"> from "+parentName+"("+parentElementId+") should not be empty.";
		}
	}

	
	@Override
	public String toString(){
		return message;
	}
	
	
	/**
	 * Returns the built text, because nothing is passed to the superclass message.
	 */
	@Override
	public String getMessage(){
		return message;
	}
	
	
}
