/*
 * Names a peripheral group together with its description.
 */
package fr.ac6.mcu.debug.svd.core;

import fr.ac6.mcu.ide.core.svd.IPeriphGroup;

public class PeriphGroup extends AbstractSVDElement implements IPeriphGroup{
	
	public PeriphGroup(){}
	
	public PeriphGroup(String name, String description){
		super(name,description);
	}
	
	/**
	 * Compares the stored name with a plain group-name string.
	 */
	@Override
	public boolean equals(String groupName){
		return name.equals(groupName);
	}
	
	@Override
	public String toString(){
		return "Periph Group : "+name+" - "+description;
	}
}
