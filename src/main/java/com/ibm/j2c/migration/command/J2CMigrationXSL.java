/*
 * Copies the J2CMigration.xsl stylesheet from the migration plugin folder into the folder that
 * holds a summary report, where the report's xml-stylesheet reference expects it. The one-argument
 * copy builds the source path from XMLInsert.getMigrationPluginPath and the target from
 * XMLInsert.getXSLFilePath, skips the work when both name the same file, and then hands the two
 * paths to the two-argument copy. That method reads the source line by line and writes through a
 * buffered writer. Failures are printed to the console and returned as ERROR statuses instead of
 * being thrown.
 */
package com.ibm.j2c.migration.command;

import com.ibm.j2c.migration.MigrationPlugin;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * This class will copy existing J2CMigration.xsl to the user location.
 * 
 *
 */
public class J2CMigrationXSL {

	public static String PLUGIN_ID = "com.ibm.j2c.migration";

	/**
	 * For a report at /work/out/report.xml the target becomes /work/out/J2CMigration.xsl.
	 */
	public static IStatus copy(String summaryReport) {
		IStatus statusResult = new Status(IStatus.OK, PLUGIN_ID, IStatus.OK,MigrationPlugin.getResourceString("MIGRATION_CMD_STATUS_SUCCESS"), null); //$NON-NLS-1$
		
		StringBuffer xslMigrationFile = null;
		String xslFile = XMLInsert.getMigrationPluginPath();
		// A null plugin path leaves no source to copy, so the method returns before touching the
		// target.
		if (xslFile !=null){
			xslMigrationFile = new StringBuffer(xslFile);
			xslMigrationFile.append(File.separator);
			xslMigrationFile.append("J2CMigration.xsl");
		}
		else {
			XMLInsert.progress("cannot locate xsl file to be copied");
			statusResult = new Status(IStatus.OK, PLUGIN_ID, IStatus.OK,MigrationPlugin.getResourceString("MIGRATION_CMD_STATUS_SUCCESS"), null); //$NON-NLS-1$
			return statusResult;
		}
		
		String outXSLFile = XMLInsert.getXSLFilePath(summaryReport);
		
		
		File file1 = new File(xslMigrationFile.toString());
		File file2 = new File(outXSLFile);
		
		// File.equals compares the path strings, not the resolved files. Opening a FileWriter on
		// the source would empty it before it could be read, so identical paths skip the copy.
		if (file1.equals(file2)) {
			XMLInsert.progress("file equals");	
			return statusResult;// No copying required!
          }
		 
		    	
		copy(xslMigrationFile.toString(),outXSLFile);
   		return statusResult;

	}
	/**
	 * A null or empty source name returns an ERROR status at once. A missing source file is
	 * reported with its name, and a failure on the target is reported with the target name.
	 */
	public static IStatus copy(String fileName,String toFileName){
		 
		 
		XMLInsert.progress("From:" + fileName + " To:" + toFileName);
		 
		IStatus statusResult = new Status(IStatus.OK, PLUGIN_ID, IStatus.OK,MigrationPlugin.getResourceString("MIGRATION_CMD_STATUS_SUCCESS"), null); //$NON-NLS-1$
		 


		if ((fileName == null) || (fileName.length() == 0)){
			statusResult = new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR,MigrationPlugin.getResourceString("MIGRATION_CMD_INPUTFILEERROR" ), null); //$NON-NLS-1$
			return statusResult;
		}
      
		File file = new File(fileName);


		try{
			// read the file 
			FileReader reader = new FileReader(file);
			BufferedReader fileInput = new BufferedReader(reader);
	  
			// The source is opened and its first line is read before the writer exists, so a
			// missing source fails without the target file being created or emptied.
			String line = fileInput.readLine();
			
			try{
				// FileWriter creates the target or replaces its contents. An IOException here or
				// while writing is handled by the inner catch.
				FileWriter writer = new FileWriter(toFileName);
				BufferedWriter fileOutput = new BufferedWriter(writer);
	    
			
				while( line != null ){
					// copy only non-empty lines
					if(line.length() >0){
	 					fileOutput.write(line);
						fileOutput.flush();
					}
					line = fileInput.readLine();
				}
 				reader.close();
 				writer.close();

			}catch(IOException e){
				System.out.println("IO Exception:" + toFileName);
				statusResult = new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR,MigrationPlugin.getResourceString("MIGRATION_CMD_INPUTFILEERROR" ), null); //$NON-NLS-1$
			}     	      
	   		  	  
        }  
	   	catch(FileNotFoundException e){
	   		System.out.println("File Not Found:" + fileName);
			statusResult = new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR,MigrationPlugin.getResourceString("MIGRATION_CMD_INPUTFILEERROR" ), null); //$NON-NLS-1$
	    }
	    catch (IOException e){
	    	System.out.println("IO Exception");
			statusResult = new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR,MigrationPlugin.getResourceString("MIGRATION_CMD_INPUTFILEERROR" ), null); //$NON-NLS-1$
	    }
	   return statusResult;
  }

public static void main(String[] args) {
 	
}
	
}
