package com.ibm.jacx;

import com.ibm.jac.CollectorV2;
import com.ibm.jac.JACException;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * <p> The AbstractCollector class implements common methods required
 *     by collectors and is meant to be the superclass for every collector. </p>
 * <p> AbstractCollector extends com.ibm.jac.CollectorV2 class. </p>
 *
 */

public abstract class AbstractCollector extends CollectorV2 {
    /** Log file name */
    protected static final String LOG_FILE_NAME  = "Log4j.properties";

    /** Messages: */
    private static final String MSG_LOG4J_INIT_SUCCESS = "Log4J has been successfully initialized.";
    private static final String MSG_INCOMPATIBLE_OS = "Incompatible OS: ";
    protected static final String M_EXECUTE_V2 = "executeV2() - ";
    protected static final String MSG_START_EXEC = "starting execution";
    protected static final String MSG_RELEASE = "Realease: ";
    protected static final String MSG_EXECUTION_ERROR = "Execution of collector instance has failed: ";
    
    /** Common constants */
    protected int RELEASE = 1;
    /**
     * Maps a java os.name value to the name used in compatibility checks; keys equal values, so
     * any os.name not listed maps to null and fails getOsName().
     */
    private static final HashMap OS = new HashMap();
    protected static final String SYSTEM_USR_DIR = System.getProperty("user.dir");
    protected static final String SYSTEM_FILE_SEPARATOR = System.getProperty("file.separator");
    protected static final String HOST_NAME = "host.name";
    protected static final String IP_ADDRESS = "IP_ADDRESS";

    protected static final String DIR_CONFIG = "config";
    protected static final String DIR_SCRIPTS = "scripts";

    protected static final String USR_DIR = "user.dir";
    protected static final String OS_NAME = "os.name";
    protected static final String FILE_SEPARATOR = "file.separator";

    protected static final String ASTERISK = "*";
    protected static final String DOT = ".";
    protected static final String EMPTY = "";
    protected static final String HASH = "#";
    protected static final String SLASH = "/";
    protected static final String COLON = ":";
    protected static final String SEMICOLON = ";";
    protected static final String UNDERSCORE = "_";
    protected static final String COMMA = ",";
    protected static final String BACKSLASH = "\\";
    protected static final String RIGHT_PARENTHESIS = ")";
    protected static final String NEW_LINE = "\n";
    protected static final String PIPE = "|";
    protected static final String QUIT = "quit";

    protected static final String TRUE = "true";
    protected static final String FALSE = "false";
    protected static final String NOT_NULL = "not null";
    
    /*
     * First part of these constants represent the 'operating system' string
     * in java that is returned through the System.getProperty("os.name") method.
     */
    protected static final String OS_SOLARIS = "SunOS";
    protected static final String OS_AIX = "AIX";
    protected static final String OS_LINUX = "Linux";
    
    protected static final String OS_WINNT = "Windows NT";
    protected static final String OS_W2K = "Windows 2000";
    protected static final String OS_WINXP = "Windows XP";
    
    static {
        // keys correspond to java os.name values
        OS.put(AbstractCollector.OS_SOLARIS, AbstractCollector.OS_SOLARIS);
        OS.put(AbstractCollector.OS_AIX, AbstractCollector.OS_AIX);
        OS.put(AbstractCollector.OS_LINUX, AbstractCollector.OS_LINUX);
        
        OS.put(AbstractCollector.OS_W2K, AbstractCollector.OS_W2K);
        OS.put(AbstractCollector.OS_WINNT, AbstractCollector.OS_WINNT);
        OS.put(AbstractCollector.OS_WINXP, AbstractCollector.OS_WINXP);
    }
    
    /**
     * Assigned only when the Log4J configuration file exists; if initLog4j() finds no file this
     * field stays null.
     */
    private static Logger log;
    /**
     * Relative path of the collector's config directory, set by initLog4j(); with class
     * unix.any.LoginPromptV1 and separator "/" it is "/scripts/unix.any.LoginPromptV1/config/".
     */
    protected String configDir;

    /**
     * Start method can be used to initialize variables used by collector execution
     * and it is called every time before starting of collector execution.
     *
     * @throws JACException - if the method encounters an exception condition or error
     */
    public void start() throws JACException {
        // Forces the next execution to run initLog4j() again, so each run rereads the Log4J
        // configuration.
        isNotInitialized = true;
    }

    /**
     * isNotInitialized is set to true every time "start()" collector method is called.
     *
     */
    protected boolean isNotInitialized = true;

    /**
     * <p> Initializes Log4J utility. It is expected that the Log4J configuration file
     * (Log4j.properties) is located in the /scripts/<collector name>/config directory under the
     * user.dir directory. If the Log4J configuration file is found, its
     * contents are used to initialize Log4J. </p>
     *
     * <p> If the collector's debug mode system property "collector.debug" is set to "true",
     * then all loggers will be set to "debug" level. If the collector's debug
     * mode system property is set to anything other than "true", all Log4J configuration will
     * be used per Log4j.properties file. </p>
     *
     */
    protected void initLog4j() {
        // The fully qualified class name is used as one directory name, dots included, so each
        // subclass gets its own config directory.
        configDir = SYSTEM_FILE_SEPARATOR + DIR_SCRIPTS + 
                    SYSTEM_FILE_SEPARATOR + 
                    getClass().getName() + 
                    SYSTEM_FILE_SEPARATOR + DIR_CONFIG +
                    SYSTEM_FILE_SEPARATOR;

        String absoluteFilePath = SYSTEM_USR_DIR + 
                                    configDir + LOG_FILE_NAME;

        File file = new File(absoluteFilePath);

        // When the file is absent Log4J is left untouched, and the debug override below is skipped
        // as well.
        if (file.exists()) {
            try {
                // host.name must be set before configure() so the properties file can refer to it;
                // if the host name lookup throws, configure() is skipped as well.
                setLog4jEnv();
                PropertyConfigurator.configure(absoluteFilePath);
            } catch (Throwable th) {
                // Logging is not yet configured here, so the failure can only go to standard
                // error.
                th.printStackTrace(); // since load of log file failed, no use in calling stackTrace

            }
            // Set all Log4j loggers' level to 'debug'
            if (TRUE.equalsIgnoreCase(System.getProperty("collector.debug", FALSE))) {
                Logger rootLogger = Logger.getRootLogger();
                rootLogger.setLevel(Level.DEBUG);

                // Loggers created after this point do not get DEBUG themselves; only loggers that
                // already exist are changed.
                Enumeration e = LogManager.getCurrentLoggers();
                if (e != null) {
                    while (e.hasMoreElements()) {
                        Logger logger = (Logger)e.nextElement();
                        logger.setLevel(Level.DEBUG);
                    }
                }
            }	 
            log = Logger.getLogger(AbstractCollector.class);

            if (log.isDebugEnabled()) { 
                log.debug(MSG_LOG4J_INIT_SUCCESS);
            }
        }
    } // end of initLog4j()

    
    /**
     * Sets common to all collector required environment properties
     * used in Log4J configuration. 
     * 
     * @throws UnknownHostException - if local host name could not be resolved 
     */
    private void setLog4jEnv() throws UnknownHostException {

        // Throws UnknownHostException when the local host cannot be resolved, which makes
        // initLog4j() skip configuration.
        InetAddress addr = InetAddress.getLocalHost();

        String hostname = addr.getHostName();
        int idx = -1;

        // Remove domain information if such exists.
        if ((idx = hostname.indexOf(AbstractCollector.DOT)) > -1) {
            hostname = hostname.substring(0, idx);												
        }
        System.setProperty(HOST_NAME, hostname);
    } // end of setLog4jEnv()
    
    /**
     * Determines whether collector currently executes on compatible OS. 
     * First, it gets OS name from java property, OS_Name. Then, it obtains 
     * a list compatible OS names, and compares OS name with the latter list. 
     * If there's a match, the OS name is returned. If OS names 
     * do not match, collector rises IOException. 
     * 
     * @return OS name        
     * @throws IOException - if OS is binary incompatible with collector
     */
    protected String getOsName() throws IOException {
        
        boolean isIncompatible = true;
        
        // os is null when os.name is not a key in OS, and then no compatible name can equal it.
        String os = (String) OS.get(System.getProperty(AbstractCollector.OS_NAME));
        String compatibleOS[] = getCompatibleOS();
        
        // An empty compatible list always ends in the IOException below.
        for (int i = 0; i < compatibleOS.length; ++i)
            if (compatibleOS[i].equals(os)) { 
                isIncompatible = false;
                break;
            }
        
        if (isIncompatible)
            throw new IOException(AbstractCollector.MSG_INCOMPATIBLE_OS + os);
        else return os;
    } 
    
    /**
     * <p> Returns current release number for collector. </p>
     *
     * @return RELEASE - collector release number
     */
    public int getReleaseNumber() {
        return RELEASE;
    }   // end of getReleaseNumber()


    /**
     * Returns array of the collector parameters.
     * Parameters are used in collector definition XML file,
     * Example:
     * <param type="Integer" description="Max Line Disks" name="Max Line Disks" required="true">40</param>
     *
     * @return an array of collector's parameters.
     *
     */
    public Vector getParameters() {
        // Returns a new empty Vector on each call, so callers may modify it without affecting
        // other calls.
        return new Vector();
    }


    /**
     * <p> Returns the stack trace for a Throwable. </p>
     *
     * <p> This method creates a <code>StringWriter</code> and uses
     * <code>Throwable</code>'s <code>printStackTrace()</code> method with
     * this <code>StringWriter</code> in order to create a
     * <code>PrintWriter</code> that is returned as a String. </p>
     *
     *
     * @param e - a Throwable from which a stack trace is extracted.
     * @return stack trace of <code>e</code> as a String.
     *
     */
    public String stackTraceToString(Throwable e) {
		// The PrintWriter is never flushed explicitly; the trace is read straight from the
		// StringWriter.
		StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		return sw.toString();
	}   // end of stackTraceToString

}   // end of class

// end of AbstractCollector.java
