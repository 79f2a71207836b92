/*
 * Code table values used by workflow task handling, grouped as nested interfaces for task status,
 * task priority and task change type.
 */
package norvora.util.internal.workflow.impl;

/**
 * Internal class
 */

public interface AppCodeTableConstants {

  public interface TASKSTATUS {

    static final String kNOTSTARTED = "WS1";

    static final String kCOMPLETED = "WS3";

    static final String kDEFERRED = "WS6";

    static final String kCLOSED = "WS7";

  }

  public interface TASKPRIORITY {

    static final String kNORMAL = "TP2";
  }

  /**
   * kCLOSED here is separate from TASKSTATUS.kCLOSED and has a different code.
   */
  public interface TASKCHANGETYPE {

    static final String kREALLOCATION = "TCT1";

    static final String kCOMMENTADDED = "TCT8";

    static final String kCLOSED = "TCT11";

    static final String kCREATED = "TCT15";

    static final String kALLOCATIONFAILED = "TCT16";

    static final String kDEADLINEEXPIRED = "TCT18";

  }

}
