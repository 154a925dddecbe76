package it.uniroma3.dia.roadrunner.logging;

import it.uniroma3.dia.roadrunner.config.Preferences;
import it.uniroma3.dia.roadrunner.utils.FilesOrganizer;
import it.uniroma3.dia.roadrunner.utils.Identifiable;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * Resolves log file locations under the directory named by the "logdir" preference.
 */
public class LogFilesOrganizer extends FilesOrganizer {

	/**
	 * The name of the root log file of Road Runner.
	 */
	public static final String RRLOG = "rr.log.html";
	
	public LogFilesOrganizer(Preferences prefs) {
		super(prefs);
	}

	/**
	 * Returns the directory that will contain log files.
	 * The corresponding file could not exist: to create it, 
	 * invoke {@link #createFiles()}
	 * @return the logging directory.
	 * @throws IOException if anything goes wrong.
	 */
	public File getLoggingDir() throws IOException {
		String logdirname = getPrefs().getString("logdir");
		return getDir(logdirname);
	}

	/**
	 * Returns the file inside the logging directory with the given name.
	 * The corresponding file could not exist: to create it, 
	 * invoke {@link #createFiles()}
	 * @param filename the filename to create.
	 * @return the file inside the logging directory.
	 * @throws IOException
	 */
	public File getFileInLoggingDir(String filename) throws IOException {
		return newFile(getLoggingDir(), filename);
	}
	
	/**
	 * Creates the logging directory and removes its previous content.
	 * @throws IOException if anything goes wrong
	 */
	public void createFiles() throws IOException {
		// The directory must exist before cleanDirectory, which fails on a missing directory;
		// cleaning removes the files of a previous run.
		forceCreateFile(getLoggingDir());
		FileUtils.cleanDirectory(getLoggingDir());
	}

	public File getMainLogFile() throws IOException {
		return getFileInLoggingDir(RRLOG);
	}
	
	/**
	 * Returns the log file associated to the given object.
	 * @param id the identifiable object
	 * @return the file
	 * @throws IOException 
	 */
	public File getLogFileByObjectId(Identifiable id) throws IOException {
		return getFileInLoggingDir(getLogFilenameById(id)); 
	}
	
	/**
	 * Lowercased simple class name followed by the id, e.g. class Page with id 7 gives
	 * "page7.log.html"; equal simple names with equal ids share one file.
	 */
	private String getLogFilenameById(Identifiable idobj) {
		return new StringBuilder()
			.append(idobj.getClass().getSimpleName().toLowerCase())
			.append(idobj.getId())
			.append(".log.html")
			.toString();
	}
}
