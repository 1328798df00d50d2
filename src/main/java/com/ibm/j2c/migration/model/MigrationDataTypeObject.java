package com.ibm.j2c.migration.model;

import com.ibm.env.uri.URI;
import com.ibm.etools.marshall.codegen.common.NamingUtils;

import org.eclipse.xsd.XSDTypeDefinition;

/**
 * The MigrationDataType provides access to a method input/output data type object.
 */
public class MigrationDataTypeObject extends MigrationBaseObject {

	// -------------------------------------------------------------------------
	// Members
	// -------------------------------------------------------------------------	

	private XSDTypeDefinition xsdType_; // xsd type for input or output
	/**
	 * Read only by getFullPath(); while it is unset that method returns an empty string.
	 */
	private URI uri_; // xsd uri for input/output

	/**
	 * Returned as-is by getChildren(), so it stays null until children are set.
	 */
	private MigrationDataTypeObject[] children_; // children

	private String fullTypeName_; // fully qualified data binding name
	private String displayName_; // display name
	private String partName;

	// -------------------------------------------------------------------------
	// Constructors
	// -------------------------------------------------------------------------	

	/**
	 * Constructor.
	 */
	public MigrationDataTypeObject() {
		super();
	}

	// -------------------------------------------------------------------------
	// Access methods
	// -------------------------------------------------------------------------	

	/**
	 * Set the input/output xsd type. 
	 * @param newValue XSDTypeDefinition
	 */
	public void setXSDType(XSDTypeDefinition newValue) {xsdType_ = newValue;}

	/**
	 * Get the input/output xsd type
	 * @return XSDTypeDefinition
	 */
	public XSDTypeDefinition getXSDType() {return xsdType_;}

	/**
	 * Set the xsd uri.
	 * @param newValue URI
	 */
	public void setURI(URI newValue) {uri_ = newValue;}

	/**
	 * Get the xsd URI.
	 * @return URI
	 */
	public URI getURI() {return uri_;}

	/**
	 * Set the children.
	 * @param newValues MigrationDataTypeObject[]
	 */
	public void setChildren(MigrationDataTypeObject[] newValues) {children_ = newValues;}

	/**
	 * Return true if the specified fully qualified name
	 * equals targetnamespace:name.
	 * @param fullName java.lang.String 
	 */
	public boolean equalTo(String fullName) {
		// A null name or a missing xsd type always gives false.
		if (fullName != null) {
			if (xsdType_ != null) {
				// The key is namespace, a colon, then the type name. For example, namespace
				// "urn:a" and name "Rec" give "urn:a:Rec". The match is exact and case-sensitive.
				StringBuffer name = new StringBuffer(xsdType_.getTargetNamespace());
				name.append(":");
				name.append(xsdType_.getName());
				if (fullName.equals(name.toString())) return true;
			}
		}
		return false;
	}

	/**
	 * Compute the display name. Returns an empty string if the display
	 * name cannot be computed.
	 * {@link com.ibm.j2c.migration.model.MigrationBaseObject#getDisplayString(boolean)}.
	 */
	public String getDisplayString(boolean post) {
		// Precedence: a non-empty display name, then a Java class name built from the xsd type
		// name, then the full type name, else "". An empty display name falls through to the next
		// choice.
		if (displayName_ != null && displayName_.length() > 0) return displayName_;
		if (xsdType_ != null) {
			StringBuffer str = new StringBuffer(NamingUtils.getJavaClassNameFromXMLName(xsdType_.getName()));
			return str.toString();
		} else if (fullTypeName_ != null) {
			return fullTypeName_;
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * Return the children. Returns null if the type does not have any children.
	 * {@link com.ibm.j2c.migration.model.MigrationBaseObject#getChildren()}.
	 */
	public Object[] getChildren() {
		return children_;
	}

	/**
	 * Get the fully qualified data binding name
	 * @return java.lang.String
	 */
	public String getFullTypeName() {
		return fullTypeName_;

	}
	/**
	 * Set the fully qualified data binding name.
	 * @param fullTypeName java.lang.String 
	 */
	public void setFullTypeName(String fullTypeName) {
		fullTypeName_ = fullTypeName;
	}


	/**
	 * Set the display name
	 * @param newValue java.lang.String
	 */
	public void setDisplayName(String newValue) {displayName_ = newValue;}

	/**
	 * Get the display name
	 * @return java.lang.String
	 */
	public String getDisplayName() {return displayName_;}

	/**
	 * Get the full path for the schema for the data type. If the full path
	 * cannot be computed, essentially the URI.asFile() returns null,
	 * an empty string is returned.
	 * @return java.lang.String the full path associated with a data type
	 */
	public String getFullPath() {
		try {
			// A null uri_, or a null file from asFile(), raises an exception here. The catch turns
			// it into an empty string, the same as any other failure.
			return uri_.asFile().getAbsolutePath();
		} catch (Exception e) {
			/*
			 * Ignore any errors, we'll pass back an empty string
			 */
		}
		return ""; //$NON-NLS-1$
	}
	/**
	 * Return the wsdl part name for the data type
	 * @return java.lang.String
	 */
	public String getPartName() {
		return partName;
	}
	/**
	 * Set the wsdl part name for the data type
	 * @param partName  java.lang.String the wsdl part name
	 */
	public void setPartName(String partName) {
		this.partName = partName;
	}
}
