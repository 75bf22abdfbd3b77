package fr.ac6.mcu.utils.files;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * File helpers
 */
public class FileUtils {

	/**
	 * Delete a file
	 * @param path
	 * @throws IOException when the file can't be deleted
	 */
	public static void delete(Path path) throws IOException {
		// Files.delete throws NoSuchFileException for an absent file, unlike deleteIfExists.
		Files.delete(path);
	}
}
