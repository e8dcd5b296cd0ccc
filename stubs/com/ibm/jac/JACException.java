/*
 * Stand-in for the collector host: a plain replacement of the host framework's exception.
 */
package com.ibm.jac;

/**
 * <p> Thrown by a collector that cannot be started. </p>
 */
public class JACException extends Exception {
} // end of JACException
