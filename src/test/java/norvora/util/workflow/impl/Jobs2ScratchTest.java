package norvora.util.workflow.impl;

import static norvora.util.workflow.impl.EngineJobs2Support.*;

import norvora.util.type.DateTime;
import norvora.util.workflow.fact.TaskAdminFactory;
import norvora.util.workflow.intf.TaskAdmin;
import norvora.util.workflow.struct.*;
import norvora.util.internal.workflow.impl.ProcessInstanceWDODataUtil;

import org.junit.jupiter.api.Test;

class Jobs2ScratchTest {

  interface R { Object run() throws Exception; }

  static void t(String name, R r) {
    try {
      Object o = tx(() -> r.run());
      System.out.println("OK   " + name + " -> " + (o == null ? "" : o.toString().replace('\n', ' ')).substring(0, Math.min(300, o == null ? 0 : o.toString().length())));
    } catch (Throwable e) {
      System.out.println("FAIL " + name + " -> " + e);
      e.printStackTrace(System.out);
    }
  }

  @Test
  void smoke() throws Exception {
    EngineJobs2Support.setUp();
    long inst = start(8901L);
    long taskID = task(inst);
    long bad = start(-8901L);
    TaskAdmin ta = TaskAdminFactory.newInstance();
    DateTime from = DateTime.getCurrentDateTime().addTime(-1, 0, 0);
    DateTime to = DateTime.getCurrentDateTime().addTime(48, 0, 0);
    t("read", () -> ta.read(taskID));
    t("readDetails", () -> ta.readDetails(taskID));
    t("readDetailsWithSnapshot", () -> ta.readDetailsWithSnapshot(taskID).subject);
    t("readTaskDetailsWithDueDate", () -> ta.readTaskDetailsWithDueDate(taskID));
    t("readOptimisticLockingVersionNo", () -> ta.readOptimisticLockingVersionNo(taskID).versionNo);
    t("countByUserAndPriority", () -> ta.countByUserAndPriority("alice", "WS7"));
    t("countByUserDueDateAndStatus", () -> ta.countByUserDueDateAndStatus("alice", "WS7", from, to).count);
    t("countReservedByStatus", () -> ta.countReservedByStatus("alice", "WS1").count);
    t("countByUserAndStatus", () -> ta.countByUserAndStatus("alice"));
    t("listReserved cat", () -> ta.listReserved("alice", "", 100, true).taskFullDtlsList.dtls.size());
    t("listReserved prio", () -> ta.listReserved("alice", 100, true, "TP3").taskFullDtlsList.dtls.size());
    t("listReserved", () -> ta.listReserved("alice", 100, true).taskFullDtlsList.dtls.size());
    t("listReserved status", () -> ta.listReserved("alice", 100, "WS1", true).taskFullDtlsList.dtls.size());
    t("listReserved bo", () -> ta.listReserved("alice", 8901L, "BOT1", "WS1", 100, true).taskFullDtlsList.dtls.size());
    t("listReserved bo due", () -> ta.listReserved("alice", 8901L, "BOT1", "WS1", from, to, 100, true).taskFullDtlsList.dtls.size());
    t("listReserved due", () -> ta.listReserved("alice", from, to, 100, true).taskFullDtlsList.dtls.size());
    t("listAssigned", () -> ta.listAssigned(8901L, "BOT1", "WS1", 100, true).taskFullDtlsList.dtls.size());
    t("listAssigned due", () -> ta.listAssigned(8901L, "BOT1", "WS1", from, to, 100, true).taskFullDtlsList.dtls.size());
    t("listAll due", () -> ta.listAll(8901L, "BOT1", from, to, 100, true).taskFullDtlsList.dtls.size());
    t("modifyRestartTime", () -> { ta.modifyRestartTime(taskID, to, ta.read(taskID).versionNo); return ta.read(taskID).restartTime; });
    t("modifyAssignedDateTime", () -> { ta.modifyAssignedDateTime(taskID, from, ta.read(taskID).versionNo); return ta.read(taskID).assignedDateTime; });
    t("modify", () -> { TaskDetailsWithSnapshot d = ta.readDetailsWithSnapshot(taskID); TaskInfo i = ta.read(taskID);
      ta.modify(taskID, i.administrationSID, i.allowForwardInd, i.assignedDateTime, i.category, i.creationTime, i.deadTimeOverInd, i.overflowInd, "TP2", i.reservedBy, i.restartTime, i.status, 5, d.wdoSnapshot, i.versionNo); return ta.read(taskID).subject; });
    t("getAllMessages", () -> FailedMessagesAdmin.getAllMessages().dtls.size());
    t("getMessagesByType", () -> FailedMessagesAdmin.getMessagesByType("MT1").dtls.size());
    ProcessInstanceFullDetails pi = tx(() -> ProcessInstanceAdmin.readProcessInstance(key(bad)));
    t("getMessagesForProcess", () -> FailedMessagesAdmin.getMessagesForProcess(pi.processID, 1).dtls.size());
    t("readProcessInstance", () -> pi.activity.size() + " " + pi.data.size() + " " + pi.processDisplayName);
    t("readActivityInstance", () -> { ActivityInstanceID a = new ActivityInstanceID(); a.activityInstanceID = activity(inst, kReview).activityInstanceID; return ProcessInstanceAdmin.readActivityInstance(a); });
    t("graph", () -> ProcessInstanceAdmin.getInstanceGraph(key(inst)).workflowGraphXML);
    t("search all statuses", () -> { ProcessInstanceSearchByProcessDetailsKey k = new ProcessInstanceSearchByProcessDetailsKey(); k.processInstanceID = inst; return ProcessInstanceAdmin.searchByProcessDetails(k, 10).dtls.dtls.size(); });
    t("search dates", () -> { ProcessInstanceSearchByProcessDetailsKey k = new ProcessInstanceSearchByProcessDetailsKey(); k.processName = kProcess; k.fromDate = from; k.toDate = to; return ProcessInstanceAdmin.searchByProcessDetails(k, 1000).dtls.dtls.size(); });
    t("retryMessagesForProcess", () -> { FailedMessagesAdmin.retryMessagesForProcess(pi.processID, 1); return null; });
    run();
    t("discardMessagesForProcess", () -> { FailedMessagesAdmin.discardMessagesForProcess(pi.processID, 1); return null; });
    t("status bad", () -> ProcessInstanceAdmin.readProcessInstance(key(bad)).status);
    ProcessDefinitionKey pdk = new ProcessDefinitionKey(); pdk.processID = pi.processID; pdk.processVersion = 1;
    t("suspendAll", () -> { ProcessInstanceAdmin.suspendAllProcessInstances(pdk); return ProcessInstanceAdmin.readProcessInstance(key(inst)).status; });
    t("resumeAll", () -> { ProcessInstanceAdmin.resumeAllProcessInstances(pdk); return ProcessInstanceAdmin.readProcessInstance(key(inst)).status; });
    t("abortAll", () -> { ProcessInstanceAdmin.abortAllProcessInstances(pdk); return ProcessInstanceAdmin.readProcessInstance(key(inst)).status; });
  }
}
