/*
 * Runs a command-line migration inside the Eclipse workspace that turns WSDL service descriptions
 * into J2C beans or data bindings. run reads either individual flags or a batch properties file
 * into instance fields, checks that the WSDL source exists, then calls migrateWSDL for a single
 * .wsdl file or migrateWSDLByFolder for a folder. Each path builds transformers, imports the
 * resource adapter archive for each adapter type, transforms into an output project it creates if
 * needed, generates code, and writes an XML summary report with a stylesheet. The steps share
 * mutable fields (options, transformers, summaryInfo_, reportName, beginTime, msgBuf), so
 * createReport must run before generateReport and init or initAll before code generation.
 */
package com.ibm.j2c.migration.command;

import com.ibm.adapter.j2ca.api.IResourceAdapterRegistry;
import com.ibm.adapter.j2ca.api.RegistryFactory;
import com.ibm.etools.wsdl.impl.DefinitionImpl;
import com.ibm.j2c.migration.MigrationPlugin;
import com.ibm.j2c.migration.WSDLtoJ2CBeanTransformer;
import com.ibm.j2c.migration.databinding.J2CMigrationDataBindingGenerator;
import com.ibm.j2c.migration.model.ServicesFileSystemTreeModel;
import com.ibm.j2c.migration.store.J2CMigrationStore;
import com.ibm.j2c.migration.utils.J2CMigrationUtils;
import com.ibm.j2c.migration.utils.J2CProjectCreationHelper;
import com.ibm.j2c.migration.utils.RARImportHelper;
import com.ibm.j2c.ui.plugin.J2CUIPluginConstants;
import com.ibm.j2c.ui.utilities.J2CLogUtil;
import com.ibm.j2c.ui.utilities.J2CUIHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.wsdl.Definition;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPlatformRunnable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Implements IPlatformRunnable so the Eclipse runtime can call run with the command-line
 * arguments; main gives a direct entry that calls run on a new instance.
 */
public class J2CMigration implements IPlatformRunnable
{
	// Project Type Constants
	public static final String ProjectType_Java = "Java";
   /**
    * Project type values stored in OutputProjectType_ and passed on to project creation; every
    * output-type option, whether a flag or a batch-file value, is mapped to one of the first
    * three.
    */
   public static final String ProjectType_EJB = "EJB";
   public static final String ProjectType_Web = "Web";
   public static final String ProjectType_Bad = "Bad";

	
	//report name
	public static final String DefaultReportName = "j2cmigration";
	// Version Number/Vendor string
	public static final String version = "1.0";
	public static final String vendor = "IBM";
	
	//Constants for Options
	public static final String      FOption_outputtype_java                  = "java";
   /**
    * Prefixes matched against the lower-cased batch-file output type with startsWith, so a value
    * such as webproject also selects the Web type.
    */
   public static final String      FOption_outputtype_web                   = "web";
   public static final String      FOption_outputtype_ejb                   = "ejb";

	
	// Options
	public static final String            Option_cmdbean                    = "-commandbean";
	/**
	 * Command-line flags, matched by processOptions against the lower-cased argument with
	 * startsWith, so any argument that begins with a flag name counts as that flag; options with a
	 * value take the text after the first equals sign.
	 */
	public static final String            Option_databindingonly            = "-databindingonly";
	public static final String            Option_wsdl                       = "-wsdl";
	public static final String            Option_outputproject              =  "-output";
	public static final String            Option_outputtype_java                   = "-java";
   public static final String            Option_outputtype_web                    = "-web";
   public static final String            Option_outputtype_ejb                    = "-ejb";
	public static final String            Option_report                    = "-report";
	public static final String            Option_trace                     =  "-trace";
	public static final String            Option_batchfile                 = "-file";
	public static final String           J2CXSLFileName="J2CMigration.xsl";
	
	
	
	
	/**
	 * Plugin identifier placed in every IStatus this class builds.
	 */
	protected static String PLUGIN_ID = "com.ibm.j2c.migration";
	/**
	 * Set only by the -file option; validateOptions reads it to add the batch-file warning when
	 * other arguments were also passed.
	 */
	private File            inputFile_;           // batch options file
	// batch options file name
   private String          batchFileName_        = null;
   /**
    * Option fields filled by processOptions or processTestDataBindingOptions and then passed as
    * arguments to migrateWSDL or migrateWSDLByFolder, which do not read the fields themselves.
    */
   private boolean         generateCommandBean_  = false;
   protected boolean        trace_                = false;
   /**
    * Shared stopwatch start, reset before each timed phase (init, import, code generation, report)
    * and read by the timing messages.
    */
   protected long           beginTime;                        // start time and
   // elapse time
   protected long           elapseTime; 
   // stopwatch
   private String           report_ = DefaultReportName;
   /**
    * When true, the transformers are told to generate only data bindings.
    */
   private boolean          dataBindingOnly_      = false;    // dataBindingOnly
   // model
   protected String         wsdlFileName_ = null; 
   
   // generation
   private String           OutputProjectName_    = null;
   /**
    * Starts as Java, but processOptions clears it to null first and sets Java again after each
    * non-batch argument if nothing else set it; with no arguments at all it stays null.
    */
   private String           OutputProjectType_    = ProjectType_Java;
   
   //Report, input properties stream and ouput error objectfile
  
   public StringBuffer reportName = null;
   /**
    * processOptions stores a source ending in .wsdl in wsdlFileName_ and any other source here,
    * clearing wsdlFileName_; the dispatchers test wsdlFileName_ first, so a file wins if both are
    * set.
    */
   private String wsdlFolder_ = null;          // source WSDL folder
   
   /**
    * Output project chosen by init on the single-file path; initAll keeps its own local project
    * instead.
    */
   IProject write2project=null;
   //for the message object list
   public  ArrayList msoLists_   =null;
   /**
    * Filled by generateCode with summary entries and written out by generateReport; it is still
    * null when a report is written after an option error, before any code generation.
    */
   private ArrayList summaryInfo_;           // summary information for generated
   // code structure of each WSDL/interface/package
   ArrayList      warnings_    = null;   // report
   /**
    * Recreated on each validateOptions call; warnings_ receives the batch-file notice.
    */
   ArrayList      errors_ = null;
   ArrayList      messages_ = null;
 
   protected DefinitionImpl bindingDef = null;
   protected Definition myDefinition = null;
   protected String      defaultProjectName_;
   protected String      defaultProjectType_;
   /**
    * Set by init from the single transformer; the folder path does not set it.
    */
   protected J2CMigrationDataBindingGenerator writer_ = null;
   /**
    * Transformer for the single-file path, created fresh by init and later handed, wrapped in a
    * Vector, to validateFiles and generateCode.
    */
   protected WSDLtoJ2CBeanTransformer wsdltoj2c_ = null;
   /**
    * Number of registered resource adapters read just before an import and passed to the import
    * helper; if the count cannot be read it keeps the value from an earlier import, zero at first.
    */
   private int raNoBefore;
   /**
    * Looked up again on each importRAR call and set to null when the lookup throws.
    */
   private IResourceAdapterRegistry raRegistry; 
   
   protected Vector wsdlFiles_ = new Vector(); // vector of wsdl file names
   // user selected

   protected Vector wsdltoj2c_all = new Vector();    // vector of WSDLtoJ2CBeanTransform instances user
   // selected
   protected Vector defaultProjectNames_all = new Vector();
   protected Vector defaultProjectTypes_all = new Vector();
   protected Vector writers_all = new Vector(); // vector of J2CMigrationDataBindingGenerator instances
   protected Hashtable adapterTypes = new Hashtable();

   
   /**
    * Set only in run, before option processing; getProject uses it, so any path that reaches
    * getProject needs run to have set it first.
    */
   private IWorkspaceRoot  workspaceRoot =  null;;   



	
	
	/**
	 * Localized status texts read once when the instance is built; migrationError also prefixes
	 * each failure shown by processError and each failed report message.
	 */
	public String migrationError=MigrationPlugin.getResourceString("MIGRATION_CMD_STATUS_ERROR");
	public String migrationOK=MigrationPlugin.getResourceString("MIGRATION_CMD_STATUS_SUCCESS");
	/**
	 * Phase labels filled at the start of run; calls that do not go through run, such as runTest,
	 * see them as null.
	 */
	public String elapsedTime=null;
	public String initCmd=null;
	public String genCode=null;
	public String genReport=null;

	/**
	 * Scratch buffer for timing messages, replaced with a new buffer before each use.
	 */
	public StringBuffer msgBuf=new StringBuffer();
	//for debug or testing purpose
	public IStatus runTest(String wsdlsrc,  String OutputDir, String OutputType,
			boolean dataBindingOnly,  boolean commandBean)
	{
		
		// processTestDataBindingOptions stores the source in wsdlFolder_ and always returns OK, so
		// the folder branch below runs unless wsdlFileName_ is still set from an earlier run call.
		IStatus statusResult =new Status(IStatus.OK,PLUGIN_ID,IStatus.OK,MigrationPlugin.getResourceString("MIGRATION_CMD_STATUS_SUCCESS"),null);
		IStatus statusOptionsProcess = processTestDataBindingOptions(wsdlsrc, OutputDir, OutputType, dataBindingOnly, commandBean);
	
		if (!statusOptionsProcess.isOK()) {
			return statusOptionsProcess;
		}
		// Logs the two switches that change what the transformers produce.
		J2CMigrationUtils.getInstance().progress(
				new StringBuffer("databinding only=").append(
						dataBindingOnly).append(" commandbean=").append(
						commandBean).toString());
		// Same dispatch as in run, but using the method arguments rather than the option fields.
		if (wsdlFileName_ != null)
			statusResult = migrateWSDL(wsdlsrc,dataBindingOnly,commandBean,OutputDir,OutputType);
		else if (wsdlFolder_ != null)
			statusResult = migrateWSDLByFolder(wsdlsrc,dataBindingOnly,commandBean,OutputDir,OutputType);
		else
			J2CMigrationUtils.getInstance().progress(
					"should not come here");

		
		
		
		return statusResult;	
	}
	
	/**
	 * Shows a failed status on the console, prefixed by the localized error text, then returns the
	 * same status so callers can return it in one step; an OK status passes through without
	 * output.
	 */
	public IStatus processError(IStatus status)
	{
		// Only severity decides; an OK status whose message is the error text still counts as
		// success.
		if (!status.isOK())
		{
			StringBuffer strmsg= new StringBuffer(migrationError);
			strmsg.append(status.getMessage());
			J2CMigrationUtils.getInstance().progressToScreen(strmsg.toString());
			J2CMigrationUtils.getInstance().progressToScreen(status.toString());
		}
		return status;
	}

	public IStatus validateWSDL(WSDLtoJ2CBeanTransformer w2j)
	{
		// A transformer is usable only when it is non-null and has a parsed service object;
		// anything else yields the parsing-definition error.
		IStatus statusResult =new Status(IStatus.OK,PLUGIN_ID,IStatus.OK,MigrationPlugin.getResourceString("MIGRATION_CMD_STATUS_SUCCESS"),null);
		if (w2j ==null || w2j.getServiceObject()==null)
		{
			statusResult = new Status(IStatus.ERROR, PLUGIN_ID,
					IStatus.ERROR, MigrationPlugin
							.getResourceString("ERROR_WSDL_PARSING_DEFINITION_IS_NULL"), null);
		}
		return statusResult;	
	}
	
	public Vector FilterBadServices(Vector wsdltoj2cs)
	{
		// Keeps, in their original order, the transformers that pass validateWSDL, and prints the
		// interface and project of each one dropped.
		Vector goodList=new Vector();
		for( int i =0; i<wsdltoj2cs.size();i++)
		{
			WSDLtoJ2CBeanTransformer thisw2j =(WSDLtoJ2CBeanTransformer)wsdltoj2cs.elementAt(i);
			IStatus status= validateWSDL(thisw2j);
			if (status.isOK())
				goodList.add(thisw2j);
			else
				J2CMigrationUtils.getInstance().progressToScreen(new StringBuffer("Cannot Migrate ").append(thisw2j.getJ2cInfo().InterfaceImplName_).append(" in Project" ).append(thisw2j.getJ2cInfo().ProjectName_).toString());
		}
		// An empty result is only reported on the console here; initAll checks the size and
		// returns the error status itself.
		if (goodList.size()==0)
		{
			IStatus statusResult = new Status(IStatus.ERROR, PLUGIN_ID,
					IStatus.ERROR, MigrationPlugin
							.getResourceString("ERROR_WSDL_PARSING_DEFINITION_IS_NULL"), null);
			J2CMigrationUtils.getInstance().progressToScreen(statusResult.getMessage());
		}
		return goodList;
	}
	
	/**
	 * Sets the trace flag and the UI plugin debug flag.
	 */
	
	public void setTrace(boolean debug)
	{
		// Also sets the UI plugin's static debug flag, which affects every user of that class in
		// the same JVM.
		trace_ = debug;
		J2CUIPluginConstants.isDebug_ = trace_;
	}
    /**
     * Main method that runs the migration command line tool.
     * @param java.lang.Object(String[])
     * @exception java.lang.Exception
     * @return the migration status
     */
    public Object run(Object arguments) throws Exception
    {
    	//initialize the message/status strings
    	elapsedTime =MigrationPlugin.getResourceString("MIGRATION_TIMESTAMP");
    	initCmd=MigrationPlugin.getResourceString("MIGRATION_CMD_INIT");
    	genReport=MigrationPlugin.getResourceString("MIGRATION_CMD_STATUS_GENREPORT");
    	genCode=MigrationPlugin.getResourceString("MIGRATION_CMD_STATUS_GENCODE");
    	// Starts with OK severity but the error text as its message; it is returned unchanged when
    	// arguments is null.
    	IStatus statusResult =new Status(IStatus.OK,PLUGIN_ID,IStatus.OK,migrationError,null);
      IStatus statusOptionsProcess;
    	if (arguments !=null)
    	{
    		J2CMigrationUtils.getInstance().progress(new StringBuffer("run: number of arguments =").append(arguments.toString()).toString());
    	
    		// The runtime passes the application arguments as a String array; any other object
    		// makes this cast throw ClassCastException, which run declares.
    		String args[] =(String[])arguments;
    		// Must be set before processOptions and getProject, which log and look up projects
    		// under this root.
    		workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
    		J2CMigrationUtils
            .getInstance()
            .progress(
                    new StringBuffer("Workspace root location=")
                            .append(this.workspaceRoot.getLocation().toString())
                            .toString());   
    		// On an option error the report name is still built and a report is written with the
    		// error message and no summary, then the error is returned without migrating.
    		statusOptionsProcess = processOptions(args);
    			if (!statusOptionsProcess.isOK()) {
    			//fail 		
    				createReport();
    				generateReport(statusOptionsProcess.getMessage(),null);
    				return processError(statusOptionsProcess);
    			}
    			//validate options
    		     statusOptionsProcess = validateOptions(args);
    			// A validation error (for example a missing WSDL source) ends the run the same way
    			// as a parsing error.
    			if (!statusOptionsProcess.isOK()) {
    			//fail 		
    				createReport();
    				generateReport(statusOptionsProcess.getMessage(),null);
    				return processError(statusOptionsProcess);
    			}
    				
    		
 		
    		// A single .wsdl file takes priority over a folder.
    		if (wsdlFileName_ != null)
    			statusResult = migrateWSDL(wsdlFileName_,dataBindingOnly_,generateCommandBean_,OutputProjectName_,OutputProjectType_);
    		else if (wsdlFolder_ != null)
    			statusResult = migrateWSDLByFolder(wsdlFolder_,dataBindingOnly_,generateCommandBean_,OutputProjectName_,OutputProjectType_);
    		else
    			J2CMigrationUtils.getInstance().progress(
    					"should not come here");

    		// The migrate methods have already written the report, so here the outcome is only
    		// shown on the console.
    		if (!statusResult.isOK())
    		{
    			processError(statusResult);
    		}
				else
				{
					J2CMigrationUtils.getInstance().progressToScreen(migrationOK);
				}
				
             J2CMigrationUtils.getInstance().progressToScreen(MigrationPlugin.getResourceString("MIGRATION_READ_SUMMARY"));
    		   // Blocks until queued automatic and manual workspace build jobs finish, then sleeps
    		   // six more seconds before the status is returned; join can throw
    		   // InterruptedException, which run declares.
    		   Platform.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
             Platform.getJobManager().join(ResourcesPlugin.FAMILY_MANUAL_BUILD, null);
             Thread.sleep(6000);
            
    		return statusResult;	
    	}
    else
    {
    	// Reached only when the runtime passes no argument object; the initial status is returned.
    	J2CMigrationUtils.getInstance().progressToScreen("no arguments- not possible if invoke from J2CMigration.bat ");
    	return statusResult;
    }
    	
    }
    
    /**
     * Returns the named workspace project, creating it with the given type (Java if null) when
     * missing; returns null if creation throws, after printing the trace and logging the message.
     */
    public IProject getProject(String projectName, String projectType)
    {
    	J2CMigrationUtils.getInstance().progress(
                new StringBuffer("getProject:projectName=").append(projectName).append(" projectType=").append(projectType).append(" workspace root location=").append(workspaceRoot.getLocation()).toString());
    	// getProject on the workspace root only returns a handle; exists tells whether the project
    	// is really present.
    	IProject project = workspaceRoot.getProject(projectName);
        if (project.exists()) {
        	J2CMigrationUtils.getInstance().progress("project exists");
            return project;
        }
        else
        {
        	J2CMigrationUtils.getInstance().progress("project not exists");
        	try {
        		if (projectType == null)
        			projectType = ProjectType_Java;
        		// The third argument is passed as null for every project created from here.
        		J2CProjectCreationHelper.instance().createProject(projectName,
                    projectType, null);
        			project = workspaceRoot.getProject(projectName);
        			StringBuffer msgbuf = new StringBuffer(
        					MigrationPlugin.getResourceString("MIGRATION_WIZARDS_MULT_PROJ_PROJECT_NAME"));
        			msgbuf.append(new StringBuffer("=").append(projectName).append(" ").toString());
        			msgbuf.append(MigrationPlugin
        					.getResourceString("MIGRATION_WIZARDS_MULT_PROJ_PROJECT_TYPE"));
        			msgbuf.append(new StringBuffer("=").append(projectType).toString());
        			// The created project's name and type are shown on the console with localized
        			// labels.
        			J2CMigrationUtils.getInstance().progressToScreen(msgbuf.toString());
        		return project;  
        			} catch (Exception ee) {
                	ee.printStackTrace();
                	progressException(new StringBuffer("getProject:projectName=").append(projectName).append(" exception:").append(ee.getMessage()).toString());
                	
                 	return null;
                }
				
        }
    }


	/**
	 * Copies the test arguments straight into the option fields with no checks; the source always
	 * goes to wsdlFolder_, even a .wsdl path, and the returned status is always OK.
	 */
	public IStatus processTestDataBindingOptions(String in_wsdl,  String in_OutDir, String in_DirType,
			boolean in_dboption,  boolean in_commandBean)
	{
//		 init values
		IStatus statusResult =new Status(IStatus.OK,PLUGIN_ID,IStatus.OK,"MIGRATION_CMD_STATUS_SUCCESS",null);
		wsdlFolder_ = in_wsdl;
		OutputProjectName_ = in_OutDir;
		OutputProjectType_ = in_DirType;
		dataBindingOnly_=in_dboption;
		generateCommandBean_=in_commandBean;
		 J2CMigrationUtils
         .getInstance()
         .progress(
        		 new StringBuffer(String.valueOf(wsdlFolder_)).append(":").append(
                 OutputProjectName_).toString());  
		return statusResult;
	}
	
    /**
     * Process input parameters and validate inputs.
     * @param String[] args
     * @return IStatus - the processing status
     */
    public IStatus processOptions(String args[])
    {
    	IStatus statusResult;
    
		statusResult =new Status(IStatus.OK,PLUGIN_ID,IStatus.OK,migrationOK,null);;
		// Cleared so that the defaulting below can tell whether any argument set a type.
		OutputProjectType_ = null;
		J2CMigrationUtils.getInstance().progressToScreen(new StringBuffer("processOptions:").append(args.length).toString());
		for (int i = 0; i < args.length; i++)
        {
			J2CMigrationUtils.getInstance().progressToScreen(new StringBuffer().append(i).append(":processing:[").append(
	                args[i]).append("]").toString());
            // The lower-cased copy is used only for matching; values are cut from the original
            // argument so they keep their case.
            String argString = args[i].toLowerCase();
            // Check for the batch file option.
            if (argString.startsWith(Option_batchfile))
            {
            	// Check if we are processing correctly ...           
            	batchFileName_ = args[i].substring(args[i].indexOf("=") + 1);
            	// Message argument for the file-not-found text.
            	Object[] aobj=new Object[1];
            	aobj[0]=batchFileName_;
            	
            	// The value after the first equals sign; with no equals sign indexOf returns -1,
            	// substring(0) returns the whole argument, and a bare -file becomes the path
            	// "-file".
            	inputFile_ = new File(args[i].substring(
                        args[i].indexOf("=") + 1));

                // A missing or unreadable batch file fails at once, before any later argument is
                // read.
                if (!inputFile_.exists()	|| !inputFile_.canRead())
                {
                	String message=MigrationPlugin.getMessage("MIGRATION_ERR_FILE_NOT_FOUND", aobj);
                	 statusResult =new Status(
                             IStatus.ERROR,
                             PLUGIN_ID,
                             IStatus.ERROR, message
                             ,null);
                    return statusResult;
                }
                 // The batch properties are read into a shared singleton; its getters below then
                 // replace the option fields, overwriting values taken from earlier arguments.
                 statusResult = J2CCommandProperties.getInstance().process(batchFileName_);
                J2CMigrationUtils.getInstance().progress(new StringBuffer("Finish processing options from batch File").append(batchFileName_).toString());
                if (!statusResult.isOK())
                {
                	J2CMigrationUtils.getInstance().progressToScreen(new StringBuffer("Error processing=").append(batchFileName_).toString());
                	return statusResult;
                }
                wsdlFileName_ = J2CCommandProperties.getInstance().getWSDLSource();
                // Same split as the -wsdl option: a source ending in .wsdl is a file, anything
                // else is a folder; a null source leaves both fields null, so locateWSDLs later
                // fails.
                if (wsdlFileName_ != null && wsdlFileName_.endsWith(".wsdl"))
                	J2CMigrationUtils.getInstance().progressToScreen(new StringBuffer("wsdl=").append(wsdlFileName_).toString());
                else
 				{
 				   wsdlFolder_ = wsdlFileName_;
 				   
 				   J2CMigrationUtils.getInstance().progress(new StringBuffer("wsdl folder=").append(wsdlFolder_).toString());
 				   wsdlFileName_ = null;          
 				}
				// The batch file's debug setting also switches the global UI debug flag through
				// setTrace.
				setTrace(J2CCommandProperties.getInstance().isDebug());
                dataBindingOnly_ = J2CCommandProperties.getInstance().isDataBindingOnly();
				OutputProjectName_ = J2CCommandProperties.getInstance().getOutputProject();
				OutputProjectType_ = J2CCommandProperties.getInstance().getOutputProjectType();
                report_ = J2CCommandProperties.getInstance().getReport();
                generateCommandBean_ =J2CCommandProperties.getInstance().isCmdBean();
		    	J2CMigrationUtils.getInstance().progressToScreen(
		                new StringBuffer("batch databindingOnly :[").append(
		                		dataBindingOnly_).append("] batch report :[").append(report_).append(
		                		"] batch generatecmdbean:[").append(generateCommandBean_).append("] batch wsdl file :[").append(wsdlFileName_).append("batch wsdl folder :[")
		                		.append(wsdlFolder_).append("] batch outputprojectName:[").append(OutputProjectName_).append("] batch outputprojectType:[").append(
		                		OutputProjectType_).append("] batch debug:[").append(trace_).append(
		                		"]").toString());
				// A missing report name or project type falls back to the defaults before the type
				// text is normalized.
				if (report_ == null)
					report_ = DefaultReportName;
				if(OutputProjectType_ == null)
				   OutputProjectType_ = ProjectType_Java;
				// Prefix matching on the lower-cased text maps, for example, EJBProject to EJB; an
				// unrecognized type ends option processing with an invalid-option error.
				String pString= OutputProjectType_.toLowerCase();
				if (pString.startsWith(FOption_outputtype_web))
					OutputProjectType_ = ProjectType_Web;
				else if (pString.startsWith(FOption_outputtype_ejb))
                       OutputProjectType_ = ProjectType_EJB;
		    	else if (pString.startsWith(FOption_outputtype_java))
		    		OutputProjectType_ = ProjectType_Java;
		    	else
		    	{ progressException(
	    				MigrationPlugin.getMessage(MigrationPlugin
	    						.getResourceString("ERROR_OPTION_INVALID"),
	    						J2CUIHelper.instance().getDisplayString(
	    								argString)));
	    	    statusResult =new Status(
	                         IStatus.ERROR,
	                         PLUGIN_ID,
	                         IStatus.ERROR,
	                         MigrationPlugin.getMessage(MigrationPlugin
	        						.getResourceString("ERROR_OPTION_INVALID"),
	        						J2CUIHelper.instance().getDisplayString(
	        								OutputProjectType_)), null);
	    		 return statusResult;
	    	}
                // the output type check below applies to single options only
                continue;
            }
            else if (argString.startsWith(Option_wsdl))
            {
            	
                // For -wsdl=value, a value ending in .wsdl is a single file; anything else is
                // taken as a folder and wsdlFileName_ is cleared. The test is case-sensitive, so
                // a.WSDL is taken as a folder.
                wsdlFileName_ = args[i].substring(args[i].indexOf("=") + 1);
                J2CMigrationUtils.getInstance().progressToScreen(new StringBuffer("wsdl=").append(wsdlFileName_).toString());
				if (wsdlFileName_ != null && wsdlFileName_.endsWith(".wsdl"))
					J2CMigrationUtils.getInstance().progress( new StringBuffer("wsdl=").append(wsdlFileName_).toString());
				else
				{
				   wsdlFolder_ = args[i].substring(args[i].indexOf("=") + 1);
				   J2CMigrationUtils.getInstance().progress(new StringBuffer("wsdl folder=").append(wsdlFolder_).toString());
				   wsdlFileName_ = null;          
				}
            }
            else if (argString.startsWith(Option_outputproject))
            {
            	// Without -output, each service is written into its own default project.
            	OutputProjectName_ = args[i].substring(args[i].indexOf("=") + 1);
            	J2CMigrationUtils.getInstance().progress(OutputProjectName_);   
            }
            
            else if (argString.startsWith(Option_trace))
            {
            	
                // -trace takes no value; text after the flag name is ignored.
                setTrace(true);
            }
            else if (argString.startsWith(Option_report))
            {
               // The report name is stored without the .xml suffix, which createReport adds.
               report_ = args[i].substring(args[i].indexOf("=") + 1);
               J2CMigrationUtils.getInstance().progress(new StringBuffer("report=").append(report_).toString());   
            }
           
            // Check for the command bean option.
            else if (argString.startsWith(Option_cmdbean))
            {
            	
                          // Flags such as -commandbean only switch their setting on; nothing in
                          // this loop switches them off.
                          generateCommandBean_ = true;
                J2CMigrationUtils.getInstance().progress(new StringBuffer("gencmdbean=").append(generateCommandBean_).toString());
            }
            // Check for the databindingOnly bean option.
            else if (argString.startsWith(Option_databindingonly))
            {
            	
                          dataBindingOnly_ = true;
                J2CMigrationUtils.getInstance().progress(new StringBuffer("dataBindingonly=").append(dataBindingOnly_).toString());
            }
            else if (argString.startsWith(Option_outputtype_web))
            {
            	
                          // Output-type flags simply overwrite the type, so the last one given
                          // wins.
                          OutputProjectType_ = ProjectType_Web;
            }
            else if (argString.startsWith(Option_outputtype_ejb))
            {
            	
                          OutputProjectType_ = ProjectType_EJB;
            }
            else if (argString.startsWith(Option_outputtype_java))
            {
            	
                          OutputProjectType_ = ProjectType_Java;
            }
            
            else
            {
           
            	// Any unrecognized argument stops parsing and fails the whole run with an
            	// invalid-option error.
            	progressException(
        				MigrationPlugin.getMessage(MigrationPlugin
        						.getResourceString("ERROR_OPTION_INVALID"),
        						J2CUIHelper.instance().getDisplayString(
        								argString)));
            	 statusResult =new Status(
                         IStatus.ERROR,
                         PLUGIN_ID,
                         IStatus.ERROR,
                         MigrationPlugin.getMessage(MigrationPlugin
        						.getResourceString("ERROR_OPTION_INVALID"),
        						J2CUIHelper.instance().getDisplayString(
        								argString)), null);
        		 return statusResult;
        		

                }
				  // Runs after each non-batch argument, so the type becomes Java as soon as any
				  // argument is seen, and a later type flag still overrides it.
				  if (OutputProjectType_ == null)
					   OutputProjectType_ = ProjectType_Java;
				   J2CMigrationUtils.getInstance().progress(OutputProjectType_);
            }
		
		   
            
        
		  
		// OK with the success text when every argument was accepted.
		return statusResult;	
	}
    
	/**
	 * Imports the resource adapter archive for one adapter type; a null type does nothing and
	 * returns OK. Registry failures are only printed and the import still runs with the earlier
	 * raNoBefore; only an exception from the import itself turns the result into an error carrying
	 * that exception's message.
	 */
	private IStatus importRAR(String aType)
	{
		J2CMigrationUtils.getInstance().progressToScreen(new StringBuffer("Adapter Type=").append(aType).toString());
        IStatus stats=new Status(IStatus.OK,PLUGIN_ID,IStatus.OK,"ImportRAR completes",null);
		if (aType !=null)
	    {
			try {
				raRegistry = RegistryFactory.getFactory()
						.getAPIResourceAdapterRegistry();
			} catch (Exception exc) {
				exc.printStackTrace();
				raRegistry = null;
			}
	        // The adapter count is read only when the registry lookup succeeded.
	        if (raRegistry != null) {
	            
		    try
	            {
	                raNoBefore = raRegistry.getAllResourceAdapters().length;
	            }
	            catch (Exception ee)
	            {
	            	ee.printStackTrace();
	            	J2CMigrationUtils.getInstance().progressToScreen(new StringBuffer("getAllResourceAdapters: exception =").append(ee.getMessage()).toString());
	            }
	        }// end if raRegistry
		    else
		    	J2CMigrationUtils
		         .getInstance()
		         .progressToScreen(
		        		 "Null raRegistry");
		   // The helper is built per call, with a null constructor argument.
		   RARImportHelper rarimport = new RARImportHelper(null);
	        try
	        {
	            // Starts the stopwatch for the elapsed time printed after the import.
	            beginTime = System.currentTimeMillis();
                Object[] aObj=new Object[1];
                aObj[0]=aType;
	            String outmsg=MigrationPlugin.getMessage("MIGRATION_CMD_STATUS_IMPORTRAR",aObj);
	            	
	            J2CMigrationUtils.getInstance().progress(outmsg);
	            	
	            // The import receives the adapter type, a fixed vendor string, this class's
	            // version constant and the adapter count read before the import.
	            rarimport.importRar(aType, "ibm", version,raNoBefore);
	            msgBuf=new StringBuffer();
	            msgBuf.append(outmsg);
	            msgBuf.append(" ");
	            msgBuf.append(elapsedTime);
	            progressToScreenWithTime(msgBuf.toString(),beginTime);
	        }
	        catch (Exception e) {
            	e.printStackTrace();
            	progressException(new StringBuffer("ImportRAR: Exception =").append(e.getMessage()).toString());
       stats=new Status(IStatus.ERROR,PLUGIN_ID,IStatus.ERROR,e.getMessage(),null);
	            }
	          
	    }
		return stats;
	}
	
	
	/**
	 * Prepares and transforms one WSDL: builds a new transformer from the URI, returns at once if
	 * its properties cannot be set up, sets the command-bean and data-binding switches, imports
	 * the adapter, then chooses the output project and runs transformWSDL. A failed import returns
	 * its error without choosing a project or transforming.
	 */
	private IStatus init(String sURI, boolean databindingOnly, boolean generateCommandBean, String OutputProjectName, String OutputProjectType) 
    {
		//	 set up defaults
		IStatus stats=new Status(IStatus.OK,PLUGIN_ID,IStatus.OK,migrationOK,null);
		J2CMigrationUtils
        .getInstance()
        .progress(
        		 new StringBuffer("Init:wsdl=[").append(sURI).append("] generateCommandBean=[").append(
                generateCommandBean).append("]  OutputProjectName=[").append(OutputProjectName).append("] OutputProjectType=[").append(OutputProjectType).append("]").toString());
		
		                wsdltoj2c_=new WSDLtoJ2CBeanTransformer();
                
		J2CMigrationUtils.getInstance().progress(new StringBuffer("initRequireProperties:").append(sURI).toString());
		              // The adapter type and default project getters below are used only after
		              // this step succeeds.
		              stats =wsdltoj2c_.initRequiredProperties(sURI);
		     if (!stats.isOK())
		     {
		    	 J2CMigrationUtils.getInstance().progress(new StringBuffer("initRequiredProperties : exception =").append(stats.getMessage()).toString());
		         return stats;
		     }
		               
		     // The switches must be set before transformWSDL runs further down.
		     wsdltoj2c_.setCommandBeansInformationRequired(generateCommandBean);
		    	wsdltoj2c_.setGenerateDataBindingsOnly(databindingOnly);
				 String aType = wsdltoj2c_.getAdapterType();
		    	stats=importRAR(aType);
		    	if (stats.isOK())
		    	{
		    	// The defaults and the data-binding writer are read from the transformer only
		    	// after the adapter import succeeded.
		    	defaultProjectName_ = wsdltoj2c_.getDefaultProjectName();
		               defaultProjectType_ = wsdltoj2c_.getDefaultProjectType();
		               writer_= wsdltoj2c_.getDataBindingWriter();
		               
		               J2CMigrationUtils
                  .getInstance()
                  .progress(
                		  new StringBuffer("defaultProjectName=[").append(defaultProjectName_).append("] defaultProjectType=[").append(defaultProjectType_).append("] OutputProjectName=[").append(OutputProjectName).append("] OutputProjectType=[").append(OutputProjectType).append("]").toString());
		                 
		                
		               // Without -output the WSDL's default project is used, with type Java if the
		               // WSDL gives none; with -output the given name is used and a null type
		               // becomes Java.
		               if (OutputProjectName == null)
		                {

		            	   //default
		                       if (defaultProjectType_ == null)
		                    	   defaultProjectType_ = ProjectType_Java;
		                       write2project = getProject(defaultProjectName_,defaultProjectType_);
		                
		                
		                }

		                else
		                {
                    if (OutputProjectType != null)
                        write2project = getProject(OutputProjectName,
                                OutputProjectType);
                    else
                        write2project = getProject(OutputProjectName,
                                ProjectType_Java);
                }
		                // write2project is null only when getProject could not create the project.
		                if (write2project!=null)
		                J2CMigrationUtils
                  .getInstance()
                  .progress(
                		  new StringBuffer("transformWSDL:").append(write2project.getName()).toString());
		                else
		                	J2CMigrationUtils
                  .getInstance()
                  .progress("transformWSDL null write2project--should not happen");
		   // A failing transform status is returned at once; otherwise the success status falls
		   // through to the return below.
		   stats =wsdltoj2c_.transformWSDL(write2project);

		   	
		           if (!stats.isOK())
		           {
			        	   J2CMigrationUtils
                      .getInstance()
                      .progress(
                    		  new StringBuffer("stats:").append(stats.isOK()).append(" ").append(stats.getMessage()).toString());
			        	   return stats;
			         }
			    	}
			
		 			  // Reached on success or with the status of a failed import.
		 			  J2CMigrationUtils
                  .getInstance()
                  .progress(
                		  new StringBuffer("return stats:").append(stats.isOK()).append(" ").append(stats.getMessage()).toString());
		    
            
            return stats;
		
     
	 

	
	}
	
	/**
	 * Folder counterpart of init: loads transformers for the WSDLs under the folder, imports each
	 * adapter type found, drops services whose definitions did not parse, then transforms every
	 * remaining service, either into the single -output project or into each service's own default
	 * project. Stores the result in wsdltoj2c_all, which migrateWSDLByFolder reads next.
	 */
	public IStatus initAll(String sFolders, boolean databindingOnly,  boolean generateCommandBean, String OutputProjectName, String OutputProjectType)
	{
		//	 init values
		J2CMigrationUtils
        .getInstance()
        .progress(
        		 new StringBuffer("initAll :folder=[").append(sFolders).append("]")
                .append(" generateCommandBean=[").append(
                generateCommandBean).append("]  OutputProjectName=[").append(OutputProjectName).append("] OuputProjectType=[").append(OutputProjectType).append("]").toString());
        IStatus statusResult = new Status(IStatus.OK,
                PLUGIN_ID, IStatus.OK,
                MigrationPlugin
                        .getResourceString("MIGRATION_CMD_INITIALIZATION_STATUS_SUCCESS"),
                null);
        
		 // set up defaults
        J2CMigrationUtils mUtils = new J2CMigrationUtils();
        // A null model means nothing under the folder could be loaded.
        ServicesFileSystemTreeModel smodel = mUtils.getAllInitializedTransformers(sFolders,generateCommandBean, databindingOnly);
		if (smodel ==null)
		{
			statusResult = new Status(IStatus.ERROR, PLUGIN_ID,IStatus.ERROR, MigrationPlugin
					.getResourceString("ERROR_WSDL_PARSING_DEFINITION_IS_NULL"),null);
			
			return statusResult;
		}
		/* Importing the required adapters prior to the initialisation */
		Hashtable adapterTypes = mUtils.getAdapterTypes();
		Enumeration aTypes = adapterTypes.elements();
		RARImportHelper rarimport = new RARImportHelper(null);
    
		try {
			
			// The first failing import ends initAll with that import's status; later types are not
			// tried.
			while (aTypes.hasMoreElements()) 
			{
				String aType = (String) aTypes.nextElement();
				J2CMigrationUtils
                .getInstance()
                .progress(
                        new StringBuffer("adatper type =")
                                .append(aType).toString());

				try {
					IStatus importStatus = importRAR(aType);
					if (!importStatus.isOK())
						return importStatus;
				} catch (Exception e) {
					e.printStackTrace();
					progressException(new StringBuffer(
							"ImportRAR: Exception =").append(e.getMessage())
							.toString());
					statusResult = new Status(
							IStatus.ERROR,
							PLUGIN_ID, IStatus.ERROR, e
									.getMessage(),
							null);
					return statusResult;
				}

			}// end while
		} catch (Exception exc) {
			exc.printStackTrace();
			progressException(exc.getMessage());
			statusResult = new Status(IStatus.ERROR,
					PLUGIN_ID, IStatus.ERROR, exc.getMessage(),
					null);

			return statusResult;
		}
		 if (smodel != null)
	        {
	        // An empty transformer vector is an error, and so is an empty vector after
	        // FilterBadServices removes services that did not parse.
	        wsdltoj2c_all = smodel.getAllTransformersAndPrune();
	        if (wsdltoj2c_all.size()==0)
			{
				statusResult = new Status(IStatus.ERROR, PLUGIN_ID,IStatus.ERROR, MigrationPlugin
						.getResourceString("ERROR_WSDL_PARSING_DEFINITION_IS_NULL"),null);
				
				return statusResult;
			}
	        J2CMigrationUtils.getInstance().progress(new StringBuffer("Transformers size=").append(wsdltoj2c_all.size()).toString());
	        wsdltoj2c_all=FilterBadServices( wsdltoj2c_all);
	        J2CMigrationUtils.getInstance().progress(new StringBuffer("Validating Service:Transformers size=").append(wsdltoj2c_all.size()).toString());

			if (wsdltoj2c_all.size()==0)
			{
				statusResult = new Status(IStatus.ERROR, PLUGIN_ID,IStatus.ERROR, MigrationPlugin
						.getResourceString("ERROR_WSDL_PARSING_DEFINITION_IS_NULL"),null);
				
				return statusResult;
			}
	        // Local project, separate from the write2project field used by init.
	        IProject write2project =null;
	               // With -output every service goes into one project fetched once; the first
	               // failing transform status is kept while the loop carries on with the remaining
	               // services.
	               if (OutputProjectName != null)
	               {//one single project
                  J2CMigrationUtils
                          .getInstance()
                          .progress(
                        		  new StringBuffer("One single project for output  Projectname=[").append(OutputProjectName).append("] Project Type=[").append(OutputProjectType).append("]  No of service WSDLs To be transformed=").append(wsdltoj2c_all.size()).toString());
               //get output project
            	  write2project = getProject(OutputProjectName,OutputProjectType);
            	  //transform all services(wsdls)
            	  for (int i=0;i<wsdltoj2c_all.size();i++)
	               {
	                       WSDLtoJ2CBeanTransformer thistrans = (WSDLtoJ2CBeanTransformer)wsdltoj2c_all.elementAt(i);
	                       // These defaults are only recorded here; the target is still the shared
	                       // project.
	                       defaultProjectName_ = thistrans.getDefaultProjectName();
	                       defaultProjectType_ = thistrans.getDefaultProjectType();
	                        

		                //for each wsdl and dprjectName -type
		                  IStatus transStatus = thistrans.transformWSDL(write2project);
		                  if (!transStatus.isOK() && statusResult.isOK())
		                	  statusResult = transStatus;
		               	

	               }// end for
	            return statusResult;
	           }
	           else
	           {//use default projects -diff for each wsdl
	        	   //transform all services(wsdls)
	        	   J2CMigrationUtils
                   .getInstance()
                   .progress(
                        		  "Use Default Projects from WSDL file.");
	             	  // Without -output each transformer writes to its own default project through
	             	  // the no-argument transformWSDL.
	             	  for (int i=0;i<wsdltoj2c_all.size();i++)
		               {
		                       WSDLtoJ2CBeanTransformer thistrans = (WSDLtoJ2CBeanTransformer)wsdltoj2c_all.elementAt(i);
		                       defaultProjectName_ = thistrans.getDefaultProjectName();
		                       defaultProjectType_ = thistrans.getDefaultProjectType();
					
	            		     J2CMigrationUtils
                         .getInstance()
                         .progressToScreen(
                        		 new StringBuffer("use default project Name=[").append(defaultProjectName_).append("] defaultProjectType=[").append(defaultProjectType_).append("]").toString());
			
		                //for each wsdl and dprjectName -type
		                  IStatus transStatus =thistrans.transformWSDL();
		        	J2CMigrationUtils.getInstance().progressToScreen(transStatus.getMessage());
		                  // statusResult is replaced while it is still OK, so it ends as the first
		                  // failure or, if all succeed, the last service's status; for OK, OK,
		                  // ERROR, OK the result is the ERROR.
		                  if (statusResult.isOK())
		                	  statusResult = transStatus;

		               	

	               }// end for
	             	        	   
         return statusResult;
	         }
	        }
		
		return statusResult;
		
	}
	
	
	
		  
	
	
	/**
	 * Locate all the wsdl files
	 * 
	 * @return IStatus with error severity for fail
	 */

	private IStatus locateWSDLs()
	{
		// Starts with OK severity and the error text as its message; only the severity decides the
		// outcome.
		IStatus status = new Status(IStatus.OK,PLUGIN_ID,IStatus.OK,migrationError,null);
        // A single file only has to exist; a folder must be a directory, and isDirectory is false
        // for a missing path, so a missing folder fails that test. With neither source set, the
        // result is an error.
        if (wsdlFileName_ !=null)
        {	File file = new File(wsdlFileName_);
         	
        	if (!file.exists())
            status = new Status(
                    IStatus.ERROR,
                    PLUGIN_ID,
                    IStatus.ERROR, MigrationPlugin.getResourceString("ERROR_WSDL_SOURCE")
                    ,null);
        }
		else if (wsdlFolder_ !=null)
		{
			 File file = new File(wsdlFolder_);
			if (!file.isDirectory())	
			{
			        status = new Status(
                      IStatus.ERROR,
                      PLUGIN_ID,
                      IStatus.ERROR, MigrationPlugin.getResourceString("ERROR_WSDL_SOURCE")
                      ,null);
			   

			}
			else if (!file.exists())
			{
             status = new Status(
                     IStatus.ERROR,
                     PLUGIN_ID,
                     IStatus.ERROR, MigrationPlugin.getResourceString("ERROR_WSDL_SOURCE")
                     ,null);
			   return status;
			}
		     
		}
		else
			status = new Status(
                    IStatus.ERROR,
                    PLUGIN_ID,
                    IStatus.ERROR, MigrationPlugin.getResourceString("ERROR_WSDL_SOURCE")
                    ,null);
		
		return status;
		
}

	
				
		
	
	

	/**
	 * Validate the options and locate the WSDL source.
	 * 
	 * @return IStatus with error severity for fail
	 */

	private IStatus validateOptions(String[] args)
	{
		// OK unless the batch-file notice or a source-location error replaces it.
		IStatus status = new Status(IStatus.OK,PLUGIN_ID,IStatus.OK,migrationError,null);

		/*
		 * Here's how we're validating. errors -> something wrong with the input
		 * and we can't try to use it. warnings -> something might be wrong, but
		 * we can handle it.
		 */
		int no_of_args = args.length;

		J2CMigrationUtils.getInstance().progress(
				new StringBuffer("validateOptions: no of argument=").append(no_of_args).toString());

		errors_ = new ArrayList();
		warnings_ = new ArrayList();
		// A batch file plus more arguments records a warning and returns an INFO status with OK
		// severity, so the run continues.
		if (inputFile_ !=null && no_of_args>1)
		{
			warnings_.add("BatchFile is specified. The rest of the input options will be igonre.");
			status = new Status(
                    IStatus.OK,
                    PLUGIN_ID,
                    IStatus.INFO, "BatchFile is specified. The rest of the input options will be igonre."
                    ,null);
	         
			
		}
		// A source-location error replaces the informational status.
		IStatus status2=locateWSDLs();
		if (!status2.isOK())
		{
			 return status2;
		}
	
		return status;
	}

	/**
	 * Builds reportName from report_ plus .xml. The default name, matched without regard to case,
	 * always gets a millisecond timestamp, e.g. j2cmigration_<millis>.xml; a custom name gets one
	 * only when name.xml already exists, so that file is not overwritten. Always returns true; a
	 * null report_ leaves reportName as it was.
	 */
	private boolean createReport()
		{
			J2CMigrationUtils.getInstance().progressToScreen(new StringBuffer("createReport:").append(report_).toString());
			if (report_ == null)
				return true;

			
			reportName = new StringBuffer(report_);
			
			if (report_.toLowerCase().equals(DefaultReportName)) {
				reportName.append(new StringBuffer("_").append(new java.lang.Long(System.currentTimeMillis()).toString()).toString());

				reportName.append(".xml");

			} else {
				reportName.append(".xml");
				// make sure we don't delete an existing file
				try {
					File file = new File(reportName.toString());
					// For report_ = out with out.xml present, the name becomes out_<millis>.xml.
					if (file.exists()) {
						reportName = new StringBuffer(report_);

						reportName.append(new StringBuffer("_").append(new java.lang.Long(
								System.currentTimeMillis()).toString()).toString());
						reportName.append(".xml");
					}
				} catch (Exception exc) {
					exc.printStackTrace();

				}

			}
			J2CMigrationUtils.getInstance().progressToScreen(new StringBuffer("reportName=").append(reportName.toString()).toString());
		

		return true;
		}
	/**
	 * Writes the summary XML to reportName, then inserts the stylesheet reference and passes the
	 * report name to the stylesheet copier. reportName is read before the try, so createReport
	 * must have run. Returns false, after showing and logging the error, if any later step throws.
	 */
	private boolean generateReport(String additionalErrorMsg,String wsdlComponent)
	{
		Object[] aObj=new Object[1];
		aObj[0]=reportName.toString();

        String outmsg=MigrationPlugin.getMessage("MIGRATION_CMD_WRITEREPORT",aObj);
	
		J2CMigrationUtils.getInstance().progressToScreen(outmsg.toString());

		   try 
	        {
	            J2CMigrationUtils.getInstance().progressToScreen(new StringBuffer(String.valueOf(MigrationPlugin.getResourceString("MIGRATION_WIZARDS_MSG_BUILDING_SUMMARY"))).append(reportName.toString()).toString());
	            File file = new File(reportName.toString());
	            // An existing file is replaced by an empty one before the store writes to it.
	            if (file.exists()) {
					file.delete();
					file.createNewFile();
				}

	            // With a message, the WSDL component (file, folder or null) is set on the store
	            // first and the message is written along with the summary.
	            if (additionalErrorMsg == null) {
					J2CMigrationStore.write(summaryInfo_,
							reportName.toString());
				} else {
					J2CMigrationStore.setWSDLComponent(wsdlComponent);
					J2CMigrationStore.write(summaryInfo_, reportName
							.toString(), additionalErrorMsg);

				}
	            // add XSL stylesheet
				J2CMigrationUtils.getInstance().progressToScreen("Adding StyleSheets to XML file");

				// A failure to add the stylesheet reference is ignored so the report file is still
				// kept and the copy below still runs.
				try {
					XMLInsert.addStyleSheetDef(reportName.toString());
				} catch (Exception exc) {
				}
				XMLInsert.progress(reportName.toString());
				File reportFile = new File(reportName.toString());
				XMLInsert.progress(new StringBuffer("path=").append(
						reportFile.getPath()).append(":").append(reportFile.getName()).toString());
				XMLInsert.progress(new StringBuffer("absolute path=").append(
						reportFile.getAbsolutePath()).toString());
	           
				J2CMigrationXSL.copy(reportName.toString());

				return true;
	        }
	        catch(Exception e)
	        {
	            String msg = e.getMessage();

	            // Some exceptions have no message, so their toString is shown and logged instead.
	            if(msg == null || msg.length() < 1)
	                msg = e.toString();
	            progressException(msg);
	           
	            return false;
	        }
	  
	 
		
	}
	/**
	 * Single-file pipeline: timed init, createReport, a return on init failure, file validation,
	 * code generation into a fresh summaryInfo_, then a report holding either the success text or
	 * the error text plus the failing status. On init failure the report name is computed but no
	 * report file is written.
	 */
	private IStatus migrateWSDL(String wsdlFile,boolean databindingOnly,  boolean generateCommandBean, String OutputProjectName, String OutputProjectType)
	{
		J2CMigrationUtils
        .getInstance()
        .progressToScreen(new StringBuffer("MigrateWSDL =[").append(wsdlFile).append("] databindingOnly=[").append(databindingOnly).append("] cmdbean=[").append(generateCommandBean).append("] OutputProjectName=[").append(OutputProjectName).append("] OutputProjectType=[").append(OutputProjectType).append("]").toString());
       beginTime = System.currentTimeMillis();
       IStatus statusResult = null;
		
       J2CMigrationUtils.getInstance().progressToScreen(initCmd);
	try {
	        // Exceptions from init become an error status with the exception's message, so the
	        // timing and report-name steps still run.
	        statusResult =init(wsdlFile, databindingOnly,  generateCommandBean,  OutputProjectName, OutputProjectType );
	} catch (Exception exc) {
		exc.printStackTrace();
        statusResult =
		new Status(
				IStatus.ERROR,
				PLUGIN_ID, IStatus.ERROR, exc.getMessage()
				,null);
	}
	 msgBuf=new StringBuffer();
     msgBuf.append(initCmd);
     msgBuf.append(" ");
     msgBuf.append(elapsedTime);
     progressToScreenWithTime(msgBuf.toString(),beginTime);
	
        //create report
        createReport();
        //generate code
        if (!statusResult.isOK())
        {
			J2CMigrationUtils
            .getInstance()
            .progressToScreen(new StringBuffer(new Boolean(statusResult.isOK()).toString()).append(":").append(statusResult.getMessage()).toString());

			// fails- no point of continuing
        	return statusResult;
        }
        //validate for all problems
        Vector transformers = new Vector();
		// validateFiles and generateCode take a Vector, so the single transformer is wrapped in
		// one; validation exceptions are ignored and generation goes ahead.
		transformers.add(wsdltoj2c_);
        try{
       		J2CMigrationUtils.getInstance().validateFiles(transformers);
        	} catch (Exception e) {}
		    
        //Now generate code
        
           summaryInfo_ = new ArrayList();
           beginTime = System.currentTimeMillis();
           J2CMigrationUtils.getInstance().progressToScreen(genCode);
	
       try {
				// generateCode fills summaryInfo_ for the report; an exception becomes an error
				// status whose message is the exception's.
				statusResult =J2CMigrationUtils.getInstance().generateCode(transformers, null, summaryInfo_, null, true );
		} catch (Exception exc) {
			exc.printStackTrace();
            statusResult =
			new Status(
					IStatus.ERROR,
					PLUGIN_ID, IStatus.ERROR, exc.getMessage()
					,null);
		}
		 msgBuf=new StringBuffer();
	     msgBuf.append(genCode);
	     msgBuf.append(" ");
	     msgBuf.append(elapsedTime);
	     progressToScreenWithTime(msgBuf.toString(),beginTime);
		
            beginTime = System.currentTimeMillis();
            J2CMigrationUtils.getInstance().progressToScreen(genReport);
        	// The report text is either the plain success text or the error text, the status
        	// message, a colon and the status string.
        	StringBuffer strmsg=new StringBuffer(migrationError);
        	
        	if (!statusResult.isOK())
        	{
        		strmsg.append(statusResult.getMessage());
        		strmsg.append(":");
        		strmsg.append(statusResult.toString());
        	}
        	else
        		strmsg=new StringBuffer(migrationOK);

            // The single WSDL path is recorded as the report's WSDL component.
            generateReport(strmsg.toString(),wsdlFile);

             msgBuf=new StringBuffer();
    	     msgBuf.append(genReport);
    	     msgBuf.append(" ");
    	     msgBuf.append(elapsedTime);
    	     progressToScreenWithTime(msgBuf.toString(),beginTime);
        
		
       
         return statusResult;
	}
	/**
	 * Send a message to the screen and log it as an error.
	 * 
	 * @param msg
	 */

	public void progressException(Object msg)
	{
		// Shows msg and logs it at a fixed level code; msg is cast to String, so any other type
		// throws ClassCastException.
		J2CMigrationUtils.getInstance().progressToScreen(msg);
		J2CLogUtil.log((String)msg, (short) 50);
	}

	
  
	
	/**
	 * Folder pipeline following the same steps as migrateWSDL but driven by initAll and
	 * wsdltoj2c_all; it also returns early when that vector is empty, so code generation never
	 * runs without transformers.
	 */
	private IStatus migrateWSDLByFolder(String wsdlFolder,boolean databindingOnly, boolean  generateCommandBean,String OutputProjectName, String OutputProjectType)
	{
		J2CMigrationUtils
        .getInstance()
        .progressToScreen(new StringBuffer("Migrating WSDL By Folder:").append(wsdlFolder).append(" DatabindingOnly=[").append(databindingOnly).append("] CmdBean=[").append(generateCommandBean).append("] OutputProjectName=[").append(OutputProjectName).append("] OutputProjectType=[").append(OutputProjectType).append("] trace=").append(trace_).toString());
       beginTime = System.currentTimeMillis();
       IStatus statusResult = null;
		 J2CMigrationUtils.getInstance().progressToScreen(initCmd);
	try {
	        // Exceptions from initAll become an error status, as in migrateWSDL.
	        statusResult =initAll(wsdlFolder, databindingOnly,  generateCommandBean,  OutputProjectName, OutputProjectType );
	} catch (Exception exc) {
		exc.printStackTrace();
     statusResult =
		new Status(
				IStatus.ERROR,
				PLUGIN_ID, IStatus.ERROR, exc.getMessage()
				,null);
	}
	msgBuf=new StringBuffer();
    msgBuf.append(initCmd);
    msgBuf.append(" ");
    msgBuf.append(elapsedTime);
    progressToScreenWithTime(msgBuf.toString(),beginTime);
	
        //create report
        createReport();
        //generate code
        if ((!statusResult.isOK()) || (wsdltoj2c_all.size()==0))
        {
			

			// fails- no point of continuing
        	return statusResult;
        }
        
        
        
        
        //Now generate code
        
           summaryInfo_ = new ArrayList();
         
            J2CMigrationUtils
           .getInstance()
           .progress(
                   new StringBuffer("Transfomers size=")
                           .append(wsdltoj2c_all.size()).toString()
           );
           try {

        	   // Validation exceptions are swallowed so code generation still runs.
        	   J2CMigrationUtils.getInstance().validateFiles(wsdltoj2c_all);
           } catch (Exception e)
           {}

		

           beginTime = System.currentTimeMillis();
           J2CMigrationUtils.getInstance().progressToScreen(genCode);
	
       try {
				// One generateCode call covers every remaining transformer and fills summaryInfo_.
				statusResult =J2CMigrationUtils.getInstance().generateCode(wsdltoj2c_all, null, summaryInfo_, null, true );
		} catch (Exception exc) {
			exc.printStackTrace();
            statusResult =
			new Status(
					IStatus.ERROR,
					PLUGIN_ID, IStatus.ERROR, exc.getMessage()
					,null);
		}
		 msgBuf=new StringBuffer();
	     msgBuf.append(genCode);
	     msgBuf.append(" ");
	     msgBuf.append(elapsedTime);
	     progressToScreenWithTime(msgBuf.toString(),beginTime);
            beginTime = System.currentTimeMillis();
          J2CMigrationUtils.getInstance().progressToScreen(genReport);
        StringBuffer strmsg=new StringBuffer(migrationError);
        	
        	if (!statusResult.isOK())
        	{
        		strmsg.append(statusResult.getMessage());
        		strmsg.append(":");
        		strmsg.append(statusResult.toString());
        	}
        	else
        		strmsg=new StringBuffer(migrationOK);

            // The folder path is recorded as the report's WSDL component.
            generateReport(strmsg.toString(),wsdlFolder);

        msgBuf=new StringBuffer();
	     msgBuf.append(genReport);
	     msgBuf.append(" ");
	     msgBuf.append(elapsedTime);
	     progressToScreenWithTime(msgBuf.toString(),beginTime);


       
        return statusResult;
	
	}
	/**
	 * Prints msg and the milliseconds since beginTime to standard output, flushes so the line
	 * shows at once, and passes msg to the progress log; with beginTime 1000 and a clock at 1250
	 * it prints "elapse time=[250]". The parameter hides the beginTime field, and elapseTime keeps
	 * the last value.
	 */
	public void progressToScreenWithTime(Object msg, long beginTime)
	{
		elapseTime= System.currentTimeMillis()-beginTime;
        System.out.println(new StringBuffer().append(msg).append(" elapse time=[").append(new Long(elapseTime).toString()).append("]").toString());	
		System.out.flush();
		J2CMigrationUtils.getInstance().progress(msg);
	}
	
	/**
	 * Direct entry point: runs a new instance and reports a failure only through the progress log;
	 * if run throws, the trace is printed and the initial OK status is kept.
	 */
	public static void main(String arguments[])
    {
		   IStatus statusResult =new Status(IStatus.OK,PLUGIN_ID,IStatus.OK,MigrationPlugin.getResourceString("MIGRATION_CMD_STATUS_SUCCESS"),null);
		
    	if (arguments !=null)
            	System.out.println(new StringBuffer("Migration Main:args").append(arguments.length).toString());                
       	J2CMigration migrationCmd = new J2CMigration();
        try
        {
                 // run returns its IStatus as an Object, hence the cast.
                 statusResult = (IStatus)migrationCmd.run(arguments);
                 
        } catch (Exception ex)
        {
        	ex.printStackTrace();
        }         
        if (!statusResult.isOK())
        {
	    	J2CMigrationUtils
                    .getInstance()
                    .progress(new StringBuffer("Error invoking command line migration: ").append(statusResult.getMessage()).append(":").append(statusResult.toString()).toString());
        }
		  
    }
}
