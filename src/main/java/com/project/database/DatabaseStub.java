/*
 * Declares an empty public class with no fields or methods.
 */
package com.project.database;

public class DatabaseStub
{
}
