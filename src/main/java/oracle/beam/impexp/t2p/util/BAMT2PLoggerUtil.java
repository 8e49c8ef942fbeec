/*
 * Static wrappers that forward messages to the SDK plugin logger, each call tagged with the BAM
 * component constant, so callers need no logger instance of their own.
 */
package oracle.beam.impexp.t2p.util;

import oracle.as.t2p.sdk.util.T2PPluginLogger;

public class BAMT2PLoggerUtil {

	static T2PPluginLogger oLogger;

	static {
		// Runs once when the class is first loaded, so every logging method finds the logger
		// already fetched.
		if (oLogger == null) {
			oLogger = T2PPluginLogger.getPluginLogger();
		}
	}

	public static void logErrorCauseActionMessage(String strErrorMessage,
			String strCauseMessage, String strActionMessage) {
		oLogger.logErrorCauseAction(strErrorMessage, strCauseMessage,
				strActionMessage, BAMT2PConstants.BAM_T2P_BAM);
	}

	public static void logInfoMessage(String strMessage) {
		oLogger.logInfo(strMessage, BAMT2PConstants.BAM_T2P_BAM);
	}

	public static void logTraceMessage(String strMessage) {
		oLogger.logTrace(strMessage, BAMT2PConstants.BAM_T2P_BAM);

	}

	public static void logWarningMessage(String strMessage) {
		oLogger.logInfo(strMessage, BAMT2PConstants.BAM_T2P_BAM);
	}
}
