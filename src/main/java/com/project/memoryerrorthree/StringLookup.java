/*
 * Returns the string for an integer string id.
 */
package com.project.memoryerrorthree;

public interface StringLookup {

	String getString(int stringID);
}
