package com.velleria.util.io.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class iasSimpleFileHandler {

	// The whole text of the file; empty when the file does not exist yet
	public static String readString(String p_strPath) throws IOException {
		File jFile = new File(p_strPath);
		if (!jFile.exists()) {
			return "";
		}
		return new String(Files.readAllBytes(jFile.toPath()), StandardCharsets.UTF_8);
	}

	// Replaces the file with the text, creating missing parent folders
	public static void write(String p_strPath, String p_strContent) {
		try {
			File jFile = new File(p_strPath).getAbsoluteFile();
			// getAbsoluteFile keeps getParentFile from giving null for a bare file name.
			jFile.getParentFile().mkdirs();
			Files.write(jFile.toPath(), p_strContent.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
