package com.ibm.j2c.migration.command;

import com.ibm.j2c.migration.MigrationPlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * 
 * This class will process and store the command line input properties.
 * 
 *
 */
public class J2CCommandProperties {

	
	/** indicates an optional report argument was specified */
	 public static final String IN_REPORT = "REPORT"; //$NON-NLS-1$
	 
	 /** indicates a wsdl source argument was specified - it should have an = mark following the keyword */
	 public static final String IN_WSDL = "WSDL";  //$NON-NLS-1$
	 
	 /** indicates whether command bean or outbound  will be used */
	 public static final String IN_CMDBEAN = "COMMANDBEAN"; //$NON-NLS-1$
	 
	 /** indicates the output project prefix name to be created */
	 public static final String IN_OUTPUTPROJECT = "OUTPUTPROJECT"; //$NON-NLS-1$
	 
	 /** indicates the type of output project to be created */
	 public static final String IN_OUTPUTPROJECTTYPE = "OUTPUTPROJECTTYPE"; //$NON-NLS-1$
	 
	 /** indicates the output project should have only databinding code , Default is false */
	 public static final String IN_DATABINDINGONLY = "DATABINDINGONLY"; //$NON-NLS-1$

	 
	 public static final String IN_DEBUG = "DEBUG"; //$NON-NLS-1$
	
	 /** The input file 
	  */
	private String inputFileName_ = null;
	
	 
	/** The DataBinding only switch  */
	private boolean  databindingOnly_ = false;
	 
	 
	
	/** The Command Bean switch  */
	private boolean cmdbean_ = false;
	
 	/** The WSDL source file */
	private String wsdlSource_ = null;

	/** The generator report */
	private String report_ = null;
	
	/** The output project */
	private String outputProject_ = null;
	
	/** The output project type */
	private String outputProjectType_ = null;
	
	/** print out messages for debugging purposes */
	private boolean debug_ = false;
	
	/**
	 * Starts at 2 and keeps that value unless a COMMANDBEAN or DATABINDINGONLY line is read.
	 * Whichever of those lines comes last decides the final value.
	 */
	int type = 2; 
	ResourceBundle thisfile = null;
	
	String PLUGIN_ID = "com.ibm.j2c.migration"; //$NON-NLS-1$
	
	static J2CCommandProperties instance = null;
	
	/**
	 * The constructor stores itself in instance, so the object created here is the one returned.
	 */
	public  static J2CCommandProperties getInstance(){
		if (instance == null)
			new J2CCommandProperties();
		return instance;
	}
	
	public J2CCommandProperties(){

		super();
		// The most recently constructed object becomes the shared instance and replaces any
		// earlier one.
		instance = this;
	}
	
	
  	 /**
  	  * Reads KEY=value lines. Lines starting with '#' are skipped, and the first empty line ends
  	  * reading, so later lines are ignored. Keys that are not found keep their current values. The
  	  * result is an error status only for a null or empty name or a read failure.
  	  */
  	 public IStatus process(String fileName){
		      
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


   			String line = fileInput.readLine();    
   			while (line != null){
   				//parse the string
   				if (line.length() >0){
   					if (line.charAt(0) != '#'){
 
   						// Keys match by prefix, and the value is the text after the first '='.
   						// "WSDL=a.wsdl" gives "a.wsdl". A line with no '=' gives the whole line,
   						// because indexOf returns -1 and substring(0) is used.
   						if (line.startsWith(IN_WSDL)){
  		  					wsdlSource_ = line.substring(line.indexOf('=') + 1);
   		  				}else if (line.startsWith(IN_CMDBEAN)){
   		  					// Only a line ending in lowercase "true" sets the flag.
   		  					// "COMMANDBEAN=TRUE" sets it to false.
   		  					if (line.endsWith("true")){ //$NON-NLS-1$
 		  						type = 1;
   		  						cmdbean_ = true;
   		  					}
   		  					else{
   		  						type = 0;
   		  						cmdbean_ = false;
 		  					}
   		  				}else if (line.startsWith(IN_DATABINDINGONLY)){
   		  					// Sets type the opposite way to COMMANDBEAN: true gives 0.
   		  					if (line.endsWith("true")){ //$NON-NLS-1$
  		  						databindingOnly_ = true;
   		  						type = 0;
   		  					}
   		  					else{
   		  						type = 1;
   		  						databindingOnly_ = false;
 		  					}
   		  				}else if (line.startsWith(IN_REPORT)){
   		  					report_ = line.substring(line.indexOf('=') + 1);
   		  				}else if (line.startsWith(IN_OUTPUTPROJECTTYPE)){
   		  					outputProjectType_ = line.substring(line.indexOf('=') + 1);
   		  				}else if (line.startsWith(IN_OUTPUTPROJECT)){
   		  					outputProject_ = line.substring(line.indexOf('=') + 1);
  		  				}else if (line.startsWith(IN_DEBUG)){
  		  					debug_ = true;
  		  				}
   					}
   					line = fileInput.readLine();
   				}
   				else{
   					// an empty line ends the input
   					line = null;
   					reader.close();
   				}
   			}
  		  	reader.close();
   		  			 
   		  			
   		  }
 		  catch(FileNotFoundException e){

 			System.out.println("File Not Found:" + fileName); //$NON-NLS-1$
 			statusResult = new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR,MigrationPlugin.getResourceString("MIGRATION_CMD_INPUTFILEERROR" ), null); //$NON-NLS-1$
 		  }
 		  catch (IOException e){
 			  
 			System.out.println("IO Exception");
 			  statusResult = new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR,MigrationPlugin.getResourceString("MIGRATION_CMD_INPUTFILEERROR" ), null); //$NON-NLS-1$
 		  }
 		return statusResult;
	   }

		public String getInputFileName() {
			return inputFileName_;
		}

 		 public String getWSDLSource() {
			return wsdlSource_;
		}

		public String getOutputProject() {
			return outputProject_;
		}

		public String getOutputProjectType() {
			return outputProjectType_;
		}

		public boolean isCmdBean() {
			return cmdbean_;
		}

		public boolean isDataBindingOnly() {
			return databindingOnly_;
		}

		public String getReport() {
			return report_;
		}

		public boolean isDebug() {
			return debug_;
		}
 
	  
}
