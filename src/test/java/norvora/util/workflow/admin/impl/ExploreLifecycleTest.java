package norvora.util.workflow.admin.impl;

import static norvora.util.workflow.admin.impl.AdminTestSupportLifecycle.*;

import norvora.util.workflow.struct.*;
import org.junit.jupiter.api.Test;

class ExploreLifecycleTest {

  @Test
  void explore() throws Exception {
    String name = uniqueName("Explore");
    ProcessVersionDetails v1 = createProcess(name);
    System.out.println("created " + v1.processID + " v" + v1.processVersionNo);
    ProcessFullDetails full = inTransaction(() -> ProcessAdmin.readProcess(v1));
    System.out.println("read " + full.name + " " + full.displayName + " " + full.startProcessSplitType + " " + full.endProcessJoinType + " vno=" + full.versionNo + " cat=" + full.category + " desc=" + full.description);
    ProcessDetailsforModify m = inTransaction(() -> ProcessAdmin.readProcessforModify(v1));
    ProcessModifyDetails md = new ProcessModifyDetails();
    md.processID = v1.processID; md.processVersionNo = 1; md.category = "PC1"; md.description = "desc";
    md.documentation = "doc"; md.versionNo = m.versionNo; md.displayName = name + " changed";
    md.startProcessSplitType = "ST2"; md.endProcessJoinType = "JT2";
    inTransaction(() -> ProcessAdmin.modifyProcess(md));
    full = inTransaction(() -> ProcessAdmin.readProcess(v1));
    System.out.println("read2 " + full.displayName + " " + full.startProcessSplitType + " " + full.endProcessJoinType + " vno=" + full.versionNo + " desc=" + full.description + " doc=" + full.documentation);
    ProcessDefinitionTabKey tk = new ProcessDefinitionTabKey(); tk.processID = v1.processID; tk.processVersionNo = 1; tk.activityID = 1;
    ProcessDefinitionTabDetails td = inTransaction(() -> ProcessAdmin.readProcessDefinitionTabDetails(tk));
    System.out.println("tab " + td.activityName + " " + td.activityType);
    ProcessDetailsForRelease rel = new ProcessDetailsForRelease();
    rel.processID = v1.processID; rel.processVersionNo = 1; rel.versionNo = full.versionNo;
    inTransaction(() -> { ProcessAdmin.releaseProcess(rel); return null; });
    ProcessFullDetails f2 = inTransaction(() -> ProcessAdmin.readProcess(v1));
    md.versionNo = f2.versionNo; md.displayName = name + " changed"; md.description = "v2 desc";
    ProcessVersionDetails v2 = inTransaction(() -> ProcessAdmin.modifyProcess(md));
    System.out.println("new version " + v2.processVersionNo);
    CopyProcessDetails cp = new CopyProcessDetails();
    cp.processID = v1.processID; cp.processVersionNo = 1; cp.newProcessName = name + "Copy"; cp.newProcessDisplayName = name + " copy";
    ProcessVersionDetails c = inTransaction(() -> ProcessAdmin.copyWorkflowProcess(cp));
    System.out.println("copy " + c.processID + " v" + c.processVersionNo);
    ProcessSearchDetails sd = new ProcessSearchDetails(); sd.name = name; 
    ProcessSummaryDetailsList l = inTransaction(() -> ProcessAdmin.searchProcesses(sd));
    for (ProcessSummaryDetails s : l.dtls) System.out.println("search " + s.processName + " v" + s.processVersion + " rel=" + s.released + " " + s.processDisplayName);
    ProcessDefinitionsReleasedKey rk = new ProcessDefinitionsReleasedKey(); rk.released = true; rk.unreleased = true;
    l = inTransaction(() -> ProcessAdmin.listProcesses(rk));
    for (ProcessSummaryDetails s : l.dtls) System.out.println("list " + s.processName + " v" + s.processVersion + " rel=" + s.released+ " " + s.processDisplayName);
    l = inTransaction(() -> ProcessAdmin.listLatestProcesses(rk));
    for (ProcessSummaryDetails s : l.dtls) System.out.println("latest " + s.processName + " v" + s.processVersion + " rel=" + s.released+ " " + s.processDisplayName);
    ProcessDefinitionKey pk = new ProcessDefinitionKey(); pk.processID = v1.processID;
    ProcessVersionCategoryDetailsList vl = inTransaction(() -> ProcessAdmin.listAllVersionsOfWorkflowProcess(pk));
    System.out.println("versions " + vl.dtls.size());
    ProcessDeleteKey dk = new ProcessDeleteKey(); dk.processID = v2.processID; dk.processVersionNo = v2.processVersionNo; dk.processName = name;
    inTransaction(() -> { ProcessAdmin.deleteProcess(dk); return null; });
    vl = inTransaction(() -> ProcessAdmin.listAllVersionsOfWorkflowProcess(pk));
    System.out.println("versions after delete " + vl.dtls.size());
    dk.processVersionNo = 1;
    inTransaction(() -> { ProcessAdmin.deleteProcess(dk); return null; });
    vl = inTransaction(() -> ProcessAdmin.listAllVersionsOfWorkflowProcess(pk));
    System.out.println("versions after delete released " + vl.dtls.size());
  }
}
