package unix.any;

import com.ibm.jac.CollectorV2;
import com.ibm.jac.Message;
import com.ibm.jacx.AbstractCollector;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Types;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * <p> The LoginPromptV1 class collects login prompt text information for local and remote logins.
 *
 * <p> For Solaris there is also a default prompt located in /etc/issue. It is asigned to every
 * table column. The BANNER text from /etc/default/telnetd is prepended to the /etc/issue text
 * in the telnet column.
 * 
 */
public class LoginPromptV1 extends UnixCollector {

    /* Collector specific constants */
    private static final int RELEASE = 5;  
    /**
     * Static and created when the class loads, so it exists even if initLog4j() never finds a
     * configuration file.
     */
    private static Logger log = Logger.getLogger(LoginPromptV1.class);
    private static final String[] TABLENAME = {"UNIX_LOGINPROMPT_V1"};
    private static final String DESCRIPTION = "Description: Returns the text of the Local " +
        "and Remote login prompt.";

    /**
     * "HP-UX" is not a key of the superclass OS map, so getOsName() would reject it; executeV2()
     * compares os.name directly instead.
     */
    private static final String[] COMPATIBLE_OS = {
        AbstractCollector.OS_AIX,
        "HP-UX",
        AbstractCollector.OS_LINUX,
        AbstractCollector.OS_SOLARIS};

    /**
     * Row i describes table TABLENAME[i]; both arrays must have the same length and order.
     */
    private static final CollectorTable.Column TABLE_DEFINITION[][] = {
        {new CollectorTable.Column("LOCAL_LOGIN_TEXT",  Types.VARCHAR,  4096),
            new CollectorTable.Column("TELNET_TEXT", Types.VARCHAR, 4096),
            new CollectorTable.Column("RLOGIN_TEXT", Types.VARCHAR, 4096)}
    };

    private final String COLLECTOR_NAME = getClass().getName();
    private static final String COMMON_MESSAGE_CATALOG = "com.ibm.jac.msg.CollectorMessages";
    private static final String EXECUTE_METHOD_NAME = "executeV2()"; 
    private static final String GET_LINUX_LOGIN_PROMPTS_METHOD_NAME = "getLinuxLoginPrompts()"; 
    private static final String GET_AIX_LOGIN_PROMPTS_METHOD_NAME = "getAixLoginPrompts()";   
    private static final String GET_SOLARIS_LOGIN_PROMPTS_METHOD_NAME = "getSolarisLoginPrompts()";
    private static final String GET_HP_LOGIN_PROMPTS_METHOD_NAME = "getHPLoginPrompts()"; 
    private static final String GET_LOGIN_TEXT_METHOD_NAME = "getLoginText()";

    /** 
     * Returns array of strings of the collector compatible OS names. 
     * Possible values for OS names: AIX, HP-UX, Linux, SunOS.
     * 
     * @return an array of compatible OS names
     *
     */
   public String[] getCompatibleOS() {
       // Returns the shared array itself, so a caller that changes its elements changes it for
       // every instance.
       return COMPATIBLE_OS;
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
     * <p> Returns description of the collector </p>
     *
     * @return description - collector description 
     */
    public String getDescription() {
        return DESCRIPTION;
    } 
	
	/**
     * <p> Returns a vector of collector parameters </p>
     *
     * @return parameters - collector parameters 
     */
    public Vector getParameters() {
        return new Vector();
    } 

    /**
     * Returns an array which has one element for each table that will
     * be populated by the collector and describes
     * these tables for the framework, e.g. number of columns and columns layout.
     *
     * @see CollectorV2.CollectorTable
     *
     * @return an array containing all the tables the collector will populate
     */
    public CollectorTable[] getTables() {

        // Builds new table objects on each call; executeV2() reads its column headers from these.
        CollectorTable[] tables = new CollectorTable[TABLENAME.length];

        for (int i = 0; i < TABLENAME.length; i++) {

            tables[i] = new CollectorTable(TABLENAME[i]);

            for (int j = 0; j < TABLE_DEFINITION[i].length; j++) {

                tables[i].addColumn(TABLE_DEFINITION[i][j]);
            }
        }
        return tables;
    }


    /**
     * Executes the collector.
     * <p> Initializes Log4J. </p>
     * <p> Creates Message[] array where the gathered data will be kept. Each array element of type Message
     * corresponds to a table which has the same name. </p>
     * <p> Extracts each table's definition from table's CollectorColumn[] array and initializes vector
     * of columns vectors. </p>
     * <p> Source of the data is platform dependent configuration files. Data columns relevant to the
     * platform are filled in and columns that are not relevant are not filled in. </p>
     * 
     * @return Message[] an array of Messages each of which represent a DataTable to be built for UI 
     * 
     **/
    public Message[] executeV2() {

        // Log4j initialization
        if (isNotInitialized) {
            // isNotInitialized is never cleared, so Log4J is initialized again on every execution.
            initLog4j();
        }

        if (log.isDebugEnabled()) {
            log.debug(COLLECTOR_NAME + DOT + " " + "Release: " + getReleaseNumber());            
        }
        logMethodEntry(log, EXECUTE_METHOD_NAME);

        // create message array to hold the relevant table
        Message[] stats = new Message[TABLENAME.length];
        Vector[] columns = new Vector[TABLENAME.length];
        CollectorTable[] tables = getTables();

        for (int i = 0; i < TABLENAME.length; i++) {
            stats[i] = new Message(TABLENAME[i]);
            columns[i] = tables[i].getColumns();

            // add column headers
            String[] headers = new String[columns[i].size()];
            for (int j = 0; j < columns[i].size(); j++) {
               headers[j] = ((CollectorTable.Column)columns[i].elementAt(j)).getName();
            }
            // The header row is added first, before any data row, on every path that returns
            // stats.
            stats[i].getDataVector().addElement(headers);
        }

        try {
            // Each platform method fills columns by index: 0 local login, 1 telnet, 2 rlogin.
            int iColumnSize = columns[0].size(); // to get a number of columns in table UNIX_LOGINPROMPT_V1
            Object oRecords[] = new Object[iColumnSize];

            // to separate platform specific code
            String osName = System.getProperty(OS_NAME);
            log.debug(EXECUTE_METHOD_NAME + " - OS name: " + osName);
            
            // An OS not listed here leaves oRecords as an all-null array of the right size, which
            // is still added as a row.
            if (osName.equalsIgnoreCase(AbstractCollector.OS_LINUX)) {
                oRecords = getLinuxLoginPrompts(iColumnSize);
            }
            else if (osName.equalsIgnoreCase(AbstractCollector.OS_AIX)) 
                oRecords = getAixLoginPrompts(iColumnSize);
            else if (osName.equalsIgnoreCase(AbstractCollector.OS_SOLARIS))
                oRecords = getSolarisLoginPrompts(iColumnSize);
            else if (osName.equalsIgnoreCase("HP-UX"))
                oRecords = getHPLoginPrompts(iColumnSize);
            
            // The platform methods return null when no text was found, giving a table with headers
            // only.
            if (oRecords == null) {
                return stats; // empty message
            }

            stats[0].getDataVector().addElement(oRecords);            
        }
        catch (Exception e) {

            // Any exception, including a NullPointerException from an unset os.name, replaces the
            // whole result with a single error message.
            stackTrace(e, this, EXECUTE_METHOD_NAME);
            return new Message[] {
                errorMessage("HCVHC0000E", COMMON_MESSAGE_CATALOG,
                "The {0} collector encountered an exception in the {1} method. The following exception was not handled: {2}.",
                    new Object[] {COLLECTOR_NAME, EXECUTE_METHOD_NAME, e.getClass().getName()})};    
        } finally {  // for logMethodExit()
            // Runs on every path, including the early return of headers only.
            logMethodExit(log, EXECUTE_METHOD_NAME);
        }
        return stats;
    } // end of executeV2()


    /**
     * Gets prompts of local and remote login for Linux.
     * 
     * @param iColSize specifies number of columns in the data table
     * @retuns Object[] an array of corresponding data columns
     */
    private Object[] getLinuxLoginPrompts(int iColSize) {

        final String LOCAL_LINUX_FILE = "/etc/issue";
        final String TELNET_LINUX_FILE = "/etc/issue.net";
        Object[] oRecords = null;

        logMethodEntry(log, GET_LINUX_LOGIN_PROMPTS_METHOD_NAME);   
        
        // gather local prompt text
        String loginText = getLoginText(LOCAL_LINUX_FILE);
        log.debug(GET_LINUX_LOGIN_PROMPTS_METHOD_NAME + " - loginText = " + loginText);
        
        if (loginText != null) {  
            // The array is created only once some text has been found, so null means neither file
            // gave any text.
            oRecords = new Object[iColSize];  // new array of records
            oRecords[0] = loginText;
        }

        // gather prompt text for telnet remote login service
        String telnetText = getLoginText(TELNET_LINUX_FILE);
        log.debug(GET_LINUX_LOGIN_PROMPTS_METHOD_NAME + " - telnetText = " + telnetText);
        
        if (telnetText != null) {  
            if (oRecords == null) 
                oRecords = new Object[iColSize]; 
            
            // Linux has no rlogin source here, so column 2 is always left null.
            oRecords[1] = telnetText;
        }
        
        logMethodExit(log, GET_LINUX_LOGIN_PROMPTS_METHOD_NAME);

        return oRecords;
        
    } // end of getLinuxLoginPrompts(int)


    /**
     * Gets prompts of local and remote login for AIX.
     * 
     * @param iColSize specifies number of columns in the data table
     * @returns Object[] an array of corresponding data columns
     */
    private Object[] getAixLoginPrompts(int iColSize) {

        File file = null;               
        String line = null;
        BufferedReader input = null;
        Object[] oRecords = new Object[iColSize];
        final String AIX_FILE = "/etc/security/login.cfg";
        final String REQ_ENTRY = "herald";  
        StringTokenizer st;

        logMethodEntry(log, GET_AIX_LOGIN_PROMPTS_METHOD_NAME);   
        
        try {   
            file = new File(AIX_FILE);

            if (file.exists()) {

                // create BufferedReader stream to read local and remote prompts
                input = new BufferedReader(new FileReader(file));   
                
                // since herald keyword is expected only in the default session of the file
                boolean isDefaultSession = false;
                // Holds the token count taken before nextToken() is called; countTokens() shrinks
                // as tokens are consumed.
                int iTokenCount = 0;

                while ((line = input.readLine()) != null) {
                    // skip comments, empty and default sessions lines
                    log.debug(GET_AIX_LOGIN_PROMPTS_METHOD_NAME + " - Line: " + line);
                    line = line.trim();

                    if (line.length() == 0)  // skip blank lines
                        continue;

                    // skip comment lines (lines that begin with a # and *)
                    if (line.startsWith(HASH) || line.startsWith(ASTERISK)) {
                        continue;
                    }

                    // parse relevant line when default section is found
                    if (isDefaultSession && line.indexOf(REQ_ENTRY) != -1)  {

                        // AIX entry is in the following format: 
                        // herald = <herald_text>        

                        st = new StringTokenizer(line, NEW_LINE + "=");
                        iTokenCount = st.countTokens();
                        String attribute = st.nextToken();
                        log.debug(GET_AIX_LOGIN_PROMPTS_METHOD_NAME + " - attribute = " + attribute);

                        // check whether attribute line starts with a letter
                        if (!Character.isLetter(attribute.charAt(0))) {
                        logMessage("HCVHC0028W", COMMON_MESSAGE_CATALOG, 
                            "An entry that is not valid was found in the file {0}. The unrecognized entry is: {1}.", 
                            new Object[] {AIX_FILE, line}); 
                        return null;
                        }

                        if (!REQ_ENTRY.equalsIgnoreCase(attribute.trim())) // line does not contain required entry
                            continue;

                        // "herald =" with no value gives a single token and is rejected.
                        if (iTokenCount < 2) {

                            logMessage("HCVHC0028W", COMMON_MESSAGE_CATALOG, 
                                "An entry that is not valid was found in the file {0}. The unrecognized entry is: {1}.", 
                                new Object[] {AIX_FILE, line}); 
                            return null;
                        }
                        
                        // Only the text up to the next "=" is kept, so a herald containing "=" is
                        // cut short. The same text fills the local and telnet columns, and rlogin
                        // stays null.
                        oRecords[0] = st.nextToken();
                        oRecords[1] = oRecords[0];
                        return oRecords;
                    }

                    // check for default section name (ex. :local:default:)
                    if (!isDefaultSession && line.startsWith("default:"))
                        isDefaultSession = true;
                }       
               
            } else {  // no file ....
                logMessage("HCVHC0011W", COMMON_MESSAGE_CATALOG, "File {0} does not exist.", 
                    new Object[] {AIX_FILE});
                return null;
            }

            // required entry was not found in the file
            logMessage("HCVHC0035W", COMMON_MESSAGE_CATALOG, 
                "The file {0} exists but does not contain the required entry: {1}.", 
                new Object[] {AIX_FILE, REQ_ENTRY});
            return null;

        } catch (FileNotFoundException e1) {

            logMessage("HCVHC0022W", COMMON_MESSAGE_CATALOG, 
                "An error occurred opening the file {0}.", 
                new Object[] {AIX_FILE});        
            return null;        // close after file was not found
            
        } catch (IOException e2) {

            logMessage("HCVHC0023W", COMMON_MESSAGE_CATALOG, 
                "An error occurred reading the file {0}.", 
                new Object[] {AIX_FILE});    
            return null;        // close after file was not read
            
        } finally {  // for logMethodExit()
            logMethodExit(log, GET_AIX_LOGIN_PROMPTS_METHOD_NAME);
            //close streams, don't worry if they are already closed
            if (input != null) {
                try { input.close(); } catch (Exception e) {}
            }
        }
    } // end of getAixLoginPrompts(int)


    /**
     * Gets prompts of local and remote login for Solaris.
     * 
     * @param iColSize specifies number of columns in the data table
     * @returns Object[] an array of corresponding data columns
     */
    private Object[] getSolarisLoginPrompts(int iColSize) {
        
        final String DEFAULT_SOLARIS_FILE = "/etc/issue";
        final String SOLARIS_SERVICE_FILE = "/etc/default/telnetd";
        final String REQ_ENTRY = "BANNER=";
        Object[] oRecords = new Object[iColSize];

        // the /etc/issue text, if present, is filled in all table columns
        boolean isIssueFileExist = false;

        logMethodEntry(log, GET_SOLARIS_LOGIN_PROMPTS_METHOD_NAME);   

        String loginText = getLoginText(DEFAULT_SOLARIS_FILE);
        log.debug(GET_SOLARIS_LOGIN_PROMPTS_METHOD_NAME + " - loginText = " + loginText);

        if (loginText != null) {
            oRecords[0] = loginText;
            // Column 1 gets the telnet banner added in front of this text further down.
            oRecords[1] = loginText;    // to be concatenated with text from the specific file
            oRecords[2] = loginText;
            isIssueFileExist = true;
        }


        File file = null;               
        String line = null;
        StringTokenizer st;
        BufferedReader input = null;

        // gather telnet banner
        try {   
            file = new File(SOLARIS_SERVICE_FILE);

            if (file.exists()) {

                // create BufferedReader stream to read the telnet banner
                input = new BufferedReader(new FileReader(file));

                while ((line = input.readLine()) != null) {
                    log.debug(GET_SOLARIS_LOGIN_PROMPTS_METHOD_NAME + " - Line: " + line);
                    line = line.trim();

                    if (line.length() == 0)  // skip blank lines
                        continue;

                    // skip comments
                    if (line.startsWith(HASH))
                        continue;

                    // entry name is compared case-insensitively
                    if (line.toUpperCase().startsWith(REQ_ENTRY)) {
                        // Solaris entry is in the following format: "BANNER=<banner_text>"
                        st = new StringTokenizer(line, NEW_LINE + "=");

                        // token count is not less then 2 (BANNER= and <banner_text>)
                        if (st.countTokens() < 2) {                  
                            logMessage("HCVHC0028W", COMMON_MESSAGE_CATALOG, 
                                "An entry that is not valid was found in the file {0}. The unrecognized entry is: {1}.", 
                                new Object[] {SOLARIS_SERVICE_FILE, line}); 
                            if (isIssueFileExist) {
                                return oRecords;    // return with text from /etc/issue
                            }
                            else {
                                return null;
                            }
                        }

                        st.nextToken();

                        if (isIssueFileExist) {
                            // The banner is put directly in front of the issue text with no
                            // separator, for example "Hi" and "Welcome" become "HiWelcome".
                            oRecords[1] = st.nextToken() + oRecords[1];
                        }
                        else {
                            oRecords[1] = st.nextToken();
                        }

                        // Only the first BANNER line counts; any later ones are ignored.
                        return oRecords;
                    } // if (line.toUpperCase().startsWith(REQ_ENTRY))
                } // while ((line = input.readLine()) != null)

                // required entry was not found in the file
                logMessage("HCVHC0035W", COMMON_MESSAGE_CATALOG, 
                    "The file {0} exists but does not contain the required entry: {1}.", 
                    new Object[] {SOLARIS_SERVICE_FILE, REQ_ENTRY});
                // Each failure to get a banner still returns the /etc/issue text when that file
                // had data, and null only when both sources failed.
                if (isIssueFileExist) {
                    return oRecords;    // return with text from /etc/issue
                }
                else
                    return null;

            } else {  // no file ...
                logMessage("HCVHC0011W", COMMON_MESSAGE_CATALOG, "File {0} does not exist.", 
                    new Object[] {SOLARIS_SERVICE_FILE});

                if (isIssueFileExist) {
                    return oRecords;    // return with text from /etc/issue
                }
                else
                    return null;
            }
        } catch (FileNotFoundException e1) {

            logMessage("HCVHC0022W", COMMON_MESSAGE_CATALOG, 
                "An error occurred opening the file {0}.", 
                new Object[] {SOLARIS_SERVICE_FILE});        
            
            if (isIssueFileExist) {
                return oRecords;    // return with text from /etc/issue
            }
            else
                return null;
        } catch (IOException e2) {

            logMessage("HCVHC0023W", COMMON_MESSAGE_CATALOG, 
                "An error occurred reading the file {0}.", 
                new Object[] {SOLARIS_SERVICE_FILE});               
            
            if (isIssueFileExist) {
                return oRecords;    // return with text from /etc/issue
            }
            else
                return null;
        } finally {  // for logMethodExit()
            logMethodExit(log, GET_SOLARIS_LOGIN_PROMPTS_METHOD_NAME);
            // close streams
            if (input != null) {
                try { input.close(); } catch (Exception e) {}    
            }         
        }
    } // end of getSolarisLoginPrompts(int)


    /**
     * Gets prompts of local and remote login for HP-UX.
     * 
     * @param iColSize specifies number of columns in the data table
     * @return Object[] an array of corresponding data columns
     */
    private Object[] getHPLoginPrompts(int iColSize) {

        final String LOCAL_HP_FILE = "/etc/issue";
        final String REMOTE_HP_FILE = "/etc/inetd.conf";
        final String REQ_ENTRY1 = "telnetd";
        final String REQ_ENTRY2 = "rlogind";

        Object[] oRecords = null;

        File file = null;               
        String line = null;
        StringTokenizer st;
        BufferedReader input = null;

        logMethodEntry(log, GET_HP_LOGIN_PROMPTS_METHOD_NAME);   
        
        String loginText = getLoginText(LOCAL_HP_FILE);
        log.debug(GET_HP_LOGIN_PROMPTS_METHOD_NAME + " - loginText: " + loginText);
        
        if (loginText != null) {
            oRecords = new Object[iColSize];
            oRecords[0] = loginText;    // assign first column in the row
        }

        // gather remote prompts from inetd.conf: remote shell and telnet
        try {   
            file = new File(REMOTE_HP_FILE);

            if (file.exists()) {

                //create BufferedReader to read remote login prompts
                input = new BufferedReader(new FileReader(file));

                // set when the corresponding prompt has been found
                boolean isTelnetPresent = false;
                boolean isRloginPresent = false;
        
                while ((line = input.readLine()) != null) {
                    log.debug(GET_HP_LOGIN_PROMPTS_METHOD_NAME + " - Line: " + line);
                    line = line.trim();

                    // skip empty lines and comments
                    if (line.length() == 0)
                        continue;

                    // skip comments
                    if (line.startsWith(HASH))
                        continue;

                    // stop once both telnet and rlogin prompts were found
                    if (isTelnetPresent && isRloginPresent)
                        break;

                    // "login" is the usual inetd service name for rlogin; "telnet" and "login" are
                    // only prefixes and do not match exactly.
                    if (line.startsWith("telnet") || line.startsWith("login")) {

                        st = new StringTokenizer(line, " " + NEW_LINE);
                        // Lines with fewer than 7 tokens are logged, but lines with 7 or 8 tokens
                        // are skipped silently by the next check.
                        if (st.countTokens() < 7) {   // number of tokens should be at least 7 to get the Args column

                            logMessage("HCVHC0028W", COMMON_MESSAGE_CATALOG, 
                                "An entry that is not valid was found in the file {0}. The unrecognized entry is: {1}.", 
                                new Object[] {REMOTE_HP_FILE, line}); 

                            continue;
                        }
                        
                        // Needs at least 9 tokens: 6 skipped fields, the daemon name, the option,
                        // and the banner file path.
                        if (st.countTokens() < 9)       // number of tokens should be at least 9 to get Args
                            continue;

                        // skip columns: Service Name, Socket Type, Proto, Flags, User Name ...
                        st.nextToken();
                        st.nextToken();
                        st.nextToken();
                        st.nextToken();
                        st.nextToken();
                        st.nextToken();

                        // get Service and Args values
                        String service = st.nextToken().trim();
                        String argument = st.nextToken().trim();

                        // check the service name and 1st argument 
                        if (service.equals(REQ_ENTRY1) && argument.equalsIgnoreCase("-B")) {
                            // retrieve telnet text, should be third argument
                            String telnetText = getLoginText(st.nextToken().trim());
                            log.debug(GET_HP_LOGIN_PROMPTS_METHOD_NAME + " - telnetText = " + telnetText);
                            
                            if (telnetText != null) {
                                if (oRecords == null) {
                                    oRecords = new Object[iColSize];
                                }
                                oRecords[1] = telnetText;
                                isTelnetPresent = true;
                            }
                        }    // if (service.equals(REQ_ENTRY1) && argument.equalsIgnoreCase("-B"))
                        else if (service.equals(REQ_ENTRY2) && argument.equalsIgnoreCase("-B")) {
                            // retrieve rlogin text, should be third argument
                            String rloginText = getLoginText(st.nextToken().trim());
                            log.debug(GET_HP_LOGIN_PROMPTS_METHOD_NAME + " - rloginText = " + rloginText);
                            
                            if (rloginText != null){ 
                                if (oRecords == null) {
                                    oRecords = new Object[iColSize];
                                }
                                oRecords[2] = rloginText;
                                isRloginPresent = true;
                            }
                        } // else if (service.equals(REQ_ENTRY2) && argument.equalsIgnoreCase("-B"))

                    } // if (line.startsWith("telnet") || line.startsWith("login"))
                } // while ((line = input.readLine()) != null)
                

                // check that which of the entries were not found
                if (!isTelnetPresent)  // line does not contain required telnetd entry
                    logMessage("HCVHC0035W", COMMON_MESSAGE_CATALOG, 
                        "The file {0} exists but does not contain the required entry: {1}.", 
                        new Object[] {REMOTE_HP_FILE, REQ_ENTRY1});

                if (!isRloginPresent)  // line does not contain required rlogind entry
                    logMessage("HCVHC0035W", COMMON_MESSAGE_CATALOG, 
                        "The file {0} exists but does not contain the required entry: {1}.", 
                        new Object[] {REMOTE_HP_FILE, REQ_ENTRY2});

                // May be null when neither /etc/issue nor any banner file gave text, which makes
                // executeV2() add no data row.
                return oRecords;

            } else {  // no file ...
                logMessage("HCVHC0011W", COMMON_MESSAGE_CATALOG, 
                    "File {0} does not exist.", new Object[] {REMOTE_HP_FILE});
                return oRecords;
            }

        } catch (FileNotFoundException e1) {

            logMessage("HCVHC0022W", COMMON_MESSAGE_CATALOG, 
                "An error occurred opening the file {0}.", 
                new Object[] {REMOTE_HP_FILE});        
            return oRecords;
        } catch (IOException e2) {
            
            logMessage("HCVHC0023W", COMMON_MESSAGE_CATALOG, 
                "An error occurred reading the file {0}.", 
                new Object[] {REMOTE_HP_FILE});            
            return oRecords;
        } finally {  // for logMethodExit()
            logMethodExit(log, GET_HP_LOGIN_PROMPTS_METHOD_NAME);
            // close streams
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {}
            }  
        }
    } // end of getHPLoginPrompts(int)


    /**
     * Gets login text. Processes both NIX 'issue' and 'issue.net' files.
     * 
     * @param String szFileName specifies issue file name
     * @retuns String which corresponds to login text from the file specified 
     *            by szFilename, otherwise returns null
     */
    private String getLoginText(String szFileName) {

        File file = null;               
        String line = null;
        BufferedReader input = null;
        // Lines are joined with one space, for example "Welcome" and "to host" become "Welcome to
        // host" once the final trim is done.
        StringBuffer sb = null;

        logMethodEntry(log, GET_LOGIN_TEXT_METHOD_NAME); 
        
        try {   
            file = new File(szFileName);

            if (!file.exists()) {
                logMessage("HCVHC0011W", COMMON_MESSAGE_CATALOG, "File {0} does not exist.", 
                    new Object[] {szFileName});
                return null;
            }

            // create BufferedReader to read prompt
            input = new BufferedReader(new FileReader(file)); 

            sb = new StringBuffer();

            while ((line = input.readLine()) != null) {                
                // skip comments and blank lines
                log.debug(GET_LOGIN_TEXT_METHOD_NAME +  " - Line: " + line);
                // Leading and trailing spaces on each line are lost, so indentation and blank-line
                // layout in the file are not kept.
                line = line.trim();

                if (line.length() == 0)  // skip blank lines
                    continue;

                if (line.startsWith(HASH))
                    continue;

                // concatenate lines (ommit end-of-line characters)
                sb.append(line).append(" ");
                log.debug(GET_LOGIN_TEXT_METHOD_NAME +  " - String Buffer contain: " + sb.toString());
            }

            // Non-empty here means at least one line was kept, because each kept line adds at
            // least one character and a space.
            if (!sb.toString().equals(EMPTY))
                return sb.toString().trim();
            
            // no valid data was found in the file
            logMessage("HCVHC0029W", COMMON_MESSAGE_CATALOG, 
                "The file {0} exists but does not contain any valid data.", 
                new Object[] {szFileName});
            // A file that has only blank lines and # comments counts as having no data, the same
            // as a missing file.
            return null;
        } catch (FileNotFoundException e1) {
            
            logMessage("HCVHC0022W", COMMON_MESSAGE_CATALOG, 
                "An error occurred opening the file {0}.", new Object[] {szFileName});        
            return null;
        } catch (IOException e2) {

            logMessage("HCVHC0023W", COMMON_MESSAGE_CATALOG, 
                "An error occurred reading the file {0}.", new Object[] {szFileName});            
            return null;
        } finally {  // for logMethodExit()
            logMethodExit(log, GET_LOGIN_TEXT_METHOD_NAME);
            //close streams, don't worry if they are already closed
            if (input != null) {
                try { input.close(); } catch (Exception e) {}
            }
        }
    } // end of getLoginText(String)

} // end of LoginPromptV1
