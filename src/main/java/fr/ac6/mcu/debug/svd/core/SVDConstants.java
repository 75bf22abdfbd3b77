/*
 * Collects the allowed string values for enumerated attributes, one nested class per attribute
 * kind, so that code can compare against named constants. The matching is case-sensitive because
 * the values are exact spellings.
 */
package fr.ac6.mcu.debug.svd.core;

public class SVDConstants {

	/**
	 * CpuName type
	 */
	public static class CpuNameType {
		public static String CM0 = "CM0";
		public static String SC000 = "SC000";
		public static String CM3 = "CM3";
		public static String SC300 = "SC300";
		public static String CM4 = "CM4";
		public static String OTHER = "other";

	}
	
	/**
	 * access type
	 */
	public static class AccessType {  
		public static String READ_ONLY = "read-only";
		public static String WRITE_ONLY = "write-only";
		public static String READ_WRITE = "read-write";
		/**
		 * The value of READ_WRITE_ONLY is read-writeOnce, so match on the string rather than on
		 * the constant's name.
		 */
		public static String WRITE_ONCE = "writeOnce";
		public static String READ_WRITE_ONLY = "read-writeOnce";
	}
	
	
	/**
	 * Endian type
	 */
	public static class EndianType {  
	    public static String LITTLE = "little";
	    public static String BIG = "big";
	    public static String SELECTABLE = "selectable";
	    public static String OTHER = "other";
	}

	/**
	 * ModifiedWriteValues type
	 */
	public static class ModifiedWriteValuesType {

		public static String ONE_TO_CLEAR = "oneToClear";
		public static String ONE_TO_SET = "oneToSet";
		public static String ONE_TO_TOGGLE = "oneToToggle";
		public static String ZERO_TO_CLEAR = "zeroToClear";
		public static String ZERO_TO_SET = "zeroToSet";
		public static String ZERO_TO_TOGGLE = "zeroToToggle";
		/**
		 * CLEAR, SET and MODIFY repeat the ReadActionType values, so an equal string alone does
		 * not show which attribute it came from.
		 */
		public static String CLEAR = "clear";
		public static String SET = "set";
		public static String MODIFY = "modify";

	}
	
	
	/**
	 * ReadAction type
	 */
	public static class ReadActionType {

		public static String CLEAR = "clear";
		public static String SET = "set";
		public static String MODIFY = "modify";
		public static String MODIFY_EXTERNAL = "modifyExternal";

	}

	/**
	 * EnumUsage type
	 */
	public static class EnumUsageType {
		
		/**
		 * READ_WRITE has the same read-write text as AccessType.READ_WRITE.
		 */
		public static String READ = "read";
		public static String WRITE = "write";
		public static String READ_WRITE = "read-write";

	}

}
