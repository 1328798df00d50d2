/* Stand-in for the IDE's part (com.ibm.etools.wsdl.impl): written from the J2C migration plug-in's calls. */
package com.ibm.etools.wsdl.impl;

public class ServiceImpl extends com.ibm.wsdl.ServiceImpl {
}
