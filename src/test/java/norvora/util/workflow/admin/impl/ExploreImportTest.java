package norvora.util.workflow.admin.impl;

import static norvora.util.workflow.admin.impl.AdminTestSupportLifecycle.*;

import norvora.util.workflow.struct.*;
import norvora.util.internal.workflow.struct.ProcessDefinitionImportDetails;
import norvora.util.internal.workflow.impl.ProcessDefinitionImportFile;
import norvora.util.internal.workflow.impl.ProcessDefinitionImportDirectory;
import java.nio.file.*;
import org.junit.jupiter.api.Test;

class ExploreImportTest {

  @Test
  void explore() throws Exception {
    String name = uniqueName("Imp");
    String xml = Files.readString(Path.of("samples/processes/ClaimReview_v1.xml")).replace("ClaimReview", name).replace("Claim review", name + " d");
    ImportProcessDetails d = new ImportProcessDetails(); d.workflowProcessDefinition = xml;
    ImportProcessResult r = inTransaction(() -> ProcessAdmin.importWorkflowProcess(d));
    System.out.println("import " + r.processID + " " + r.processName + " v" + r.processVersionNo + " sub=" + r.subflowsPresent);
    ProcessVersionDetails pv = new ProcessVersionDetails(); pv.processID = r.processID; pv.processVersionNo = r.processVersionNo;
    ProcessExportDetails ex = inTransaction(() -> ProcessAdmin.readDefinitionForExport(pv));
    System.out.println("export " + ex.filename + "\n" + ex.document);
    try { inTransaction(() -> ProcessAdmin.importWorkflowProcess(d)); } catch (Exception e) { System.out.println("reimport: " + e); }
    d.overwriteExistingDefinition = true;
    r = inTransaction(() -> ProcessAdmin.importWorkflowProcess(d));
    System.out.println("overwrite " + r.processID + " v" + r.processVersionNo);

    EnactmentMappingListDetails ml = inTransaction(() -> ProcessAdmin.listEnactmentMappings(pv));
    System.out.println("mappings " + ml.mapping.dtls.size() + " msgs " + ml.message.dtls.size() + (ml.message.dtls.size() > 0 ? ml.message.dtls.get(0).message : ""));
    EnactmentMappingsUpdateKey uk = new EnactmentMappingsUpdateKey(); uk.processID = pv.processID; uk.processVersionNo = pv.processVersionNo; uk.versionNo = ml.versionNo;
    inTransaction(() -> { ProcessAdmin.createEnactmentMappings(uk); return null; });
    ml = inTransaction(() -> ProcessAdmin.listEnactmentMappings(pv));
    for (EnactmentMappingDetails m : ml.mapping.dtls) System.out.println("mapping " + m.qualifiedWorkflowDataObjectAttributeName + " " + m.attributeType + " " + m.structFieldName + " " + m.valid);
    EnactmentMappingReadForModifyKey rk = new EnactmentMappingReadForModifyKey(); rk.processID = pv.processID; rk.processVersionNo = pv.processVersionNo; rk.workflowDataObjectAttributeName = "Claim.claimID";
    EnactmentMappingReadForModifyDetails rd = inTransaction(() -> ProcessAdmin.readEnactmentMappingsForModify(rk));
    System.out.println("rfm " + rd.structFieldName + " " + rd.workflowDataObjectAttributeType + " " + rd.versionNo);
    EnactmentMappingModifyDetails md = new EnactmentMappingModifyDetails(); md.processID = pv.processID; md.processVersionNo = pv.processVersionNo; md.versionNo = rd.versionNo;
    md.workflowDataObjectAttributeName = "Claim.claimID"; md.fullyQualifiedFieldNameToParse = "norvora.util.workflow.struct.ProcessVersionDetails.processID";
    inTransaction(() -> { ProcessAdmin.modifyEnactmentMapping(md); return null; });
    ml = inTransaction(() -> ProcessAdmin.listEnactmentMappings(pv));
    for (EnactmentMappingDetails m : ml.mapping.dtls) System.out.println("mapping " + m.qualifiedWorkflowDataObjectAttributeName + " " + m.attributeType + " " + m.structFieldName + " " + m.valid);
    ProcessValidationDetailsList vl = inTransaction(() -> ProcessAdmin.validateEnactmentMappings(pv));
    System.out.println("validate " + vl.dtls.size() + " " + (vl.message.dtls.size() > 0 ? vl.message.dtls.get(0).message : ""));
    for (ProcessValidationDetails v : vl.dtls) System.out.println("  " + v.errorDescription);
    uk.versionNo = ml.versionNo;
    OptimisticLockingDetails ol = inTransaction(() -> ProcessAdmin.refreshEnactmentMappings(uk));
    uk.versionNo = ol.versionNo;
    inTransaction(() -> { ProcessAdmin.deleteEnactmentMappings(uk); return null; });
    ml = inTransaction(() -> ProcessAdmin.listEnactmentMappings(pv));
    System.out.println("after delete " + ml.mapping.dtls.size() + " msgs " + ml.message.dtls.size());

    ProcessEventClassTypeDetailsList el = inTransaction(() -> ProcessEnactmentEventAdmin.getAllProcessEnactmentsForProcess(pv));
    System.out.println("events " + el.dtls.size() + " " + (el.message.dtls.size() > 0 ? el.message.dtls.get(0).message : ""));

    Path dir = Files.createTempDirectory("imp");
    String n2 = uniqueName("File");
    Files.writeString(dir.resolve(n2 + "_v1.xml"), Files.readString(Path.of("samples/processes/ClaimReview_v1.xml")).replace("ClaimReview", n2).replace("id=\"1002\"", "id=\"777001\""));
    ProcessDefinitionImportDetails fd = new ProcessDefinitionImportDetails(); fd.fileName = dir.resolve(n2 + "_v1.xml").toString();
    inTransaction(() -> { new ProcessDefinitionImportFile().importProcessFromFile(fd); return null; });
    try { inTransaction(() -> { new ProcessDefinitionImportFile().importProcessFromFile(fd); return null; }); } catch (Exception e) { System.out.println("file again: " + e); }
    fd.overwrite = true;
    inTransaction(() -> { new ProcessDefinitionImportFile().importProcessFromFile(fd); return null; });
    fd.fileName = dir.toString();
    inTransaction(() -> { new ProcessDefinitionImportDirectory().importProcessesFromDir(fd); return null; });
    System.out.println("dir ok");
  }
}
