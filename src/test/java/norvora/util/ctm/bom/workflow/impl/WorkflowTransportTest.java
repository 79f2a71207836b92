package norvora.util.ctm.bom.workflow.impl;

import static norvora.util.workflow.impl.EngineTestSupport.importDefinition;
import static norvora.util.workflow.impl.EngineTestSupport.release;
import static norvora.util.workflow.impl.EngineTestSupport.tx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Key;
import com.google.inject.util.Types;

import norvora.util.ctm.bom.BusinessObjectModuleImpl;
import norvora.util.ctm.bom.DeleteBOM;
import norvora.util.ctm.bom.DependentBOM;
import norvora.util.ctm.bom.ExistenceBOM;
import norvora.util.ctm.bom.InformationalBOM;
import norvora.util.ctm.bom.PreCommitActionTypeBOM;
import norvora.util.ctm.bom.ReadAndUpsertBOM;
import norvora.util.ctm.bom.SecurityBOM;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifierFactoryImpl;
import norvora.util.ctm.bom.businessobjectinformation.BusinessObjectInformation;
import norvora.util.ctm.bom.businessobjectinformation.HomePageParameterImpl;
import norvora.util.exception.AppException;
import norvora.util.internal.workflow.fact.ProcessDefinitionFactory;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.internal.workflow.struct.ProcessDefinitionDtls;
import norvora.util.internal.workflow.struct.ProcessDefinitionNameAndVersionKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionNameKey;
import norvora.util.message.WORKFLOW;
import norvora.util.persistence.GuiceWrapper;
import norvora.util.workflow.impl.ProcessEnactmentEventAdmin;
import norvora.util.workflow.struct.ImportProcessResult;
import norvora.util.workflow.struct.ProcessEnactmentEventDetails;
import norvora.util.workflow.struct.ProcessEnactmentEventKey;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * The configuration transport's part, done through the business object modules that
 * WorkflowModule binds in the application's injector: export as XML, upsert into another
 * database, dependencies, existence, information, security identifiers and delete, for process
 * definitions and process enactment event configurations.
 */
class WorkflowTransportTest {

  /**
   * The system property holding the JDBC URL. useDatabase points it at a separate in-memory
   * database for each name.
   */
  private static final String kURL = "norvora.db.url";

  private static final String kPD = "ProcessDefinition";

  private static final String kPEC = "ProcessEnactmentEventConfig";

  /** The sample definition the tests carry (shared with the import program's test). */
  private static final Path kChildFile = Paths.get("samples", "processes", "ClaimReview_v1.xml");

  private static final String kChildName = "ClaimReview";

  /** A definition beside this test that calls the sample definition as its subflow. */
  private static final String kParentFile = "CtmParent_v1.xml";

  /**
   * A definition's key is its name and version joined by a comma.
   */
  private static final BusinessObjectIdentifier kChild = id(kPD, kChildName + ",1");

  /**
   * A definition read out as XML, carried as text and upserted into an empty database, is found
   * there with its name, version, category and content.
   */
  @Test
  void processDefinitionTravelsIntoAnEmptyDatabase() throws Exception {

    useDatabase("ctm-pd-source");
    importFixture(kChildFile);
    // Going through text means the upsert sees only what a transport file would hold, not the
    // source's live nodes.
    final Document document = carry(tx(() -> module(ReadAndUpsertBOM.class, kPD)
      .convertBusinessObjectContentToXML(kChild)));

    // A different name gives a separate, empty database; the source keeps its data.
    useDatabase("ctm-pd-target");
    assertFalse(tx(() -> exists(kChild)));
    tx(() -> {
      module(ReadAndUpsertBOM.class, kPD).upsert(kChild, document);
      // tx wants a value back, so lambdas with nothing to return give null.
      return null;
    });

    final ProcessDefinitionDtls stored = tx(() -> readDefinition(kChildName, 1));
    assertEquals("PC1", stored.category);
    // The source copy was never released, and the upsert keeps it unreleased.
    assertFalse(stored.released);
    assertTrue(stored.definition.contains("claimID"));
    assertTrue(tx(() -> exists(kChild)));
  }

  /**
   * Upserting the same version again updates it in place; a document of another version is
   * refused while an unreleased version of the process exists.
   */
  @Test
  void upsertReplacesItsOwnVersionButNoOtherUnreleasedOne() throws Exception {

    useDatabase("ctm-pd-versions");
    importFixture(kChildFile);
    final Document document = carry(tx(() -> module(ReadAndUpsertBOM.class, kPD)
      .convertBusinessObjectContentToXML(kChild)));

    tx(() -> {
      // Same database and same version, so the stored version 1 is the one upserted.
      module(ReadAndUpsertBOM.class, kPD).upsert(kChild, document);
      return null;
    });
    // A single row by name shows the upsert replaced version 1 instead of adding a row.
    assertEquals(1, tx(() -> ProcessDefinitionFactory.newInstance()
      .countDefinitionsByName(nameKey(kChildName)).numberOfRecords));

    // The document now claims version 2 while version 1 is still unreleased, which the upsert
    // refuses.
    document.getElementsByTagName("processVersion").item(0).setTextContent("2");
    final AppException refused = assertThrows(AppException.class, () -> tx(() -> {
      module(ReadAndUpsertBOM.class, kPD).upsert(id(kPD, kChildName + ",2"), document);
      return null;
    }));
    assertEquals(WORKFLOW.ID_WORKFLOW_UNRELEASED_VERSION_PROCESS_DEFINITION_BOM_EXISTS,
      refused.getCatEntry());
  }

  /**
   * The dependencies of a definition name the subflow it calls, at its latest version, besides
   * the code tables every definition uses.
   */
  @Test
  void processDefinitionListsTheSubflowItCalls() throws Exception {

    useDatabase("ctm-pd-dependencies");
    releaseChild();
    // The parent definition is read from the classpath beside this test class.
    importFixture(Paths.get(WorkflowTransportTest.class.getResource(kParentFile).toURI()));

    final Set<BusinessObjectIdentifier> dependencies = tx(() -> module(
      DependentBOM.class, kPD).getDependentBusinessObjectIdentifiers(id(kPD, "CtmParent,1")));

    // names() sorts the result, so the order of the returned set does not matter.
    assertEquals(List.of("Codetable:ActivityCategory", "Codetable:ProcessCategory",
      "ProcessDefinition:ClaimReview,1"), names(dependencies));
  }

  /**
   * A released definition exists, is listed and named by its display name, gets its home page
   * parameters and security identifiers, and no longer exists once deleted.
   */
  @Test
  void processDefinitionExistsIsDescribedSecuredAndDeleted() throws Exception {

    useDatabase("ctm-pd-admin");
    // The ID is kept for the home page parameter checked below.
    final long processID = releaseChild();

    // The checks and the delete share one transaction, so the last check sees the delete.
    tx(() -> {
      assertTrue(exists(kChild));
      // Only version 1 was imported, so version 2 does not exist.
      assertFalse(exists(id(kPD, kChildName + ",2")));

      final InformationalBOM information = module(InformationalBOM.class, kPD);
      final List<BusinessObjectInformation> all = information.getAllBusinessObjectInformation();
      assertEquals(1, all.size());
      assertEquals("Claim review", all.get(0).getName());
      assertEquals(kChild, all.get(0).getBusinessObjectIdentifier());
      // Compared as sets, so the order of the parameters does not matter.
      assertEquals(Set.of(new HomePageParameterImpl("processID", String.valueOf(processID)),
        new HomePageParameterImpl("processVersionNo", "1")),
        information.getHomePageParameters(kChild));
      assertTrue(module(SecurityBOM.class, kPD).getReadSecurityIdentifier()
        .contains("ProcessAdmin.readProcess"));
      assertTrue(module(SecurityBOM.class, kPD).getWriteSecurityIdentifier()
        .contains("ProcessAdmin.createProcess"));

      module(DeleteBOM.class, kPD).delete(kChild, null);
      assertFalse(exists(kChild));
      return null;
    });
  }

  /**
   * A configuration read out as XML, carried as text and upserted into an empty database, is
   * found there disabled, with its mapping rows; the pre-commit action then reloads the cache.
   */
  @Test
  void enactmentEventConfigTravelsIntoAnEmptyDatabase() throws Exception {

    useDatabase("ctm-pec-source");
    releaseChild();
    final long configID = tx(() -> createConfig("EVC1", "EVT1", kChildName));
    // A configuration's key is its numeric ID as text.
    final BusinessObjectIdentifier config = id(kPEC, String.valueOf(configID));
    final Document document = carry(tx(() -> module(ReadAndUpsertBOM.class, kPEC)
      .convertBusinessObjectContentToXML(config)));

    useDatabase("ctm-pec-target");
    assertFalse(tx(() -> module(ExistenceBOM.class, kPEC)
      .isBusinessObjectExist(config, null)));
    tx(() -> {
      module(ReadAndUpsertBOM.class, kPEC).upsert(config, document);
      // The pre-commit action runs in the upsert's own transaction, before it commits.
      module(PreCommitActionTypeBOM.class, kPEC).preCommit(Collections.emptySet());
      return null;
    });

    final ProcessEnactmentEventDetails stored =
      tx(() -> ProcessEnactmentEventAdmin.readProcessEnactment(key(configID)));
    assertEquals("EVC1", stored.eventClass);
    assertEquals(kChildName, stored.processToStart);
    assertFalse(stored.enabled);
    // The target was empty, so this mapping row came with the document.
    assertEquals(1, stored.dtls.size());
    assertEquals("Claim.claimID", stored.dtls.get(0).wdoAttribute);
  }

  /**
   * A configuration depends on its event class and on the process it starts.
   */
  @Test
  void enactmentEventConfigDependsOnItsEventAndProcess() throws Exception {

    useDatabase("ctm-pec-dependencies");
    releaseChild();
    final long configID = tx(() -> createConfig("EVC1", "EVT1", kChildName));

    final Set<BusinessObjectIdentifier> dependencies = tx(() -> module(
      DependentBOM.class, kPEC).getDependentBusinessObjectIdentifiers(
        id(kPEC, String.valueOf(configID))));

    assertEquals(List.of("Event:EVC1", "ProcessDefinition:ClaimReview,1"), names(dependencies));
  }

  /**
   * A stored configuration exists, is named after its event and process, has no home page, gets
   * its security identifiers, is listed only once enabled, and no longer exists once deleted.
   */
  @Test
  void enactmentEventConfigExistsIsDescribedSecuredAndDeleted() throws Exception {

    useDatabase("ctm-pec-admin");
    releaseChild();
    final long configID = tx(() -> createConfig("EVC1", "EVT1", kChildName));
    final BusinessObjectIdentifier config = id(kPEC, String.valueOf(configID));

    tx(() -> {
      final ExistenceBOM existence = module(ExistenceBOM.class, kPEC);
      assertTrue(existence.isBusinessObjectExist(config, null));
      // No other configuration was created here, so the ID plus one is not stored.
      assertFalse(existence.isBusinessObjectExist(id(kPEC, String.valueOf(configID + 1)), null));

      final InformationalBOM information = module(InformationalBOM.class, kPEC);
      // The name reads event class, a dot, event type, "-> " and then the process name.
      assertEquals("EVC1.EVT1-> " + kChildName,
        information.getBusinessObjectInformation(config).getName());
      assertNull(information.getHomePage());
      // Empty because the configuration was never enabled.
      assertTrue(information.getAllBusinessObjectInformation().isEmpty());
      assertTrue(module(SecurityBOM.class, kPEC).getWriteSecurityIdentifier()
        .contains("WorkflowEvents.publishChanges"));

      module(DeleteBOM.class, kPEC).delete(config, null);
      assertFalse(existence.isBusinessObjectExist(config, null));
      return null;
    });
  }

  /**
   * A document that is not a business object document, or whose row has a field its entity
   * lacks, is refused and nothing is stored.
   */
  @Test
  void upsertRefusesDocumentsThatDoNotFit() throws Exception {

    useDatabase("ctm-pd-misfit-source");
    importFixture(kChildFile);
    final Document document = carry(tx(() -> module(ReadAndUpsertBOM.class, kPD)
      .convertBusinessObjectContentToXML(kChild)));
    // A child element naming a field the entity lacks.
    document.getElementsByTagName("Record").item(0)
      .appendChild(document.createElement("processColour"));
    // Only a bare root element with no content.
    final Document empty = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    empty.appendChild(empty.createElement("BusinessObject"));

    // The target stays empty, so the final check shows neither refused upsert stored anything.
    useDatabase("ctm-pd-misfit-target");
    final AppException misfit = assertThrows(AppException.class, () -> tx(() -> {
      module(ReadAndUpsertBOM.class, kPD).upsert(kChild, document);
      return null;
    }));
    assertEquals(WORKFLOW.ID_ERROR_ASSIGNING_VALUE_TO_FIELD, misfit.getCatEntry());
    final AppException notBusinessObject = assertThrows(AppException.class,
      () -> tx(() -> {
        module(ReadAndUpsertBOM.class, kPD).upsert(kChild, empty);
        return null;
      }));
    assertEquals(WORKFLOW.ID_CANNOT_UNMARSHAL_XML, notBusinessObject.getCatEntry());
    assertFalse(tx(() -> exists(kChild)));
  }

  /**
   * Reading out or describing an object that is not stored fails with the error that names it.
   */
  @Test
  void missingObjectsAreReportedByName() throws Exception {

    // A fresh database, so nothing asked for below is stored.
    useDatabase("ctm-missing");

    final AppException definition = assertThrows(AppException.class, () -> tx(
      () -> module(ReadAndUpsertBOM.class, kPD).convertBusinessObjectContentToXML(kChild)));
    assertEquals(WORKFLOW.ID_WORKFLOW_PROCESS_DEFINITION_BOM_DOES_NOT_EXIST,
      definition.getCatEntry());

    final AppException config = assertThrows(AppException.class, () -> tx(
      () -> module(InformationalBOM.class, kPEC).getBusinessObjectInformation(id(kPEC, "42"))));
    assertEquals(WORKFLOW.ID_WORKFLOW_PROCESS_ENACTMENT_EVENT_CONFIGURATION_BOM_DOES_NOT_EXIST,
      config.getCatEntry());
  }

  // ___________________________________________________________________________
  // helpers

  /** Each test starts on databases of its own; the URL set before is put back afterwards. */
  private String savedURL;

  @BeforeEach
  void saveDatabase() {
    savedURL = System.getProperty(kURL);
  }

  @AfterEach
  void restoreDatabase() throws Exception {
    // A null value would make setProperty throw, so a property that was absent is cleared instead.
    if (savedURL == null) {
      System.clearProperty(kURL);
    } else {
      System.setProperty(kURL, savedURL);
    }
    // Runs after the URL is restored so the next test does not reuse definitions cached from this
    // test's database.
    forgetDefinitions();
  }

  private static void useDatabase(final String name) throws Exception {
    // DB_CLOSE_DELAY=-1 keeps the in-memory database after its last connection closes, so data
    // survives between transactions; each name is its own database.
    System.setProperty(kURL,
      "jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1;DEFAULT_NULL_ORDERING=HIGH");
    forgetDefinitions();
  }

  /**
   * Starts the model loader afresh: the definitions it caches by process ID belong to the
   * database it read them from, and each database numbers its processes from 1.
   */
  private static void forgetDefinitions() throws Exception {

    // Reaches the private stInstance field by name; renaming that field makes this throw
    // NoSuchFieldException.
    final Field loader = WorkflowModelLoader.class.getDeclaredField("stInstance");

    loader.setAccessible(true);
    // The field is static, so the instance argument is null.
    loader.set(null, null);
  }

  /** The module bound for a contract that serves a business object type. */
  @SuppressWarnings("unchecked")
  private static <T> T module(final Class<T> contract, final String type) {

    // The contract is bound as a set; the member for the type is picked below.
    final Set<T> modules = (Set<T>) GuiceWrapper.getInjector().getInstance(
      Key.get(Types.setOf(contract)));
    for (final T module : modules) {
      // Every bound module is expected to be a BusinessObjectModuleImpl; any other class fails
      // with ClassCastException.
      if (((BusinessObjectModuleImpl) module).getBusinessObjectType().get().equals(type)) {
        return module;
      }
    }
    // Fails the test when no module serves the type.
    throw new AssertionError("no " + contract.getSimpleName() + " for " + type);
  }

  private static BusinessObjectIdentifier id(final String type, final String key) {
    return BusinessObjectIdentifierFactoryImpl.get().createBusinessObjectIdentifier(type, key);
  }

  private static boolean exists(final BusinessObjectIdentifier identifier) throws Exception {
    // The module is picked by the identifier's own type.
    return module(ExistenceBOM.class, identifier.getBusinessObjectType().get())
      .isBusinessObjectExist(identifier, null);
  }

  private static List<String> names(final Set<BusinessObjectIdentifier> identifiers) {

    final List<String> names = new ArrayList<String>();
    for (final BusinessObjectIdentifier identifier : identifiers) {
      names.add(identifier.getBusinessObjectType().get() + ":"
        + identifier.getBusinessObjectKey().get());
    }
    Collections.sort(names);
    return names;
  }

  /** Imports a definition file the way the administration tool does. */
  private static ImportProcessResult importFixture(final Path file) throws Exception {
    // Files.readString reads the file as UTF-8.
    return importDefinition(Files.readString(file));
  }

  /** Imports the sample definition and releases it; returns its process ID. */
  private static long releaseChild() throws Exception {

    final ImportProcessResult child = importFixture(kChildFile);

    release(child);
    return child.processID;
  }

  private static ProcessDefinitionDtls readDefinition(final String name, final int version)
    throws Exception {

    final ProcessDefinitionNameAndVersionKey key = new ProcessDefinitionNameAndVersionKey();
    key.processName = name;
    key.processVersion = version;
    return ProcessDefinitionFactory.newInstance().readByNameAndVersion(key);
  }

  private static ProcessDefinitionNameKey nameKey(final String name) {

    final ProcessDefinitionNameKey key = new ProcessDefinitionNameKey();
    key.processName = name;
    return key;
  }

  private static long createConfig(final String eventClass, final String eventType,
    final String processName) throws Exception {

    final ProcessEnactmentEventDetails details = new ProcessEnactmentEventDetails();
    details.eventClass = eventClass;
    details.eventType = eventType;
    details.processToStart = processName;
    // The new configuration's ID, which serves as its business object key.
    return ProcessEnactmentEventAdmin.addProcessEnactmentForEvent(details).processStartEventID;
  }

  private static ProcessEnactmentEventKey key(final long configID) {

    final ProcessEnactmentEventKey key = new ProcessEnactmentEventKey();
    key.processStartEventID = configID;
    return key;
  }

  /** Carries a document as text, as a transport file would. */
  private static Document carry(final Document document) throws Exception {

    final StringWriter text = new StringWriter();
    // An identity transform writes the document as text; parsing that text builds a new document
    // with no link to the original.
    TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document),
      new StreamResult(text));
    return DocumentBuilderFactory.newInstance().newDocumentBuilder()
      .parse(new InputSource(new StringReader(text.toString())));
  }
}
