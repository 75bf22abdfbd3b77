package fr.ac6.mcu.ide.core.svd;

import java.util.ArrayList;

/**
 * A register of a peripheral
 */
public interface IRegisterType {

	/** @return the name */
	String getName();

	/** @return the addressOffset */
	String getAddressOffset();

	/** @return the size */
	String getSize();

	/** @return the access */
	String getAccess();

	/** @return the resetValue */
	String getResetValue();

	/** @return the listFields */
	ArrayList<IFieldType> getListFields();
}
