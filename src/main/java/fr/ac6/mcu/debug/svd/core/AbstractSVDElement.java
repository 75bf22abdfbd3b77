package fr.ac6.mcu.debug.svd.core;

/**
 * 
 * Base of the SVD elements having a name and a description
 *
 */
public abstract class AbstractSVDElement {

	/** name */
	protected String name;
	/** description */
	protected String description;

	/**
	 * The no-argument form leaves name and description null until the setters run, as the parser
	 * does for interrupts.
	 */
	public AbstractSVDElement(){}

	public AbstractSVDElement(String name, String description){
		this.name = name;
		this.description = description;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
}
