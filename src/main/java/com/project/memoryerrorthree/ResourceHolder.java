/*
 * Empty final class with no members.
 */
package com.project.memoryerrorthree;

public final class ResourceHolder {
}
