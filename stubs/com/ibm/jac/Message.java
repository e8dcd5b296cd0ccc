/*
 * Stand-in for the collector host: a plain replacement of the host framework's result table,
 * with only the members that the collectors and the runner call.
 */
package com.ibm.jac;

import java.util.Vector;

/**
 * <p> One table returned by a collector: its name and its rows. </p>
 */
public class Message {

    private String name;
    private Vector data = new Vector();

    /**
     * @param name - table name
     */
    public Message(String name) {
        this.name = name;
    }

    /**
     * @return table name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the Vector of rows, each an array of cells
     */
    public Vector getDataVector() {
        return data;
    }

} // end of Message
