/* Stand-in for the IDE's part (com.ibm.adapter.j2c.codegen.jet): written from the J2C migration plug-in's calls. */
package com.ibm.adapter.j2c.codegen.jet;

public class MPODataBindingSkeletonEmitterJET {
}
