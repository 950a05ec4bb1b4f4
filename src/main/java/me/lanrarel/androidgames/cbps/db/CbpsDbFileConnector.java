package me.lanrarel.androidgames.cbps.db;

import com.badlogic.gdx.files.FileHandle;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import me.lanrarel.androidgames.cbps.CbpsException;

/**
 * The {@code CbpsDbFileConnector} class provides the functionality to import/export data
 * in a database file.
 */
public class CbpsDbFileConnector {

	//
	// static 

	/**
	 * internal prefix for the file format metadata comment line
	 */
	private static final String FORMAT_PREFIX = "# Format: ";
	/**
	 * internal prefix for comment lines
	 */
	private static final String COMMENT_PREFIX = "#";

	
	//
	// static methods

	/**
	 * Saves a the database data to a file.
	 * 
	 * @param db
	 * 		The database to extract the data from.
	 * @param file
	 * 		The handle for the file to store the data in. If the file does exist at this point, the 
	 * 		method tries to delete the file. If it is unable to delete the file, it throws an exception.
	 * 
	 * @throws CbpsException
	 * 		If the file can not be accessed, the reason will be described in the attached string.
	 */
	protected static void saveDataToFile(CbpsDatabase db, FileHandle file) throws CbpsException {

		// prepare the file
		if (file.exists()) {
			// An existing file must be removed first; failing that, nothing is written.
			if (!file.delete()) {
				throw new CbpsException("file '" + file + "' already existing, "
						+ "but can't overwrite it");
			}
		}
		
		// get column types;
		Class<?> [] cTypes = db.getColumnTypes();
		
		// write database to file
		int rowCount = db.totalRowCount();
		try (OutputStream os = file.write(false);
				BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(os))) {

			// The header reports only valid rows, while the loop walks every row and skips the
			// invalid ones.
			writeHeader(bw, db.validRowCount(), cTypes);
	
			for(int rowNo = 0; rowNo < rowCount; rowNo++) {
				
				if (db.validRow(rowNo)) {
					CbpsDatabaseRow row = db.fetchRow(rowNo);				// get next valid row from db
					
					StringBuilder sb = new StringBuilder();	// accumulate data in str
	
					sb.append(row.getRating() + ";");
					sb.append(row.getPlan() + ";");
					sb.append(row.getPlan2() + ";");
					
					for(int i = 0; i < cTypes.length; i++) {
						Class<?> cType = cTypes[i];
						String sV = null;
						if (cType == boolean.class) {
							sV = String.valueOf(row.getBool(i));
						} else
						if (cType == int.class) {
							sV = String.valueOf(row.getInt(i));
						} else
						if (cType == long.class) {
							sV = String.valueOf(row.getLong(i));
						} else
						if (cType == float.class) {
							sV = String.valueOf(row.getFloat(i));
						} else
						if (cType == char.class) {
							sV = String.valueOf(row.getChar(i));
						}
						sb.append(sV + ";");
					}
					
					String str = sb.toString();
					
					// Drops the trailing ";" so a line has exactly one separator between fields.
					bw.write(str.substring(0,str.length()-1));
					bw.newLine();
				}
			}
		} catch (IOException ioe) {
			throw new CbpsException("error while trying to access file '" + file + "'");
		}
	}
	
	/**
	 * Loads the data from the file into the database.
	 * 
	 * @param db
	 * 		The database to store the data in.
	 * @param file
	 *		The handle to the file containing the data to load into the database.
	 * 
	 * @throws CbpsException If there are problems reading the file or adding the data to the database.
	 */
	protected static void loadDataFromFile(CbpsDatabase db, FileHandle file) throws CbpsException {
		
		// check for existence of file
		if (!file.exists()) {
			// This check comes before purgeData, so a missing file leaves the current data
			// untouched.
			throw new CbpsException("file '" + file + "' does not exist");
		}
		
		// remove existing data from the database
		
		db.purgeData();
		
		// prepare import of data from file
		
		Class<?>[] cTypes = db.getColumnTypes();	// get column types of this db
		
		// The same row object is refilled for every data line before it is handed to addRow.
		CbpsDatabaseRow row = new CbpsDatabaseRow(cTypes);	// create dummy db row
		
		// read database from file
		try (InputStream is = file.read();
				BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
			
			String str;
			int rowNo = 0;
			// The format line must be tested before the comment test, since "# Format: " also
			// starts with "#" and would otherwise be skipped as a comment.
			while ((str = br.readLine()) != null) {
				// handle metadata/header information
				if (str.startsWith(FORMAT_PREFIX)) {
					boolean ok = compColumnTypes(cTypes, str);
					if (!ok)
						throw new CbpsException("columns in file do not match format of this database");
				} else
				// handle comments and empty lines
				if ((str.length() == 0) || (str.startsWith(COMMENT_PREFIX))) {
					continue;	// ignore lines w/o data
				} else {
					// Fields are rating, plan and plan2, then one field per column from index 3.
					// For columns [int, boolean] a line reads "0.5;3;4;7;true".
					String [] parts = str.split(";");
					// Row ids are renumbered from 0 in file order, counting only data lines.
					row.setRowId(rowNo);
					// A malformed number throws NumberFormatException, which the IOException
					// handler does not catch.
					row.setRating( Float.valueOf(parts[0]) );
					row.setPlan( Integer.valueOf(parts[1]) );
					row.setPlan2( Integer.valueOf(parts[2]) );
					for(int i = 0; i < cTypes.length; i++) {
						Class<?> cType = cTypes[i];
						if (cType == boolean.class) {
							row.setColumn(i, Boolean.valueOf(parts[i+3]).booleanValue());
						} else
						if (cType == int.class) {
							row.setColumn(i, Integer.valueOf(parts[i+3]).intValue());
						} else
						if (cType == long.class) {
							row.setColumn(i, Long.valueOf(parts[i+3]).longValue());
						} else
						if (cType == float.class) {
							row.setColumn(i, Float.valueOf(parts[i+3]).floatValue());
						} else
						if (cType == char.class) {
							// A char column keeps only the first character of its field.
							row.setColumn(i, new Character(parts[i+3].charAt(0)).charValue());
						}
					}
					
					db.addRow(row);
					
					rowNo++;
				}
			}
		} catch (IOException ioe) {
			throw new CbpsException("error while trying to access file '" + file + "'");
		}
	}
	
	/**
	 * Checks, whether the column types in the file match that of the database we want to import into.
	 * 
	 * @param cTypes
	 * 		The list of column types of the database we are importing into.
	 * @param str
	 * 		The string retrieved from the file containing the information about the column types.
	 * 
	 * @return {@code true} if they match, {@code false} otherwise
	 */
	private static boolean compColumnTypes(Class<?> [] cTypes, String str) {
		
		// sanity checks
		if (!str.startsWith(FORMAT_PREFIX))		// check for prefix
			return false;
		String txt = str.substring(FORMAT_PREFIX.length());
		
		// Parts are trimmed below, so the spaces around ";" that writeHeader emits are accepted.
		String [] parts = txt.split(";");		// split everything into columns
		// There are three fixed fields (rating, plan, plan2) plus one per database column.
		if (parts.length != (cTypes.length + 3))	// check for number of columns
			return false;
		
		// check column format
		// meta information
		String part = parts[0].trim();
		if (!part.equals("float"))
			return false;
		part = parts[1].trim();
		if (!part.equals("int"))
			return false;
		part = parts[2].trim();
		if (!part.equals("int"))
			return false;

		// actual data
		for(int i = 0; i < cTypes.length; i++) {
			Class<?> cType = cTypes[i];
			part = parts[i + 3].trim();
			
			if (cType == boolean.class) {
				if (!part.equals("boolean"))
					return false;
			} else
			if (cType == char.class) {
				if (!part.equals("char"))
					return false;
			} else
			if (cType == byte.class) {
				if (!part.equals("byte"))
					return false;
			} else
			if (cType == short.class) {
				if (!part.equals("short"))
					return false;
			} else
			if (cType == int.class) {
				if (!part.equals("int"))
					return false;
			} else
			if (cType == long.class) {
				if (!part.equals("long"))
					return false;
			} else
			if (cType == float.class) {
				if (!part.equals("float"))
					return false;
			} else
			if (cType == double.class) {
				if (!part.equals("double"))
					return false;
			} 
		}
		
		return true;
	}
	
	/**
	 * Writes the header information into the file.
	 * 
	 * @param bw
	 * 		The BufferedWriter to write the file with.
	 * @param rowCount
	 * 		The number of valid rows to be exported into the file.
	 * @param cTypes
	 * 		the column types of the database we are exporting the data from.
	 * 
	 * @throws IOException If there are problems accessing the file.
	 */
	private static void writeHeader(BufferedWriter bw, int rowCount, Class<?> [] cTypes) 
			throws IOException {

		
		Calendar cal = Calendar.getInstance();
		// MMM gives the month abbreviation in the default locale.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MMM/dd HH:mm:ss");
		
		// Header lines start with "#", so loadDataFromFile skips them, along with the blank lines.
		bw.write("##");
		bw.newLine();		

		bw.write("## libGDX CBPS Case Base dump file");
		bw.newLine();
		
		bw.write("## Sam Example");
		bw.newLine();
		
		bw.write("##");
		bw.newLine();

		bw.newLine();
		
		bw.write("## Dump file generated on: " + sdf.format(cal.getTime()));
		bw.newLine();
		
		bw.write("## Number of records in dump file: " + rowCount);
		bw.newLine();

		bw.newLine();
		
		StringBuilder sb = new StringBuilder();
		sb.append("# Format: float ; int ; int ; ");
		
		for(Class<?> cl : cTypes) {
			// For a primitive class, toString gives just the type name, such as "int", so the line
			// reads e.g. "# Format: float ; int ; int ; boolean ; long".
			sb.append(cl.toString() + " ; ");
		}
		
		String str = sb.toString();
		
		// Drops the trailing " ; " of three characters.
		bw.write(str.substring(0,str.length()-3));
		bw.newLine();

		bw.newLine();
	}
	
}
