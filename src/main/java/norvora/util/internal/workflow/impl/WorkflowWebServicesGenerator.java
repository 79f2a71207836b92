package norvora.util.internal.workflow.impl;

import static norvora.util.internal.workflow.impl.WorkflowXMLConstants.kNorvoraXMLNamespace;
import static norvora.util.internal.workflow.impl.WorkflowXMLConstants.kInstanceIDAttribute;
import static norvora.util.internal.workflow.impl.WorkflowXMLConstants.kListItemElement;
import static norvora.util.internal.workflow.impl.WorkflowXMLConstants.kNameAttribute;
import static norvora.util.internal.workflow.impl.WorkflowXMLConstants.kProcessInputElement;
import static norvora.util.internal.workflow.impl.WorkflowXMLConstants.kProcessOutputElement;

import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.WDOAttributeDefinition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Utility program to generate schemas for workflows which have been annotated
 * to be exposed as web services.
 *
 */
public class WorkflowWebServicesGenerator {

  // File name constants
  /** The XML extension. */
  private static final String kXMLExtension = ".xml";

  /** The XSD extension. */
  private static final String kXSDExtension = ".xsd";

  // XML constants
  /** The schema xml element. */
  private static final String kSchemaXMLElement = "schema";

  /** The element xml element. */
  private static final String kElementXMLElement = "element";

  /** The ProcessInput complex type name. */
  private static final String kProcessInputType = "ProcessInput";

  /** The ProcessOutput complex type name. */
  private static final String kProcessOutputType = "ProcessOutput";

  /** The complex type xml element. */
  private static final String kComplexTypeXMLElement = "complexType";

  /** The simple type xml element. */
  private static final String kSimpleTypeXMLElement = "simpleType";

  /** The restriction xml element. */
  private static final String kRestrictionXMLElement = "restriction";

  /** The pattern xml element. */
  private static final String kPatternXMLElement = "pattern";

  /** The attribute xml element. */
  private static final String kAttributeXMLElement = "attribute";

  /** The all xml element. */
  private static final String kAllXMLElement = "all";

  /** The sequence xml element. */
  private static final String kSequenceXMLElement = "sequence";

  /** The fixed attribute value. */
  private static final String kFixedAttributeValue = "fixed";

  /** The value xml attribute. */
  private static final String kValueXMLAttribute = "value";

  /** The type xml attribute. */
  private static final String kTypeXMLAttribute = "type";

  /** The base xml attribute. */
  private static final String kBaseXMLAttribute = "base";

  /** The use xml attribute. */
  private static final String kUseXMLAttribute = "use";

  /** The minOccurs xml attribute. */
  private static final String kMinOccursXMLAttribute = "minOccurs";

  /** The maxOccurs xml attribute. */
  private static final String kMaxOccursXMLAttribute = "maxOccurs";

  /** The unbounded maxOccurs xml attribute value. */
  private static final String kMaxOccursXMLAttributeValue = "unbounded";

  /** The required use attribute value. */
  private static final String kUseXMLAttributeValue = "required";

  /** The restriction pattern for date types. */
  private static final String kDateRestrictionPattern = "[0-9]{8}";

  /** The restriction pattern for date time types. */
  private static final String kDateTimeRestrictionPattern =
    "[0-9]{8}T[0-9]{6}";

  /** The element form default xml attribute. */
  private static final String kElementFormDefaultXMLAttribute =
    "elementFormDefault";

  /** The target namespace xml attribute. */
  private static final String kTargetNamespaceXMLAttribute =
    "targetNamespace";

  /** The xmlns xml attribute. */
  private static final String kXMLNSXMLAttribute = "xmlns";

  /** The element form default xml attribute value. */
  private static final String kElementFormDefaultXMLAttributeValue =
    "qualified";

  // Norvora type constants
  /** The DATE norvora type. */
  private static final String kDateNorvoraType = "DATE";

  /** The DATETIME norvora type. */
  private static final String kDateTimeNorvoraType = "DATETIME";

  // Schema type constants
  /** The long schema type. */
  private static final String kLongSchemaType = "long";

  /** The string schema type. */
  private static final String kStringSchemaType = "string";

  /** The Schema namespace name. */
  private static final String kSchemaXMLNamespace =
    "http://www.w3.org/2001/XMLSchema";

  // Instance variables
  /** The directory which contains the workflow definitions. */
  private final File workflowDir;

  /** The directory to which the schemas should be written. */
  private final File schemaDir;

  /** Map from Norvora type to schema type. */
  private final Map<String, String> norvoraTypesToSchemaTypes =
    new HashMap<String, String>();

  /**
   * Construct a web services generator.
   *
   * @param workflowDirName The directory which contains the workflow models.
   * @param schemaDirName The directory to which schemas will be written.
   */
  public WorkflowWebServicesGenerator(String workflowDirName,
    String schemaDirName) {

    workflowDir = new File(workflowDirName);
    schemaDir = new File(schemaDirName);

    // Set up Norvora type to schema type mappings
    norvoraTypesToSchemaTypes.put("BOOLEAN", "boolean");
    // CHAR and STRING both map to string; MONEY maps to float, so money values are exposed with
    // float precision.
    norvoraTypesToSchemaTypes.put("CHAR", "string");
    norvoraTypesToSchemaTypes.put("INT8", "byte");
    norvoraTypesToSchemaTypes.put("INT16", "short");
    norvoraTypesToSchemaTypes.put("INT32", "int");
    norvoraTypesToSchemaTypes.put("INT64", "long");
    norvoraTypesToSchemaTypes.put("STRING", "string");

    // Norvora date and date time types are represented as strings
    norvoraTypesToSchemaTypes.put("DATE", "string");
    norvoraTypesToSchemaTypes.put("DATETIME", "string");

    norvoraTypesToSchemaTypes.put("FLOAT", "float");
    norvoraTypesToSchemaTypes.put("DOUBLE", "double");
    norvoraTypesToSchemaTypes.put("MONEY", "float");
  }

  /**
   * The main method.
   *
   * @param args The command line args.
   */
  public static void main(String[] args) {

    // The first argument is the workflow directory and the second the schema output directory;
    // fewer than two arguments throws ArrayIndexOutOfBoundsException.
    WorkflowWebServicesGenerator generator =
      new WorkflowWebServicesGenerator(args[0], args[1]);

    try {
      generator.exposeWorkflowWebServices();

    } catch (AppException ae) {
      // Checked failures are rethrown unchecked so the tool exits with an error.
      throw new AppRuntimeException(ae);
    }
  }

  /**
   * Create web services for every process definition marked to be exposed as a
   * web service.
   *
   * @throws AppException Thrown if something goes wrong.
   */
  public void exposeWorkflowWebServices() throws AppException {

    // Get latest versions of all processes marked to be exposed as web
    // services
    List<ProcessDefinition> processes = getProcessDefinitionsToExpose();

    // Generate a schema for these process definitions
    generateSchemas(processes);

  }

  /**
   * Get the latest versions of the process definitions which need to be
   * exposed.
   *
   * @return The process definitions.
   * @throws AppException Thrown if something goes wrong.
   */
  private List<ProcessDefinition> getProcessDefinitionsToExpose()
    throws AppException {

    // Get all process definition files
    File files[] = workflowDir.listFiles();

    // Holds one file per process name, always the highest version seen so far while scanning.
    Map<String, File> latestFiles = new HashMap<String, File>();

    // Get the latest version of each process
    for (File file : files) {

      String fileName = file.getName();

      // Only .xml files are treated as process definitions; any other file in the directory is
      // ignored.
      if (fileName.endsWith(kXMLExtension)) {
        // Process name
        String processName =
          fileName.substring(fileName.lastIndexOf(File.separator) + 1,
            fileName.lastIndexOf("_v"));

        // Calculate the version number of the current process
        File existingFile = latestFiles.get(processName);

        if (existingFile == null) {
          // No existing value
          latestFiles.put(processName, file);

        } else {
          // Version number of the existing file
          String existingFileName = existingFile.getName();
          // The version is the text between the last "_v" and the last ".", so "Intake_v12.xml"
          // gives 12; a non-numeric version throws NumberFormatException.
          int existingFileVersion =
            Integer.valueOf(existingFileName.substring(existingFileName
              .lastIndexOf("_v") + 2, existingFileName.lastIndexOf(".")));

          // Version number of the current file
          String currentFileName = file.getName();
          int currentFileVersion =
            Integer.valueOf(currentFileName.substring(currentFileName
              .lastIndexOf("_v") + 2, currentFileName.lastIndexOf(".")));

          // Update the list of latest files if this one is more recent
          if (currentFileVersion > existingFileVersion) {
            latestFiles.put(processName, file);
          }

        }
      }
    }

    List<ProcessDefinition> processes = new ArrayList<ProcessDefinition>();

    // Unserialise all files and store away new process definitions to be
    // exposed
    for (File processDefinitionFile : latestFiles.values()) {

      ProcessDefinition currentProcess =
        WorkflowModelLoader.getInstance().unmarshalProcessDefinition(
          processDefinitionFile);

      // Expose only those processes marked to be exposed
      if (currentProcess.getWebService() != null
        && currentProcess.getWebService().getExpose()) {
        processes.add(currentProcess);
      }

    }

    // Order follows the HashMap values, so schemas are generated in no fixed order; an empty list
    // means no schema files are written.
    return processes;
  }

  /**
   * Generate a schema for a list of process definitions which must be exposed
   * as web services.
   *
   * @param processes The list of process definitions.
   */
  private void generateSchemas(List<ProcessDefinition> processes) {

    // For each process, generate a schema
    for (ProcessDefinition process : processes) {

      // Establish some common XML elements
      Document schemaDocument;

      try {
        DocumentBuilder builder =
          DocumentBuilderFactory.newInstance().newDocumentBuilder();

        // All XML we create is encapsulated in an XML document
        schemaDocument = builder.newDocument();

      } catch (ParserConfigurationException e) {
        throw new AppRuntimeException(e);
      }

      // Create the root element of the schema
      Element root =
        schemaDocument.createElementNS(kSchemaXMLNamespace,
          kSchemaXMLElement);
      schemaDocument.appendChild(root);
      // The schema targets the Norvora namespace and binds it to the "cns" prefix, which the top
      // level elements use to refer to the ProcessInput and ProcessOutput types.
      root.setAttribute(kTargetNamespaceXMLAttribute, kNorvoraXMLNamespace);
      root.setAttribute(kXMLNSXMLAttribute, kSchemaXMLNamespace);
      // Qualified element form means instance documents must put local elements such as WDO and
      // list-item names in the target namespace, not only the top level ones.
      root.setAttribute(kElementFormDefaultXMLAttribute,
        kElementFormDefaultXMLAttributeValue);
      // This prefix must stay in step with the "cns:" type references written in
      // addTopLevelElement.
      root.setAttribute(kXMLNSXMLAttribute + ":cns", kNorvoraXMLNamespace);

      // Now add the process-input and process-output top level elements
      addTopLevelElement(root, schemaDocument, process, true);
      // Input is added before output, so each schema holds process-input, ProcessInput,
      // process-output and ProcessOutput in that order.
      addTopLevelElement(root, schemaDocument, process, false);

      // Save the schema to disk
      saveXMLDocument(schemaDocument,
        new File(schemaDir, process.getName() + kXSDExtension));

    }

  }

  /**
   * Create the process input and output elements and add these to the root
   * schema element.
   *
   * @param root The root schema element.
   * @param schemaDocument The schema document being created.
   * @param process The process definition.
   * @param isInput Boolean flag indicating if the element created is a process
   *          input (true) or output (false).
   *
   */
  private void addTopLevelElement(Element root, Document schemaDocument,
    ProcessDefinition process, boolean isInput) {

    // Create a process-input element if required
    Element processInputElement = null;

    // The element name and its type name are paired, process-input with ProcessInput and
    // process-output with ProcessOutput; changing one without the other leaves a dangling type
    // reference.
    if (isInput) {
      processInputElement =
        schemaDocument.createElementNS(kSchemaXMLNamespace,
          kElementXMLElement);
      processInputElement.setAttribute(kNameAttribute, kProcessInputElement);
      processInputElement.setAttribute(kTypeXMLAttribute, "cns:"
        + kProcessInputType);
      root.appendChild(processInputElement);
    } else {
      processInputElement =
        schemaDocument.createElementNS(kSchemaXMLNamespace,
          kElementXMLElement);
      processInputElement.setAttribute(kNameAttribute, kProcessOutputElement);
      processInputElement.setAttribute(kTypeXMLAttribute, "cns:"
        + kProcessOutputType);
      root.appendChild(processInputElement);
    }

    // Create a complexType for the top level element
    Element complexTypeElement = null;

    if (isInput) {

      complexTypeElement =
        schemaDocument.createElementNS(kSchemaXMLNamespace,
          kComplexTypeXMLElement);
      complexTypeElement.setAttribute(kNameAttribute, kProcessInputType);
      root.appendChild(complexTypeElement);

    } else {

      complexTypeElement =
        schemaDocument.createElementNS(kSchemaXMLNamespace,
          kComplexTypeXMLElement);
      complexTypeElement.setAttribute(kNameAttribute, kProcessOutputType);
      root.appendChild(complexTypeElement);

    }

    // User "all" sequencing in the complexType
    Element allElement =
      schemaDocument.createElementNS(kSchemaXMLNamespace, kAllXMLElement);
    // WDOs go under "all", so each may appear at most once and in any order.
    complexTypeElement.appendChild(allElement);

    // Add the instance-id and name attributes to the main input and output
    // elements
    Element attributeElement =
      schemaDocument.createElementNS(kSchemaXMLNamespace,
        kAttributeXMLElement);
    // The instance ID attribute is optional because it carries no use attribute.
    attributeElement.setAttribute(kNameAttribute, kInstanceIDAttribute);
    attributeElement.setAttribute(kTypeXMLAttribute, kLongSchemaType);
    complexTypeElement.appendChild(attributeElement);

    Element nameAttributeElement =
      schemaDocument.createElementNS(kSchemaXMLNamespace,
        kAttributeXMLElement);
    nameAttributeElement.setAttribute(kNameAttribute, kNameAttribute);
    nameAttributeElement.setAttribute(kTypeXMLAttribute, kStringSchemaType);
    // The name attribute is fixed to the process name and required, so a message for another
    // process fails validation against this schema.
    nameAttributeElement.setAttribute(kFixedAttributeValue, process.getName());
    nameAttributeElement.setAttribute(kUseXMLAttribute, kUseXMLAttributeValue);
    complexTypeElement.appendChild(nameAttributeElement);

    // Now add the WDO attributes to the schema
    addWDOsToSchema(allElement, schemaDocument, process, isInput);
  }

  /**
   * Add the WDO objects in the process definition to the schema.
   *
   * @param parent The parent XML element.
   * @param schemaDocument The schema document being created.
   * @param processDefinition The process definition.
   * @param isInput Boolean flag indicating if we are dealing with a process
   *          input (true) or output (false).
   */
  private void addWDOsToSchema(Element parent, Document schemaDocument,
    ProcessDefinition processDefinition, boolean isInput) {

    // Loop through each WDO object in the process definition
    for (Object wdoObject : processDefinition.getWDOs()) {

      WDODefinition wdo = (WDODefinition) wdoObject;
      Element wdoElement =
        schemaDocument.createElementNS(kSchemaXMLNamespace, kElementXMLElement);
      wdoElement.setAttribute(kNameAttribute, wdo.getName());
      Element wdoComplexTypeElement =
        schemaDocument.createElementNS(kSchemaXMLNamespace,
          kComplexTypeXMLElement);
      wdoElement.appendChild(wdoComplexTypeElement);

      Element attributesElement = null;

      // A list WDO wraps its attributes in a repeated list-item element, allowing zero or more
      // items; a plain WDO holds its attributes directly.
      if (wdo.getIsListWDO()) {

        // Add optional list item element
        Element sequenceElement =
          schemaDocument.createElementNS(kSchemaXMLNamespace,
            kSequenceXMLElement);
        wdoComplexTypeElement.appendChild(sequenceElement);
        // minOccurs of 0 allows an empty list.
        sequenceElement.setAttribute(kMinOccursXMLAttribute, "0");
        sequenceElement.setAttribute(kMaxOccursXMLAttribute,
          kMaxOccursXMLAttributeValue);
        Element listItemElement =
          schemaDocument.createElementNS(kSchemaXMLNamespace,
            kElementXMLElement);
        listItemElement.setAttribute(kNameAttribute, kListItemElement);
        sequenceElement.appendChild(listItemElement);
        Element listItemComplexTypeElement =
          schemaDocument.createElementNS(kSchemaXMLNamespace,
            kComplexTypeXMLElement);
        listItemElement.appendChild(listItemComplexTypeElement);
        Element listItemAllElement =
          schemaDocument.createElementNS(kSchemaXMLNamespace, kAllXMLElement);
        listItemComplexTypeElement.appendChild(listItemAllElement);

        // Any attributes to follow need adding to the listItemAllElement
        attributesElement = listItemAllElement;

      } else {

        // User "all" sequencing in the complexType as usual
        Element allElement =
          schemaDocument.createElementNS(kSchemaXMLNamespace, kAllXMLElement);
        wdoComplexTypeElement.appendChild(allElement);

        // Any attributes to follow belong in the allElement
        attributesElement = allElement;
      }

      // Flag indicating if this WDO needs to be added to the schema (if any of
      // the WDO's attributes are required as process input or output)
      boolean required = false;

      // Add attributes of the WDO that need to be exposed
      for (Object wdoAttributeObject : wdo.getAttributes()) {

        WDOAttributeDefinition wdoAttribute =
          (WDOAttributeDefinition) wdoAttributeObject;

        // Input schemas expose attributes required at enactment and output schemas expose process
        // output attributes; && binds tighter than ||, so each flag is tested only with its
        // matching direction.
        if (wdoAttribute.getRequiredAtEnactment() && isInput
          || wdoAttribute.getProcessOutput() && !isInput) {

          // A WDO with attributes to expose is needed
          required = true;

          // Create the XML for the element
          Element attributeElement =
            schemaDocument.createElementNS(kSchemaXMLNamespace,
              kElementXMLElement);
          attributeElement.setAttribute(kNameAttribute,
            wdoAttribute.getName());

          // Handle the representation of certain Norvora type (i.e. DATE and
          // DATETIME) differently
          if (wdoAttribute.getType().equals(kDateNorvoraType)) {
            addRestrictedSimpleType(attributeElement, schemaDocument,
              kDateRestrictionPattern);

          } else if (wdoAttribute.getType().equals(kDateTimeNorvoraType)) {
            addRestrictedSimpleType(attributeElement, schemaDocument,
              kDateTimeRestrictionPattern);

          } else {

            // Add a simple type to the schema element based on the Norvora data
            // type
            attributeElement.setAttribute(kTypeXMLAttribute,
              norvoraTypesToSchemaTypes.get(wdoAttribute.getType()));
          }

          attributesElement.appendChild(attributeElement);

        }
      }

      // If required, add the WDO element to the schema
      if (required) {
        parent.appendChild(wdoElement);
      }

    }

  }

  /**
   * Add a custom type for the specified attribute element.
   *
   * @param parent The attribute element.
   * @param schemaDocument The schema document.
   * @param pattern The pattern to use for check/restrict attribute values.
   */
  private void addRestrictedSimpleType(Element parent,
    Document schemaDocument, String pattern) {

    // General custom type template is:
    //
    // <xs:simpleType>
    // <xs:restriction base="xs:string">
    // <xs:pattern value="[0-9]{8}"/>
    // </xs:restriction>
    // </xs:simpleType>

    Element attributeSimpleTypeElement =
      schemaDocument.createElementNS(kSchemaXMLNamespace,
        kSimpleTypeXMLElement);
    parent.appendChild(attributeSimpleTypeElement);
    Element restrictionElement =
      schemaDocument.createElementNS(kSchemaXMLNamespace,
        kRestrictionXMLElement);
    // Both date patterns restrict string, for example "[0-9]{8}" accepts "20240131"-shaped
    // eight-digit values and the date time pattern needs eight digits, a "T", then six digits.
    restrictionElement.setAttribute(kBaseXMLAttribute, kStringSchemaType);
    attributeSimpleTypeElement.appendChild(restrictionElement);
    Element patternElement =
      schemaDocument.createElementNS(kSchemaXMLNamespace,
        kPatternXMLElement);
    patternElement.setAttribute(kValueXMLAttribute, pattern);
    restrictionElement.appendChild(patternElement);
  }

  /**
   * Save an XMLDocument to disk.
   *
   * @param document The document to save.
   * @param file The file the document will be saved into.
   *
   */
  private void saveXMLDocument(Document document, File file) {

    try {
      // Serialise the document
      BufferedOutputStream out =
        new BufferedOutputStream(new FileOutputStream(file));

      // Output is indented by two spaces per nesting level.
      OutputFormat format = new OutputFormat(document);

      format.setIndenting(true);

      format.setIndent(2);

      XMLSerializer serializer = new XMLSerializer(out, format);

      // Any IOException, including failing to open the file, is rethrown unchecked.
      serializer.serialize(document);

    } catch (IOException ioe) {
      throw new AppRuntimeException(ioe);
    }
  }

}
