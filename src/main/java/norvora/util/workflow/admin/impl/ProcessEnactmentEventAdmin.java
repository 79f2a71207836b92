/*
 * Lists the events that start a given process, each as its class, its type and a dotted class.type
 * string. It reads the process through ProcessAdmin.readProcess to get its name, then queries the
 * enactment event records keyed by that name. When no records match, the returned list carries one
 * informational message naming the process's display name instead of throwing.
 */
package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.ProcEnactmentEvtFactory;
import norvora.util.internal.workflow.intf.ProcEnactmentEvt;
import norvora.util.internal.workflow.struct.ProcEnactmentEvtDtls;
import norvora.util.internal.workflow.struct.ProcEnactmentEvtDtlsList;
import norvora.util.internal.workflow.struct.ProcessToStartKey;
import norvora.util.message.WORKFLOW;
import norvora.util.workflow.struct.InformationalMessage;
import norvora.util.workflow.struct.ProcessEventClassTypeDetails;
import norvora.util.workflow.struct.ProcessEventClassTypeDetailsList;
import norvora.util.workflow.struct.ProcessFullDetails;
import norvora.util.workflow.struct.ProcessVersionDetails;

import java.util.ArrayList;
import java.util.List;

/** Administration facilities for process enactment event.
 */
public final class ProcessEnactmentEventAdmin {

  /** Prevent external instantiation. */
  private ProcessEnactmentEventAdmin() {

  }

  /**
   * Returns all the process enactments event class and type (in dotted form)
   * for a given process meta data version.
   *
   * @param processVersionDetails
   *          Identifies the current process meta data version.
   * @return The event class and type.
   */
  public static ProcessEventClassTypeDetailsList getAllProcessEnactmentsForProcess(
    final ProcessVersionDetails processVersionDetails)
    throws AppException, InformationalException {

    // Read the process, then the enactment events that start it.
    ProcessVersionDetails processVersionDetailsInf =
      new ProcessVersionDetails();

    // Only the ID and version number are copied into a fresh struct, so nothing else from the
    // caller's struct reaches readProcess.
    processVersionDetailsInf.processID = processVersionDetails.processID;
    processVersionDetailsInf.processVersionNo =
      processVersionDetails.processVersionNo;

    ProcessFullDetails processFullDetails =
      ProcessAdmin.readProcess(processVersionDetailsInf);

    ProcessEventClassTypeDetailsList processEventClassTypeDetailsList =
      new ProcessEventClassTypeDetailsList();

    ProcEnactmentEvt procEnactmentEvtObj =
      ProcEnactmentEvtFactory.newInstance();

    ProcessToStartKey processToStartKey = new ProcessToStartKey();
    // The lookup key holds just the process name, so the version number only matters for reading
    // the process itself.
    processToStartKey.processToStart = processFullDetails.name;

    ProcEnactmentEvtDtlsList procEnactmentEvtDtlsList =
      procEnactmentEvtObj.readByProcessToStart(processToStartKey);

    int eventListSize = procEnactmentEvtDtlsList.dtls.size();

    for (int j = 0; j < eventListSize; j++) {
      ProcessEventClassTypeDetails processEventClassTypeDetailsInf =
        new ProcessEventClassTypeDetails();

      ProcEnactmentEvtDtls procEnactmentEvtDtls =
        procEnactmentEvtDtlsList.dtls.get(j);

      processEventClassTypeDetailsInf.eventClass =
        procEnactmentEvtDtls.eventClass;
      processEventClassTypeDetailsInf.eventType =
        procEnactmentEvtDtls.eventType;
      // For example, event class "A" and type "B" give "A.B"; the dot is added even when either
      // part is empty.
      processEventClassTypeDetailsInf.eventClassType =
        procEnactmentEvtDtls.eventClass + "."
          + procEnactmentEvtDtls.eventType;

      processEventClassTypeDetailsList.dtls.add(processEventClassTypeDetailsInf);
    }

    // Check for empty list
    if (procEnactmentEvtDtlsList.dtls.isEmpty()) {

      // The process display name is the single argument of the message.
      List<String> argList = new ArrayList<String>();
      argList.add(processFullDetails.displayName);

      // assemble informational message
      InformationalMessage messageInf =
        AdminUtil
          .assembleInformational(
            WORKFLOW.INFO_ID_WORKFLOW_PROCESS_NOT_ENACTED_BY_ANY_EVENTS,
            "", argList);

      // Only the message text is copied into a new InformationalMessage before it is added to the
      // result's message list.
      InformationalMessage message = new InformationalMessage();
      message.message = messageInf.message;

      processEventClassTypeDetailsList.message.dtls.add(message);

    }

    return processEventClassTypeDetailsList;
  }
}
