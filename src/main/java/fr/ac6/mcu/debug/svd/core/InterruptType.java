package fr.ac6.mcu.debug.svd.core;

import fr.ac6.mcu.ide.core.svd.IInterruptType;

/**
 * 
 * Class describing an interrupt of a peripheral 
 *
 */
public class InterruptType extends AbstractSVDElement implements IInterruptType{

	/* XML tags specific to the interrupt type */
	public static String NAME="name";
	/**
	 * NAME and DESCRIPTION name the inherited fields because the parser looks tags up on this
	 * class. The value stays raw text.
	 */
	public static String DESCRIPTION="description";
	public static String VALUE="value";

	/** value */
	private String value;

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString(){
		return "Interrupt [name:"+getName()+", "
				+"description:"+getDescription()+", "
				+"value:"+getValue()+"]";
	}
}
