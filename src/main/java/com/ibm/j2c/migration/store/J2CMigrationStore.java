/*
 * Serializes a tree of J2C migration result objects into nested Eclipse dialog-settings sections
 * and saves them as a report file. The write(ArrayList, ...) entry points create a fresh
 * "Migration" section in the plugin's settings and hold it in the static rootMig. They hand each
 * service root to writeService and each data-binding root to writeBean, and from there the writers
 * descend through writeBeanObjects, writeMethod, writeMethodAttr, writeProperty,
 * writePropertyGroup and writeType, recursing wherever an object has children. A node with
 * children becomes a section named by its display string, while a leaf becomes a key/value entry
 * in its parent section, usually keyed by a label plus its array index. handleStatus attaches each
 * object's pre- and post-migration status messages to a "Status-<section name>" subsection, which
 * is created only when there is something to record.
 */
package com.ibm.j2c.migration.store;

import com.ibm.j2c.migration.MigrationPlugin;
import com.ibm.j2c.migration.model.MigrationBaseObject;
import com.ibm.j2c.migration.model.MigrationConnectionObject;
import com.ibm.j2c.migration.model.MigrationDataBindingObject;
import com.ibm.j2c.migration.model.MigrationDataTypeObject;
import com.ibm.j2c.migration.model.MigrationGeneratedArtifactsObject;
import com.ibm.j2c.migration.model.MigrationGeneratedBeansObject;
import com.ibm.j2c.migration.model.MigrationGeneratedJ2CBeansObject;
import com.ibm.j2c.migration.model.MigrationGeneratedJavaBeanObject;
import com.ibm.j2c.migration.model.MigrationIOObject;
import com.ibm.j2c.migration.model.MigrationJNDIObject;
import com.ibm.j2c.migration.model.MigrationJavaBeanObject;
import com.ibm.j2c.migration.model.MigrationJavaInterfaceObject;
import com.ibm.j2c.migration.model.MigrationMethodObject;
import com.ibm.j2c.migration.model.MigrationPropertyGroupObject;
import com.ibm.j2c.migration.model.MigrationResourceAdapterObject;
import com.ibm.j2c.migration.model.MigrationRootObject;
import com.ibm.j2c.migration.model.MigrationServiceObject;
import com.ibm.j2c.ui.plugin.J2CUIPluginConstants;
import com.ibm.j2c.ui.utilities.J2CUIHelper;
import com.ibm.propertygroup.api.ICustomProperty;
import com.ibm.propertygroup.api.IMultiValuedProperty;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.IPropertyType;
import com.ibm.propertygroup.api.ISingleTypedProperty;
import com.ibm.propertygroup.api.ISingleValuedProperty;
import com.ibm.propertygroup.api.PropertyHelper;
import com.ibm.propertygroup.common.properties.CustomPropertyHelper;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IDialogSettings;


public class J2CMigrationStore {

/**
 * Name of the root section every report is written under; getMigrationSection adds it to the
 * plugin's settings.
 */
public static final String MIG ="Migration";			
/**
 * Key prefix for messages that writeProperty and writeType store beside a leaf, suffixed with the
 * leaf's index, e.g. "Status3".
 */
public static final String status = "Status";
public static final String prestatus = "PreStatus";
public static final String poststatus = "PostStatus";
public static final String severity ="severity";
/**
 * Severity words appended to a status key prefix, giving keys such as "PostStatus:warning0".
 */
public static final String warning_s ="warning";
public static final String error_s ="error";
public static final String info_s ="information";
/**
 * Key prefix for leaf data types in writeType, giving keys such as "Name0".
 */
public static final String name="Name";
/**
 * Flag values passed to getStatus and getDisplayString: pre (false) selects the status labelled
 * PreStatus, post (true) the one labelled PostStatus; every display string in this class is
 * fetched with post.
 */
private static boolean pre = false;
private static boolean post = true;
/**
 * Optional name for the placeholder section that the three-argument write produces when there are
 * no results; set through setWSDLComponent and kept across calls.
 */
private static String wsdlComponent = null;
/**
 * Root "Migration" section of the report being built; replaced at the start of each write call and
 * saved to the file at its end.
 */
public static IDialogSettings rootMig = null;
/**
 * Exact display strings of CICS and IMS spec groups; writeMethodAttr gives a leaf group matching
 * one of these a status-only section of its own instead of a name entry.
 */
public static final String CICS_CSpecName = "ConnectionSpec: com.ibm.connector2.cics.ECIConnectionSpec";
public static final String CICS_ISpecName = "InteractionSpec: com.ibm.connector2.cics.ECIInteractionSpec";
    
public static final String IMS_ISpecName = "InteractionSpec: com.ibm.connector2.ims.ico.IMSInteractionSpec";
public static final String IMS_CSpecName =  "ConnectionSpec: com.ibm.connector2.ims.ico.IMSConnectionSpec";

/**
 * Returns the plugin's root dialog settings, or null if reaching the plugin throws for any reason.
 */
public static IDialogSettings getDialogSettings(){
	try {
		return MigrationPlugin.getDefault().getDialogSettings();
	}catch (Exception e)
	{
		return null;
	}
}

/**
 * Returns a newly added "Migration" section of the plugin settings, so each report starts from an
 * empty root; null if the settings cannot be reached.
 */
public static IDialogSettings getMigrationSection(){
	IDialogSettings root = getDialogSettings(MIG);
	root = setDialogSettings(MIG);
	return root;
}

/**
 * Looks up an existing named top-level section; null when it is absent or when reaching the
 * settings throws.
 */
public static IDialogSettings getDialogSettings(String sectionName){
	try {
		return MigrationPlugin.getDefault().getDialogSettings().getSection(sectionName);
	}catch (Exception e)
	{
		return null;
	}
}

/**
 * Adds a new top-level section with the given name; any exception yields null.
 */
public static IDialogSettings setDialogSettings(String sectionName){
	try {
		return MigrationPlugin.getDefault().getDialogSettings().addNewSection(sectionName);
	}catch (Exception e)
	{
		return null;
	}
}

/**
 * Adds a new child section under parent; null if that throws, which includes a null parent.
 */
public static IDialogSettings setDialogSettings(IDialogSettings parent, String sectionName){
	try {
		return parent.addNewSection(sectionName);
	}catch (Exception e)
	{
		return null;
	}
}



/**
 * Writes generated-bean results in two passes: all MigrationGeneratedBeansObject entries first,
 * then all MigrationGeneratedJ2CBeansObject entries, so output order follows type rather than
 * array order. Nulls and other element types are skipped. info must not be null, since its length
 * is read at once.
 */
public static void writeBean(IDialogSettings parent, Object[] info) throws Exception
{
	int i =0;	
	int btype = 0;
	String label = null;
	StringBuffer message = null;
	IDialogSettings currentNode;
	J2CUIPluginConstants.debug(new StringBuffer("writeBean:length").append(info.length).toString());
	for (i =0; i< info.length; i++)
	{
		if (info[i] != null && info[i] instanceof MigrationGeneratedBeansObject){
			MigrationGeneratedBeansObject bean = (MigrationGeneratedBeansObject)info[i];
			J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(" instance:MigrationGeneratedBeansObject>>").append(bean.getDisplayString(post)).toString());

			// An entry with children becomes its own section with its subtree written by
			// writeBeanObjects; a leaf becomes one entry in parent.
			if (bean.getChildren() != null)
			{
				J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(": new section :>>").append(bean.getDisplayString(post)).toString());
				// Section names are display strings, so that string is the node's visible title in
				// the saved file.
				currentNode = parent.addNewSection(bean.getDisplayString(post));
				handleStatus(currentNode, bean);
				writeBeanObjects(currentNode, bean.getChildren());
			}else
			{
				// report the package the component was migrated to
				
				btype = bean.getType();
				label = null;
				J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(": property :>>").append(bean.getDisplayString(post)).append(" ").append(btype).toString());
				
				if (btype == 1){
					label = MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_GENERATED_J2C_BEANS");
				}
				else if (btype == 2)
					label = MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_GENERATED_J2C_DBS");
				else
					label = MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_GENERATED_J2C_CMDS");
	
				// The stored value is the localized migrated-to-package message built from the
				// bean's package name, not the bean's own name.
				message = new StringBuffer();
					message.append(MigrationPlugin.getMessage("MIGRATION_WIZARDS_MSG_MIGRATED_TO_PACKAGE", 
	                J2CUIHelper.instance().getDisplayString(bean.getPackageName())));										
					
				// The key is the label plus the index in the whole info array, so numbering can
				// have gaps; e.g. a type-2 bean at index 3 is stored under the data-binding label
				// followed by 3.
				parent.put(new StringBuffer(String.valueOf(label)).append(i).toString(), message.toString());
				// A leaf's status goes into parent's status subsection, which it shares with
				// sibling leaves; handlePreOrPostStatus de-duplicates keys for that reason.
				handleStatus(parent, bean);
			}
						
			
		}
	}	
	
	J2CUIPluginConstants.debug(new StringBuffer("writeBean:length").append(info.length).toString());
	
	// Second pass over the same array: J2C bean results, written after every first-pass entry.
	for (i =0; i< info.length; i++)
	{
		if (info[i] != null && info[i] instanceof MigrationGeneratedJ2CBeansObject){
			MigrationGeneratedJ2CBeansObject bean = (MigrationGeneratedJ2CBeansObject)info[i];
			J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(" instance:MigrationGeneratedJ2CBeansObject>>").append(bean.getDisplayString(post)).toString());
			if (bean.getChildren() != null)
			{
				J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(": new section :>>").append(bean.getDisplayString(post)).toString());
				currentNode = parent.addNewSection(bean.getDisplayString(post));
				handleStatus(currentNode, bean);

				writeBeanObjects(currentNode, bean.getChildren());
			}else
			{
				J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(": property :>>").append(bean.getDisplayString(post)).toString());
				// Here the value is the display string and the label is always the beans label;
				// indices come from the same array as the first pass.
				parent.put(new StringBuffer(String.valueOf(MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_GENERATED_J2C_BEANS"))).append(i).toString(), bean.getDisplayString(post));
				handleStatus(parent, bean);
		   	}
		}
	}	
	

}

/**
 * Recursive writer for the children of generated-bean nodes. It handles generated beans, generated
 * Java beans, Java beans and Java interfaces, giving each node with children a section and each
 * leaf a keyed entry; nulls and other types are ignored. Java-bean nodes switch to writeMethod,
 * which is how method, I/O and type details join the tree.
 */
public static void writeBeanObjects(IDialogSettings parent, Object[] info) throws Exception
{
	int i =0;	
	int btype = 0;
	String label = null;
	StringBuffer message = null;
	IDialogSettings currentNode;
	J2CUIPluginConstants.debug(new StringBuffer("writeBeanObjects:length").append(info.length).toString());
	for (i =0; i< info.length; i++)
	{
		if (info[i] != null){
			if (info[i] instanceof MigrationGeneratedBeansObject){
				MigrationGeneratedBeansObject bean = (MigrationGeneratedBeansObject)info[i];
				J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(" instance:MigrationGeneratedBeansObject>>").append(bean.getDisplayString(post)).toString());

				if (bean.getChildren() != null)
				{
					J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(": new section :>>").append(bean.getDisplayString(post)).toString());
					currentNode = parent.addNewSection(bean.getDisplayString(post));
					handleStatus(currentNode, bean);

					writeBeanObjects(currentNode, bean.getChildren());
				}else
				{
					J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(": property :>>").append(bean.getDisplayString(post)).toString());
		
					btype = bean.getType();
					label = null;
				
					if (btype == 1){
						label = MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_GENERATED_J2C_BEANS");
					}
					else if (btype == 2)
						label = MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_GENERATED_J2C_DBS");
					else
						label = MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_GENERATED_J2C_CMDS");
		
				
						// Same package message as in writeBean, so a leaf reads identically
						// whichever path reached it.
						message = new StringBuffer();
						message.append(MigrationPlugin.getMessage("MIGRATION_WIZARDS_MSG_MIGRATED_TO_PACKAGE", 
		                J2CUIHelper.instance().getDisplayString(bean.getPackageName())));										
						
					parent.put(new StringBuffer(String.valueOf(label)).append(i).toString(), message.toString());
					handleStatus(parent, bean);
					}
			}else
				if (info[i] instanceof MigrationGeneratedJavaBeanObject)
				{	
					MigrationGeneratedJavaBeanObject bean = (MigrationGeneratedJavaBeanObject)info[i];
					J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append("instance:MigrationGeneratedJavaBeanObject>>").append(bean.getDisplayString(post)).toString());
					if (bean.getChildren() != null)
					{
						//write Java resource beans information						
						J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(": new section :>>").append(bean.getDisplayString(post)).toString());
						currentNode = parent.addNewSection(bean.getDisplayString(post));
						handleStatus(currentNode, bean);

						writeBeanObjects(currentNode, bean.getChildren());
					}else
					{
						// Leaves of this kind store the bean's plain name rather than a package
						// message, under the same type-chosen label plus index.
						int type = bean.getType();
						label = "";
						if (type == 1)
						{
							// Beans
							label = MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_GENERATED_J2C_BEANS");
						}else                            
							if (type == 2)
							{
							// databindings
								label = MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_GENERATED_J2C_DBS");
							}else
							{
								//commands							
								label = MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_GENERATED_J2C_CMDS");						
							}
						J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(":").append(label).append(": ").append(bean.getName()).toString());
						parent.put(new StringBuffer(String.valueOf(label)).append(i).toString(), bean.getName());	
						handleStatus(parent, bean);					
					}
			}
			else
				if (info[i] instanceof MigrationJavaBeanObject)
				{	
					MigrationJavaBeanObject bean = (MigrationJavaBeanObject)info[i];
					J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append("instance:MigrationJavaBeansObject>>").append(bean.getDisplayString(post)).toString());
					// A Java bean with children is described by its methods: the children only
					// decide whether a section is made, and getMethods supplies what is written
					// into it.
					if (bean.getChildren() != null)
					{
						
						J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(": new section :>>").append(bean.getDisplayString(post)).toString());
						currentNode = parent.addNewSection(bean.getDisplayString(post));
						handleStatus(currentNode, bean);

						writeMethod(currentNode, bean.getMethods());
					}else
					{
						J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(":MigrationJavaBeansObject property :>>").append(bean.getDisplayString(post)).toString());
						// Leaf Java beans are keyed "Class" plus index, e.g. "Class2".
						parent.put(new StringBuffer("Class").append(i).toString(), bean.getName());	
						handleStatus(parent, bean);					

					}
			}else if (info[i] instanceof MigrationJavaInterfaceObject) 
			{
				J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(":instance of MigrationJavaInterfaceObject ").toString());
				MigrationJavaInterfaceObject bean = (MigrationJavaInterfaceObject)info[i];
				J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append("instance:MigrationJavaInterfaceObject>>").append(bean.getDisplayString(post)).toString());
				if (bean.getChildren() != null)
				{
					//write Java resource beans information						
					J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(": new section :>>").append(bean.getDisplayString(post)).toString());
					currentNode = parent.addNewSection(bean.getDisplayString(post));
					handleStatus(currentNode, bean);

					writeBeanObjects(currentNode, bean.getChildren());
				}else
				{
					J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(":MigrationJavaInterfaceObject property :>>").append(bean.getDisplayString(post)).toString());
					// Leaf interfaces use "Name:" plus index, a different key form from
					// writeMethod's "Name" plus index.
					parent.put(new StringBuffer("Name:").append(i).toString(), bean.getName());	
					handleStatus(parent, bean);					

				}
			}
				
		}
	}	
}


/**
 * Stores one property value in parent under the property's name. Custom properties are always
 * written as a string, plain single-valued properties only when their value is non-null, and
 * multi-valued properties as a string array; any other kind writes nothing.
 */
public static void write(IDialogSettings parent, ISingleTypedProperty property){

	IPropertyType propertyType = property.getPropertyType();
	Object[] values = propertyType.getValidValues();
	J2CUIPluginConstants.debug(new StringBuffer("write: valid value as String=")
		.append(propertyType.getValidValuesAsStrings())
		.append(" readonly=")
		.append(propertyType.isReadOnly()).toString());
	J2CUIPluginConstants.debug(new StringBuffer("write:property name=")
		.append(property.getName())    		
		.append(" isEnable=")
		.append(property.isEnabled())
		.append(" isSet=")
		.append(property.isSet()).toString());
	if (values != null){
		J2CUIPluginConstants.debug(new StringBuffer("write: values[].length=")
		.append(values.length).toString() );
	}

	String myPropName = property.getName();
	// The custom check comes first, so a custom property is written through PropertyUtil whatever
	// other kind it also is.
	if  (PropertyHelper.isCustomProperty(property))
	{
		ICustomProperty cProperty = (ICustomProperty)property;
		J2CUIPluginConstants.debug(new StringBuffer("write: property.name=")
			.append(property.getName()).toString());

		// This block only logs which kind of custom property it is; the kind does not change what
		// is stored.
		if (J2CUIPluginConstants.isDebug_){
			if  (CustomPropertyHelper.isJavaProjectProperty(cProperty))
			{
				J2CUIPluginConstants.debug("write: isJavaProjectProperty ");
			}
			else if (CustomPropertyHelper.isJavaPackageNameProperty(cProperty))
			{
				J2CUIPluginConstants.debug("write: isJavaPackageNameProperty ");
			}
			else if (CustomPropertyHelper.isJavaClassNameProperty(cProperty))
			{
				J2CUIPluginConstants.debug("write: isJavaClassNameProperty ");
			}
			else if (CustomPropertyHelper.isSingleFileProperty(cProperty))
			{
				J2CUIPluginConstants.debug("write:isSingleFileProperty ");	    		
			}else if (CustomPropertyHelper.isMultiFolderProperty(cProperty))
			{
				J2CUIPluginConstants.debug("write:isMultiFolderProperty ");
			}
			else if (CustomPropertyHelper.isMultiFileProperty(cProperty))
			{
				J2CUIPluginConstants.debug("write:isMultiFileProperty ");
			}
			else if (CustomPropertyHelper.isSingleFolderProperty(cProperty))
			{
				J2CUIPluginConstants.debug("write: isSingleFolderProperty ");
			}	    		    		
		}
		String value = PropertyUtil.getValueAsString(property); 
		J2CUIPluginConstants.debug(new StringBuffer("write:1.myName=[").append(myPropName).append("] value=[").append(value).append("]").toString()); 	    		
		parent.put(myPropName, value);	    		
	}else

		if (PropertyHelper.isSingleValuedProperty(property)){
			// A null value is skipped, so the key stays absent instead of holding a converted
			// string.
			if (((ISingleValuedProperty)property).getValue() != null){
				String value = PropertyUtil.getValueAsString(property); 
				J2CUIPluginConstants.debug(new StringBuffer("write:1.myName=[").append(myPropName).append("] value=[").append(value).append("]").toString()); 	    		
				parent.put(myPropName, value);	    		
			}	    		
		}else
			if (PropertyHelper.isMultiValuedProperty(property)){
				IMultiValuedProperty multiValued = (IMultiValuedProperty)property;
				Object[] listValues = multiValued.getValues();
				// A null value list becomes an empty array, so the key is still written;
				// String.valueOf turns each element into text, giving "null" for a null element.
				String[] lValues = new String[listValues == null ? 0 : listValues.length];
				for (int i = 0; i < lValues.length; i++)
					lValues[i] = String.valueOf(listValues[i]);
				parent.put(myPropName, lValues);		
				J2CUIPluginConstants.debug("write: multivalues property ");		    
				// Debug-only echo of both arrays; it does not affect what was stored.
				if  (J2CUIPluginConstants.isDebug_)
				{		    
					if (listValues != null){
						for (int i=0; i <listValues.length;i++){
							J2CUIPluginConstants.debug(new StringBuffer("write:   >listvalues=")
								.append(listValues[i]).toString()) ;
						}
					}
					J2CUIPluginConstants.debug(new StringBuffer("write: values.length=")
						.append(lValues.length).toString()
						);
					if (lValues != null){
						for (int i=0; i <lValues.length;i++){
							J2CUIPluginConstants.debug(new StringBuffer("write:   >lvalues=")
								.append(lValues[i]).toString()) ;
						}
					}
				
				}
			}
	
	
}


/**
 * Writes every property of a group into parent, recursing into nested groups; returns early,
 * writing nothing, when the group or its property list is null.
 */
public static void writePropertyGroup(IDialogSettings parent, IPropertyGroup properties)
{
	IDialogSettings currentNode;
	J2CUIPluginConstants.debug("begin writePropertyGroup");
	String myGpName;
	if (properties ==  null)return;
	myGpName = properties.getName();
	J2CUIPluginConstants.debug(new StringBuffer("name=").append(myGpName).toString());
	IPropertyDescriptor[] propList = properties.getProperties();
	
	if (propList == null)
		return;
	

	J2CUIPluginConstants.debug(new StringBuffer("propLength=").append(propList.length).toString());
	for (int i = 0; i < propList.length; i++) {
		
		IPropertyDescriptor ipd = propList[i];		
		// Single-typed properties become entries; a descriptor that is neither single-typed nor a
		// group is skipped.
		if (PropertyHelper.isSingleTypedProperty(ipd)) {
			write( parent, (ISingleTypedProperty)ipd);			
		} else if (PropertyHelper.isPropertyGroup(ipd)) {
			IPropertyGroup bpg = (IPropertyGroup)ipd;
			// A nested group gets a section only if it holds at least one property, so empty
			// groups leave no empty section behind.
			if (bpg.getProperties()!= null && bpg.getProperties().length >= 1)
			{	currentNode = parent.addNewSection(bpg.getName());
     			writePropertyGroup(currentNode, bpg);
			}
		}
		
	}
	J2CUIPluginConstants.debug("end writePropertyGroup");    
}

/**
 * Writes connection or property-group children, dispatching on type: migration property groups
 * (recursively), resource adapters, JNDI names, raw IPropertyGroup instances and
 * BaseSingleValuedProperty values. Unrecognised elements are only logged. info must not be null.
 */
public static void writeProperty(IDialogSettings parent, Object[] info) throws Exception
{
	IDialogSettings currentNode;
	J2CUIPluginConstants.debug(new StringBuffer("writeProperty=").append(info.length).toString());
	for (int i =0; i< info.length; i++)
	{
		if (info[i] != null){
			if (info[i] instanceof MigrationPropertyGroupObject){
				J2CUIPluginConstants.debug(new StringBuffer("instance of   MigrationPropertyGroupObject ").append(i).toString());
				MigrationPropertyGroupObject propGroup = (MigrationPropertyGroupObject)info[i];
				J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(":name=").append(propGroup.getName()).toString());
				if (propGroup.getChildren() != null)
				{
					// Group nodes with children are named by display string and get status
					// handling, unlike resource-adapter and raw IPropertyGroup sections.
					currentNode = parent.addNewSection(propGroup.getDisplayString(post));
					handleStatus(currentNode, propGroup);
					writeProperty(currentNode, propGroup.getChildren());
				}else
				{
					// Leaf groups are keyed by a label chosen from their type: 0 is the managed
					// connection factory label, 1 the interaction spec label, 2 the connection
					// spec label. The key carries no index, so a section holds one entry per type.
					int type_ = propGroup.getType();
					String prefix = null;
					if (type_ == 0)
						prefix = MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_MCF");
					else if (type_ == 1)
						prefix = MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_INTERACTIONSPEC");
					else if (type_ == 2){
						prefix = MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_CONNECTIONSPEC");
					}
					
					parent.put(prefix, propGroup.getName());
					handleStatus(parent, propGroup);
				}				
			}
			else if (info[i] instanceof MigrationResourceAdapterObject){
				J2CUIPluginConstants.debug(new StringBuffer("instance of   MigrationResourceAdapterObject ").append(i).toString());
				MigrationResourceAdapterObject ra = (MigrationResourceAdapterObject)info[i];
				J2CUIPluginConstants.debug(new StringBuffer("status :").append(i).append(" ").append(ra.getCompletedStatus(true)).append(": ").append(ra.getDisplayString(post)).toString());
				// A resource adapter is written only when it has no children; it then gets a
				// section of its own holding the single entry from writeRA, with no status
				// handling.
				if (ra.getChildren() == null)
				{
					J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(": new section :>>").append(ra.getDisplayString(post)).toString());
					currentNode = parent.addNewSection(ra.getDisplayString(post));					
					writeRA(currentNode, ra);
				}
			}else if (info[i] instanceof MigrationJNDIObject)
			{
				J2CUIPluginConstants.debug(new StringBuffer("instance of   MigrationJNDIObject ").append(i).toString());
				MigrationJNDIObject jndi_ = (MigrationJNDIObject)info[i];
				J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append("jndi_=").append(jndi_.getName()).toString());		
				J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append("jndi_=").append(jndi_.getDisplayString(post)).toString());		
				// JNDI names are keyed by the localized JNDI label plus index, so several can sit
				// in one section.
				parent.put(new StringBuffer(String.valueOf(MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_JNDI_NAME"))).append(i).toString(), jndi_.getName());
				handleStatus(parent, jndi_);
				
			}
			else if (info[i] instanceof IPropertyGroup){
				J2CUIPluginConstants.debug(new StringBuffer("instance of   IPropertyGroup ").append(i).toString());
				IPropertyGroup gp = (IPropertyGroup)info[i];
		        J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(":properryGroup property :>>").append(gp.getName()).toString());
				// A group whose property list is null gets no section at all; only its identifiers
				// are logged. Sections here are named by getName and carry no status.
				if (gp.getProperties() != null)
				{
					currentNode = parent.addNewSection(gp.getName());
					writePropertyGroup(currentNode,  gp);
				}else
				{
					J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(":name:").append(gp.getName()).append(":").append(gp.getDisplayName()).append(":").append(gp.getID()).toString());
				}
			}
			else if (info[i] instanceof BaseSingleValuedProperty){
				J2CUIPluginConstants.debug(new StringBuffer("none of instance: assume baseSinglevaluedproperty").append(i).toString());
				BaseSingleValuedProperty sp = ((BaseSingleValuedProperty)info[i]);
				J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(sp.getName())).append(":").append(sp.getValueAsString()).toString());
				// The value is stored only if non-null; a validation message goes under "Status"
				// plus the index in this section rather than into a status subsection.
				if (sp.getValueAsString() != null)
					parent.put(sp.getName(), sp.getValueAsString());
				if (sp.getValidationMessage() != null)
					parent.put(new StringBuffer(status).append(i).toString(),sp.getValidationMessage());
			}
			else
				J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(":none of instance:").append(info[i].toString()).toString());
				
		}
	}
		

}


/**
 * Writes data-type trees. Data-type nodes get full status handling; other MigrationBaseObject
 * nodes get a section or entry without it, their leaves recording only the completed-status
 * message. The data-type test must stay first, because these objects are also MigrationBaseObject
 * instances (handleStatus accepts them) and the broader branch would otherwise take them.
 */
public static void writeType(IDialogSettings parent, Object[] info) throws Exception
{
	for (int i =0; i< info.length; i++)
	{
		if (info[i] != null){			
			if (info[i] instanceof MigrationDataTypeObject){
				MigrationDataTypeObject dtype = (MigrationDataTypeObject)info[i];
				J2CUIPluginConstants.debug(new StringBuffer("displayname=").append(dtype.getDisplayString(post)).toString());
				if (dtype.getChildren() != null)
				{
					// Each nested type with children recurses with its own section as the new
					// parent.
					IDialogSettings currentNode = parent.addNewSection(dtype.getDisplayString(post));
					handleStatus(currentNode, dtype);
					writeType(currentNode, dtype.getChildren());
				}else
				{
					// Leaf types are keyed "Name" plus index, e.g. "Name0".
					parent.put(new StringBuffer(name).append(i).toString(), dtype.getDisplayString(post));
					handleStatus(parent, dtype);
				}
			}else if (info[i] instanceof MigrationBaseObject){
				MigrationBaseObject dtype = (MigrationBaseObject)info[i];
				J2CUIPluginConstants.debug(new StringBuffer("status=").append(dtype.getCompletedStatus(true)).toString());
				if (dtype.getChildren() != null){
					IDialogSettings currentNode = parent.addNewSection(dtype.getDisplayString(post));
					writeType(currentNode, dtype.getChildren());
				}else{
						// Other leaves are keyed by the bare index, e.g. "0", with any
						// completed-status message beside it under "Status0".
						parent.put(new StringBuffer().append(i).toString(), dtype.getDisplayString(post));
						if ((dtype.getCompletedStatus(true) != null) && (dtype.getCompletedStatus(true).getMessage() != null))
							parent.put(new StringBuffer(status).append(i).toString(), dtype.getCompletedStatus(true).getMessage());
				}
				
			}
		}
	}
}

/**
 * Records one of an object's two statuses (post true for PostStatus, false for PreStatus; the
 * parameter shadows the static field) in the subsection named "Status-" plus parent's name.
 * Multi-status children are written one entry each, and a plain status as one entry. Keys look
 * like "PostStatus:warning0" and move to a free number when taken, because sibling leaves share
 * the parent's status subsection.
 */
protected static void handlePreOrPostStatus(boolean post, IDialogSettings parent, MigrationBaseObject obj){
	String preorpostString = null;
	IDialogSettings statusnode = parent.getSection(new StringBuffer("Status-").append(parent.getName()).toString());			
	IStatus statuspreorpost = obj.getStatus(post);
	J2CUIPluginConstants.debug(new StringBuffer("status=").append(post).append(":prepoststatus=").append(statuspreorpost).toString());
	// A null or OK status writes nothing and creates no subsection.
	if (statuspreorpost != null && !statuspreorpost.isOK()){
		if (statuspreorpost.isMultiStatus() && statuspreorpost.getChildren()!= null)
		{
				IStatus[] children = statuspreorpost.getChildren();				
				for (int i=0; i< children.length; i++){
					preorpostString = null;
					StringBuffer prefix = new StringBuffer();
					// Null children are skipped but still use up their index.
					if (children[i] != null )
					{
						if (statusnode == null){
							statusnode = parent.addNewSection(new StringBuffer("Status-").append(parent.getName()).toString());
						}
							preorpostString = children[i].getMessage();
							J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(":").append(preorpostString).toString());
							if (post)
								prefix = prefix.append("PostStatus");
							else
								prefix = prefix.append("PreStatus");
							prefix = prefix.append(":");
							// Severity comes from each child; a severity other than error, warning
							// or info leaves the prefix ending at the colon, e.g. "PreStatus:".
							int sev = children[i].getSeverity();
        					if(sev == IStatus.ERROR){
        						prefix = prefix.append(error_s);
      	  					}else if(sev == IStatus.WARNING){
          						  prefix = prefix.append(warning_s);      		   				
           	    			}else if(sev == IStatus.INFO){
                                    prefix = prefix.append(info_s);
                   			}
							String key = new StringBuffer(String.valueOf(prefix.toString())).append(i).toString();
							// If the key is taken, numbers from i + 1 upward are tried. E.g. with
							// prefix "PostStatus:error" and "PostStatus:error0" already stored by
							// a sibling, child 0 goes under "PostStatus:error1", and child 1 then
							// finds that taken and moves to "PostStatus:error2".
							for (int n = i + 1; statusnode.get(key) != null; n++)
								key = new StringBuffer(prefix.toString()).append(n).toString();
							statusnode.put(key, preorpostString);
					}
				}						
		}else
		{				
			preorpostString = null;
			StringBuffer prefix = new StringBuffer();
			    preorpostString = statuspreorpost.getMessage();
			    J2CUIPluginConstants.debug(preorpostString);
			    if (!post)
			    	prefix = prefix.append("PreStatus");
			    else
			    	prefix = prefix.append("PostStatus");
			    prefix = prefix.append(":");
			    int sev = statuspreorpost.getSeverity();
			    	if(sev == IStatus.ERROR){
			    		prefix = prefix.append(error_s);
			    	}
			    	else if(sev == IStatus.WARNING){
			    			prefix = prefix.append(warning_s);   		   				
			    		 }
			    		 else if(sev == IStatus.INFO){
			    		 	prefix = prefix.append(info_s);
			    		 }										
				   
			   if (statusnode == null){
				statusnode = parent.addNewSection(new StringBuffer("Status-").append(parent.getName()).toString());
			  }
			   // A plain status first tries the bare prefix, then the prefix plus 1, 2 and so on;
			   // e.g. a second warning in the same subsection lands under "PreStatus:warning1".
			   String key = prefix.toString();
			   for (int n = 1; statusnode.get(key) != null; n++)
				   key = new StringBuffer(prefix.toString()).append(n).toString();
			   statusnode.put(key, preorpostString);
		}
		
	}
}

/**
 * Writes the pre status first and then the post status into one status subsection of parent.
 * Callers pass the section just made for a node, or parent itself for a leaf, so a leaf's messages
 * mix with those of its siblings.
 */
protected static void handleStatus(IDialogSettings parent, MigrationBaseObject obj){
	handlePreOrPostStatus(pre,parent, obj);
	handlePreOrPostStatus(post, parent, obj);
}

/**
 * Writes post and then pre status into the same "Status-" subsection as handlePreOrPostStatus, but
 * without the free-key search: entries go under the prefix plus child index, or the bare prefix.
 */
protected static void handlePostAndPreStatus(IDialogSettings parent, MigrationBaseObject obj){
	String postString = null;
	String preString = null;
	
	IDialogSettings statusnode = parent.getSection(new StringBuffer("Status-").append(parent.getName()).toString());
	
	IStatus statusp = obj.getStatus(post);
	IStatus statuspre = obj.getStatus(pre);
	J2CUIPluginConstants.debug(new StringBuffer("status=").append(pre).append(":prestatus=").append(statuspre).toString());
	J2CUIPluginConstants.debug(new StringBuffer("status+").append(post).append(":poststatus=").append(statusp).toString());
	if (statusp != null && !statusp.isOK()){
		if (statusp.isMultiStatus() && statusp.getChildren()!= null)
		{
				IStatus[] children = statusp.getChildren();				
				for (int i=0; i< children.length; i++){
					postString = null;
					StringBuffer prefix = new StringBuffer();
					if (children[i] != null)
					{
						if (statusnode == null){
							statusnode = parent.addNewSection(new StringBuffer("Status-").append(parent.getName()).toString());
						}
							postString = children[i].getMessage();
							J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(":").append(postString).toString());
							prefix = prefix.append("PostStatus");
							prefix = prefix.append(":");
							// For a multi-status, the severity word comes from the enclosing
							// status, not from each child.
							int sev = statusp.getSeverity();
        					if(sev == IStatus.ERROR){
        						prefix = prefix.append(error_s);
      	  					}else if(sev == IStatus.WARNING){
          						  prefix = prefix.append(warning_s);      		   				
           	    			}else if(sev == IStatus.INFO){
                                    prefix = prefix.append(info_s);
                   			}
							statusnode.put(new StringBuffer(String.valueOf(prefix.toString())).append(i).toString(), postString);
					}
				}						
		}else
		{				
			postString = null;
			StringBuffer prefix = new StringBuffer();
			    postString = statusp.getMessage();
			    J2CUIPluginConstants.debug(postString);
			   	prefix = prefix.append("PostStatus");
			    prefix = prefix.append(":");
			    int sev = statusp.getSeverity();
			    	if(sev == IStatus.ERROR){
			    		prefix = prefix.append(error_s);
			    	}
			    	else if(sev == IStatus.WARNING){
			    			prefix = prefix.append(warning_s);   		   				
			    		 }
			    		 else if(sev == IStatus.INFO){
			    		 	prefix = prefix.append(info_s);
			    		 }										
				   
			   if (statusnode == null){
				statusnode = parent.addNewSection(new StringBuffer("Status-").append(parent.getName()).toString());
			  }
			   statusnode.put(prefix.toString(), postString);
		}
	
	}
	// The pre status follows the post status, into the same subsection.
	if (statuspre != null && !statuspre.isOK()){
		if (statuspre.isMultiStatus() && statuspre.getChildren()!= null)
		{
			    IStatus[] children = statuspre.getChildren();
				for (int i=0; i< children.length; i++)
				{
					preString = null;
					StringBuffer prefix = new StringBuffer();
					if (children[i] != null)
					{
						if (statusnode == null){
							statusnode = parent.addNewSection(new StringBuffer("Status-").append(parent.getName()).toString());
						}
						preString = children[i].getMessage();
						J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(":").append(preString).toString());
						prefix = prefix.append("PreStatus");					
						prefix = prefix.append(":");
						int sev = statuspre.getSeverity();
						if(sev == IStatus.ERROR){
							prefix = prefix.append(error_s);
						}else if(sev == IStatus.WARNING){
							prefix = prefix.append(warning_s);      		   				
						}else if(sev == IStatus.INFO){
								prefix = prefix.append(info_s);
						}
				
						statusnode.put(new StringBuffer(String.valueOf(prefix.toString())).append(i).toString(), preString);
					}
				}						
		}else
		{				
			preString = null;
			StringBuffer prefix = new StringBuffer();
		    preString = statuspre.getMessage();
		    J2CUIPluginConstants.debug(preString);
		    prefix = prefix.append("PreStatus");
		    prefix = prefix.append(":");
		    int sev = statuspre.getSeverity();
		    if(sev == IStatus.ERROR)
		    {
		    	prefix = prefix.append(error_s);
		    }
		    else
		    	if(sev == IStatus.WARNING)
		    {
		    		prefix = prefix.append(warning_s);   		   				
		    }
		    else
		    	if(sev == IStatus.INFO)
		    {
		    	 	prefix = prefix.append(info_s);
		    }										
				   if (statusnode == null){
					statusnode = parent.addNewSection(new StringBuffer("Status-").append(parent.getName()).toString());
				  }
		    statusnode.put(prefix.toString(), preString);
		}
	}


}


/**
 * Writes a method's children: I/O objects with children become sections whose types go through
 * writeType, and property groups go through writeProperty or become a single entry. Leaf I/O
 * objects are only logged.
 */
protected static void writeMethodAttr(IDialogSettings parent, Object[] info) throws Exception
{
	IDialogSettings currentNode;
	for (int i =0; i< info.length; i++)
	{
		if (info[i] != null){
			if (info[i] instanceof MigrationIOObject){
				MigrationIOObject io = (MigrationIOObject)info[i];
				J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(": property :>>").append(io.getDisplayString(post)).toString());
				if (io.getChildren() != null)
				{
					currentNode = parent.addNewSection(io.getDisplayString(post));
					// An "Input" node gets a second nested section of the same name, so input
					// types sit under Input/Input and its status goes to the inner section.
					if (io.getDisplayString(post).equals("Input"))
					{
						currentNode = currentNode.addNewSection(io.getDisplayString(post));
					}
					handleStatus(currentNode, io);
					writeType(currentNode, io.getChildren());
					
				}else
				{
					J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append("should not come here :>>").
							append(io.getDisplayString(post)).toString());
				}
			}
			else {
				if (info[i] instanceof MigrationPropertyGroupObject){
					MigrationPropertyGroupObject prop = (MigrationPropertyGroupObject)info[i];
					J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(":MigrationPropertyGroupObject property :>>").append(prop.getDisplayString(post)).toString());
					if (prop.getChildren() != null)
					{
						currentNode = parent.addNewSection(prop.getDisplayString(post));
						handleStatus(currentNode, prop);
						writeProperty(currentNode, prop.getChildren());
					}else
					{
						J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(":MigrationPropertyGroupObject property :>>").append(prop.getDisplayString(post)).toString());
						// Leaf CICS or IMS spec groups, matched on exact display string, get an
						// empty section holding only their status, so the spec still appears as a
						// node.
						if (prop.getDisplayString(post).equals(CICS_CSpecName) || prop.getDisplayString(post).equals(CICS_ISpecName)||prop.getDisplayString(post).equals(IMS_CSpecName)||prop.getDisplayString(post).equals(IMS_ISpecName))
						{
							J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(": new section :>>").append(prop.getDisplayString(post)).toString());
							currentNode = parent.addNewSection(prop.getDisplayString(post));
							handleStatus(currentNode, prop);

						}else{
								// Other leaf groups are keyed lowercase "name" plus index.
								parent.put(new StringBuffer("name").append(i).toString(), prop.getName());
								handleStatus(parent, prop);
							}
					}
				}
			}
		}
	}
}

/**
 * Writes each non-null method: one with children gets a section filled by writeMethodAttr, while a
 * leaf becomes "Name" plus index holding its display string.
 */
protected static void writeMethod(IDialogSettings parent, MigrationMethodObject[] info) throws Exception
{
	IDialogSettings currentNode;
	for (int i =0; i< info.length; i++)
	{
		MigrationMethodObject method = info[i];
		if (method != null){
			if (method.getChildren() != null)
			{
				J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(": new section :>>").append(method.getDisplayString(post)).toString());
				currentNode = parent.addNewSection(method.getDisplayString(post));
				handleStatus(currentNode, method);
				writeMethodAttr(currentNode, method.getChildren());
			}else
			{
				J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(": property :>>").append(method.getDisplayString(post)).toString());
				parent.put(new StringBuffer("Name").append(i).toString(), method.getDisplayString(post));
				handleStatus(parent, method);
			}
		}
	}
	
}


/**
 * Puts the adapter's display string under the localized resource-adapter label; a null adapter
 * writes nothing. The key has no index, so one section holds one adapter entry.
 */
public static void writeRA(IDialogSettings parent, MigrationResourceAdapterObject ra) throws Exception{
J2CUIPluginConstants.debug("writeRA");
	if (ra != null){
		parent.put(MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_RA"), ra.getDisplayString(post));
	}

}

/**
 * Writes a service's children. Connections with children get a section filled by writeProperty,
 * with no status handling; connections without children are skipped, and the JNDI name is only
 * logged here. Generated-artifact nodes get a section filled by writeBean, or as leaves a single
 * entry holding the project name.
 */
public static void writeService(IDialogSettings parent, Object[] info) throws Exception{
	   J2CUIPluginConstants.debug(new StringBuffer("writeService:info.length=").append(info.length).toString());
	   for (int i=0; i<info.length; i++){
		   Object aItem = info[i];		  
		   IDialogSettings currentNode;
		   if (aItem != null){			   
			   if (aItem instanceof MigrationConnectionObject){		 
					   MigrationConnectionObject con = (MigrationConnectionObject)aItem;
					   J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(": con :>>").append(con.getDisplayString(post)).toString());
					   if (con.getChildren() != null)
					   {
					  	   currentNode = parent.addNewSection(con.getDisplayString(post));
					  	   writeProperty(currentNode, con.getChildren());
						   if (con.getJNDI()!= null)
						   {
							   J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(": jndi :>>").append(con.getJNDI().getName()).toString());
						   }						   
					   }
			   }else if (aItem instanceof MigrationGeneratedArtifactsObject){
				   MigrationGeneratedArtifactsObject bean = (MigrationGeneratedArtifactsObject)aItem;
				   J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(": bean :>>").append(bean.getDisplayString(post)).toString());
				   if (bean.getChildren() != null)
				   {
					   currentNode = parent.addNewSection(bean.getDisplayString(post));
					   handleStatus(currentNode, bean);
					   writeBean(currentNode, bean.getChildren());
				   }else
					{
					  parent.put(MigrationPlugin.getResourceString("MIGRATION_WIZARDS_LABEL_MIGRATED_ARTIFACTS"), bean.getProjectName());
					   handleStatus(parent, bean);
					}
			   }
			}
	   }
	    
}

/**
 * Builds and saves one report. A null list returns at once with no file written; otherwise a fresh
 * Migration root is created, each service and data-binding root is written, other root kinds are
 * ignored, and the root is saved to filename. Any exception, including a ClassCastException from
 * an element that is not a MigrationRootObject, is rethrown after a debug-only stack trace.
 */
public static void write(ArrayList info, String filename) throws Exception{
	if (info == null)return;
	J2CUIPluginConstants.debug(new StringBuffer("begin saving to:").append(filename).append(">>no of elements ").append(info.size()).toString());
		try
		{
			MigrationRootObject aItem;
			IDialogSettings currentNode;
			// Must come before the loop: it replaces the shared rootMig that all root-level
			// sections and root-level statuses are written into.
			rootMig = getMigrationSection();
			for (int i=0; i<info.size(); i++){
			    aItem = (MigrationRootObject)info.get(i);
			    if (aItem != null){
			    	if (aItem instanceof MigrationServiceObject) {
			    		J2CUIPluginConstants.debug("instance of   MigrationServiceObject ");

			    		MigrationServiceObject aServiceObj = (MigrationServiceObject)aItem;
			    		if (aServiceObj.getChildren() != null)
			    		{
			    			J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(": new section :>>").append(aItem.getName()).toString());
			    			currentNode = rootMig.addNewSection(aItem.getName());
			    			handleStatus(currentNode, aItem);
			    			writeService(currentNode, aItem.getChildren());
			    		}else
			    		{
			    			J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(": property :>>").append(aItem.getName()).toString());
			    			// A service without children adds no section; only its statuses are
			    			// written, into the root's subsection "Status-Migration".
			    			handleStatus(rootMig, aItem);
			    		}	
			    	}else
			    		if (aItem instanceof MigrationDataBindingObject)
			    			{
				    			J2CUIPluginConstants.debug("instance of MigrationDataBindingObject ");
				    			MigrationDataBindingObject aBinding = (MigrationDataBindingObject)aItem;
				    			if (aBinding.getChildren() != null)
								{
									J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(": new section :>>").append(aItem.getName()).toString());
									currentNode = rootMig.addNewSection(aItem.getName());
									handleStatus(currentNode, aItem);
									// Data bindings go straight to writeBean with their children,
									// skipping writeService.
									writeBean(currentNode, aBinding.getChildren());
								}else
								{		
										J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(": property :>>").append(aItem.getName()).toString());
		                			handleStatus(rootMig, aItem);
								}
				    			
			    			}
			    				
			    }
			}	
			// save dialog settings to the file
			J2CUIPluginConstants.debug(new StringBuffer("saving to file [").append(filename).append("]").toString());
			// Only the Migration section and its subtree are saved, not the rest of the plugin
			// settings.
			rootMig.save(filename);
		}catch (Exception e){
			if (J2CUIPluginConstants.isDebug_)e.printStackTrace();
			throw e;
		}
}

/**
 * Sets the placeholder section name for the three-argument write; being static, the value persists
 * across calls.
 */
public static void setWSDLComponent(String wsdlcomp){
		wsdlComponent = wsdlcomp;
}

/**
 * Same as write(info, filename), except that a null or empty list does not abort: a placeholder
 * report carrying additionalMsg is written instead. When the list has entries, additionalMsg is
 * not used. The stack trace is printed on every failure, not only in debug mode.
 */
public static void write(ArrayList info, String filename, String additionalMsg) throws Exception{
	if (info != null)
		J2CUIPluginConstants.debug(new StringBuffer("begin saving to:").append(filename).append(">>no of elements ").append(info.size()).toString());
		try
		{
			MigrationRootObject aItem;
			IDialogSettings currentNode;
			rootMig = getMigrationSection();
			// Placeholder layout: a section named by wsdlComponent when it is non-blank, otherwise
			// "AdditionalInfo", with empty "Connection" and "Java resources" subsections and an
			// "AdditionalInfo" subsection whose "AdditionalInfo" key holds the message. E.g. with
			// wsdlComponent "  " the trimmed length is 0, so the name stays "AdditionalInfo".
			if ((info == null) || (info.size() == 0))
			{
				String sectionName = "AdditionalInfo" ;
				if ((wsdlComponent != null) && (wsdlComponent.trim().length()>0) )
					sectionName = wsdlComponent;
				IDialogSettings errorSection = rootMig.addNewSection(sectionName);
				errorSection.addNewSection("Connection");
				errorSection.addNewSection("Java resources");
				IDialogSettings infoSection = errorSection.addNewSection("AdditionalInfo");
				infoSection.put("AdditionalInfo", additionalMsg);
			}else{
				for (int i=0; i<info.size(); i++){
				    aItem = (MigrationRootObject)info.get(i);
				    if (aItem != null){
				    	if (aItem instanceof MigrationServiceObject) {
				    		J2CUIPluginConstants.debug("instance of   MigrationServiceObject ");

				    		MigrationServiceObject aServiceObj = (MigrationServiceObject)aItem;
				    		if (aServiceObj.getChildren() != null)
				    		{
				    			J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(": new section :>>").append(aItem.getName()).toString());
				    			currentNode = rootMig.addNewSection(aItem.getName());
				    			handleStatus(currentNode, aItem);
				    			writeService(currentNode, aItem.getChildren());
				    		}else
				    		{
				    			J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(": property :>>").append(aItem.getName()).toString());
				    			handleStatus(rootMig, aItem);
				    		}	
				    	}else
				    		if (aItem instanceof MigrationDataBindingObject)
				    			{
					    			J2CUIPluginConstants.debug("instance of MigrationDataBindingObject ");
					    			MigrationDataBindingObject aBinding = (MigrationDataBindingObject)aItem;
					    			if (aBinding.getChildren() != null)
									{
										J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(": new section :>>").append(aItem.getName()).toString());
										currentNode = rootMig.addNewSection(aItem.getName());
										handleStatus(currentNode, aItem);
										writeBean(currentNode, aBinding.getChildren());
									}else
									{		
											J2CUIPluginConstants.debug(new StringBuffer(String.valueOf(i)).append(": property :>>").append(aItem.getName()).toString());
			                			handleStatus(rootMig, aItem);
									}
					    			
				    			}
				    				
				    }
				}
			}
			// save dialog settings to the file
			J2CUIPluginConstants.debug(new StringBuffer("saving to file [").append(filename).append("]").toString());
			// Reached on both the placeholder and the normal path, so a file is written even when
			// there were no results.
			rootMig.save(filename);
		}catch (Exception e){
			e.printStackTrace();
			throw e;
		}


}
}
