/*
 * Stand-in for the collector host: a short runner that does the host's part. It loads a
 * collector by class name, prints its description and release, starts and executes it, and
 * prints each returned table.
 */
package com.ibm.jac;

import java.util.Vector;

/**
 * <p> Runs one collector as the host does. </p>
 */
public class CollectorRunner {

    /**
     * @param args - args[0] is the collector's class name
     * @throws Exception - if the collector cannot be loaded or started
     */
    public static void main(String[] args) throws Exception {
        CollectorV2 collector = (CollectorV2) Class.forName(args[0]).newInstance();
        System.out.println(collector.getDescription());
        System.out.println("Release: " + collector.getReleaseNumber());

        collector.start();
        Message[] messages = collector.executeV2();

        for (int i = 0; i < messages.length; i++) {
            System.out.println(messages[i].getName());
            Vector rows = messages[i].getDataVector();
            for (int j = 0; j < rows.size(); j++) {
                Object[] row = (Object[]) rows.elementAt(j);
                StringBuffer line = new StringBuffer();
                for (int k = 0; k < row.length; k++) {
                    line.append(k == 0 ? "" : "\t").append(row[k]);
                }
                System.out.println(line);
            }
        }
    } // end of main()

} // end of CollectorRunner
