/*
 * Stand-in for the collector host: a plain replacement of the host framework's collector base
 * class, with only the members that the collectors and the runner call.
 */
package com.ibm.jac;

import java.text.MessageFormat;
import java.util.Vector;

/**
 * <p> Base class of every collector loaded by the host. </p>
 */
public abstract class CollectorV2 {

    /**
     * Called by the host before each execution.
     *
     * @throws JACException - if the collector cannot be started
     */
    public abstract void start() throws JACException;

    /**
     * Runs the collector.
     *
     * @return one Message for each table the collector fills
     */
    public abstract Message[] executeV2();

    /**
     * @return the os.name values the collector runs on
     */
    public abstract String[] getCompatibleOS();

    /**
     * @return description of the collector
     */
    public abstract String getDescription();

    /**
     * @return release number of the collector
     */
    public abstract int getReleaseNumber();

    /**
     * Writes a message to standard error: the key, then the default text with params filled in.
     *
     * @param key - message key
     * @param catalog - message catalog name; the stand-in has no catalog
     * @param defaultText - text used when the catalog has none, in MessageFormat form
     * @param params - values for the text's placeholders
     */
    protected void logMessage(String key, String catalog, String defaultText, Object[] params) {
        System.err.println(key + " " + MessageFormat.format(defaultText, params));
    } // end of logMessage()

    /**
     * Builds the error message that a collector returns in place of its tables.
     *
     * @param key - message key, used as the Message name
     * @param catalog - message catalog name; the stand-in has no catalog
     * @param defaultText - text used when the catalog has none, in MessageFormat form
     * @param params - values for the text's placeholders
     * @return a Message named by key whose only row holds the formatted text
     */
    protected Message errorMessage(String key, String catalog, String defaultText, Object[] params) {
        Message message = new Message(key);
        message.getDataVector().addElement(new String[] {MessageFormat.format(defaultText, params)});
        return message;
    } // end of errorMessage()

    /**
     * <p> Describes one table that a collector fills: its name and its columns. </p>
     */
    public static class CollectorTable {

        private Vector columns = new Vector();

        /**
         * @param name - table name; not kept by the stand-in, which reads no table by name
         */
        public CollectorTable(String name) {
        }

        /**
         * Adds a column after those already added.
         *
         * @param column - column to add
         */
        public void addColumn(Column column) {
            columns.addElement(column);
        }

        /**
         * @return the Vector of Column objects in the order added
         */
        public Vector getColumns() {
            return columns;
        }

        /**
         * <p> One column of a table: its name, type and size. </p>
         */
        public static class Column {

            private String name;

            /**
             * @param name - column name
             * @param type - column type, as a java.sql.Types value; not kept by the stand-in
             * @param size - column size; not kept by the stand-in
             */
            public Column(String name, int type, int size) {
                this.name = name;
            }

            /**
             * @return column name
             */
            public String getName() {
                return name;
            }
        } // end of Column
    } // end of CollectorTable

} // end of CollectorV2
