package unix.any;

import com.ibm.jacx.AbstractCollector;

import org.apache.log4j.Logger;

/**
 * <p> The UnixCollector class holds the logging helpers shared by the UNIX collectors. </p>
 * <p> UnixCollector extends com.ibm.jacx.AbstractCollector class. </p>
 *
 */
public abstract class UnixCollector extends AbstractCollector {

    /**
     * Logs at debug level that a method was entered.
     *
     * @param logger - the caller's logger
     * @param methodName - name of the method entered
     */
    protected void logMethodEntry(Logger logger, String methodName) {
        if (logger.isDebugEnabled()) {
            logger.debug(methodName + " - entry");
        }
    } // end of logMethodEntry()

    /**
     * Logs at debug level that a method is left.
     *
     * @param logger - the caller's logger
     * @param methodName - name of the method left
     */
    protected void logMethodExit(Logger logger, String methodName) {
        if (logger.isDebugEnabled()) {
            logger.debug(methodName + " - exit");
        }
    } // end of logMethodExit()

    /**
     * Logs at error level, on the logger of the given object's class, the method name and the
     * stack trace of a Throwable.
     *
     * @param e - the Throwable caught
     * @param source - the object whose method caught it
     * @param methodName - name of the method that caught it
     */
    protected void stackTrace(Throwable e, Object source, String methodName) {
        Logger.getLogger(source.getClass()).error(methodName + " - " + stackTraceToString(e));
    } // end of stackTrace()

}   // end of class

// end of UnixCollector.java
