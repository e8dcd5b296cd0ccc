/*
 * Checks, through LoginPromptV1, two rules it inherits from AbstractCollector: how getOsName
 * treats the os.name property, and how executeV2 sets the root log4j level from the
 * collector.debug property. Each test changes JVM-wide state and puts it back in a finally block,
 * so later tests see the original os.name and an unconfigured log4j.
 */
package com.ibm.jacx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.junit.Test;

import unix.any.LoginPromptV1;

/**
 * Tests the AbstractCollector rules that LoginPromptV1 rests on.
 */
public class AbstractCollectorTest {

    @Test
    public void getOsNameAcceptsOnlyMappedCompatibleNames() throws Exception {
        // Saved so the finally block can restore it; other tests in the same JVM read os.name too.
        String osName = System.getProperty("os.name");
        try {
            System.setProperty("os.name", "Linux");
            assertEquals("Linux", new LoginPromptV1().getOsName());
            System.setProperty("os.name", "HP-UX");
            try {
                new LoginPromptV1().getOsName();
                // Reached only if getOsName returns instead of throwing IOException; the empty
                // catch makes the throw the passing path.
                fail("HP-UX is not in the OS map");
            } catch (IOException expected) {
            }
        } finally {
            System.setProperty("os.name", osName);
        }
    }

    @Test
    public void executeV2ConfiguresLog4jFromShippedFileAndDebugSwitch() throws Exception {
        try {
            // With no debug switch set, the expected root level after executeV2 is WARN.
            System.clearProperty("collector.debug");
            LoginPromptV1 collector = new LoginPromptV1();
            collector.start();
            collector.executeV2();
            assertEquals(Level.WARN, Logger.getRootLogger().getLevel());

            System.setProperty("collector.debug", "true");
            // start is called again before the second executeV2, as the host calls it before each
            // execution.
            collector.start();
            collector.executeV2();
            assertEquals(Level.DEBUG, Logger.getRootLogger().getLevel());
        } finally {
            System.clearProperty("collector.debug");
            // Drops whatever configuration executeV2 loaded, so the root level set here does not
            // leak into other tests.
            LogManager.resetConfiguration();
        }
    }

}
