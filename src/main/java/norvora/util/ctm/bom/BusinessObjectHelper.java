package norvora.util.ctm.bom;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.WebServicesConverter;
import norvora.util.type.DateTime;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds and takes apart the XML form of a business object:
 *
 * <pre>
 * &lt;BusinessObject&gt;
 *   &lt;BusinessObjectHeader&gt;
 *     &lt;BusinessObjectType&gt;ProcessDefinition&lt;/BusinessObjectType&gt;
 *     &lt;BusinessObjectKey&gt;MyProcess,3&lt;/BusinessObjectKey&gt;
 *   &lt;/BusinessObjectHeader&gt;
 *   &lt;BusinessObjectDependencyHeader&gt;...&lt;/BusinessObjectDependencyHeader&gt;
 *   &lt;BusinessObjectBody&gt;
 *     &lt;Entity name="ProcessDefinition"
 *         interface="norvora.util.internal.workflow.intf.ProcessDefinition"&gt;
 *       &lt;Record&gt;&lt;processID&gt;1001&lt;/processID&gt;...&lt;/Record&gt;
 *     &lt;/Entity&gt;
 *   &lt;/BusinessObjectBody&gt;
 * &lt;/BusinessObject&gt;
 * </pre>
 *
 * Each Record holds one entity row, one element per public field of the
 * entity's details struct. The entity interface names the struct (the
 * parameter of its insert method) and the primary key fields (the fields of
 * the key its read method takes).
 */
public class BusinessObjectHelper {

  /**
   * The document element of a business object document.
   */
  private static final String kBusinessObjectElement = "BusinessObject";

  /**
   * The element holding the business object's type and key.
   */
  private static final String kBusinessObjectHeaderElement =
    "BusinessObjectHeader";

  /**
   * The element holding the business object's type name.
   */
  private static final String kBusinessObjectTypeElement =
    "BusinessObjectType";

  /**
   * The element holding the business object's key.
   */
  private static final String kBusinessObjectKeyElement = "BusinessObjectKey";

  /**
   * The element holding the business object's entities.
   */
  private static final String kBusinessObjectBodyElement =
    "BusinessObjectBody";

  /**
   * The element holding the rows of one entity.
   */
  private static final String kEntityElement = "Entity";

  /**
   * The attribute naming the entity.
   */
  private static final String kEntityNameAttribute = "name";

  /**
   * The attribute naming the entity's interface class.
   */
  private static final String kEntityInterfaceAttribute = "interface";

  /**
   * The element holding one entity row.
   */
  private static final String kRecordElement = "Record";

  /**
   * Assembles a business object document: a header with the identifier, the
   * dependency headers, the further header if any, then the body.
   *
   * @param document The document the elements were created with; the
   *          business object element becomes its document element.
   * @param boIdentifier The business object's identifier.
   * @param dependencyHeaderList The dependency header elements, may be null.
   * @param furtherHeader A further header element placed after the dependency
   *          headers, or null for none.
   * @param boBody The body element holding the entity elements.
   * @return The document.
   * @throws AppException Generic exception thrown by the application.
   * @throws InformationalException Generic exception to be displayed by the
   *           client.
   */
  public Document constructBusinessObjectXML(final Document document,
    final BusinessObjectIdentifier boIdentifier,
    final List<Element> dependencyHeaderList, final Element furtherHeader,
    final Element boBody) throws AppException, InformationalException {

    final Element businessObject =
      document.createElement(kBusinessObjectElement);
    final Element header = document.createElement(kBusinessObjectHeaderElement);

    // Type and key go into text nodes, so characters such as < or & are escaped when the document
    // is written, not read as markup.
    header.appendChild(textElement(document, kBusinessObjectTypeElement,
      boIdentifier.getBusinessObjectType().get()));
    header.appendChild(textElement(document, kBusinessObjectKeyElement,
      boIdentifier.getBusinessObjectKey().get()));
    businessObject.appendChild(header);

    if (dependencyHeaderList != null) {
      for (final Element dependencyHeader : dependencyHeaderList) {
        // Appending moves an element. An element created by another document is rejected by the
        // DOM with WRONG_DOCUMENT_ERR.
        businessObject.appendChild(dependencyHeader);
      }
    }
    if (furtherHeader != null) {
      businessObject.appendChild(furtherHeader);
    }
    businessObject.appendChild(boBody);
    // The DOM rejects a second document element, so the document passed in must not have one yet.
    document.appendChild(businessObject);
    return document;
  }

  /**
   * Builds the element of one entity holding its rows.
   *
   * @param records The rows, instances of the entity's details struct.
   * @param entityName The entity's name.
   * @param interfaceClassName The entity interface's class name.
   * @param document The document to create the elements with.
   * @return The entity element.
   * @throws AppException If a field's type has no XML form.
   * @throws InformationalException Generic exception to be displayed by the
   *           client.
   */
  public Node constructEntityXML(final List<?> records,
    final String entityName, final String interfaceClassName,
    final Document document) throws AppException, InformationalException {

    final Element entity = document.createElement(kEntityElement);

    entity.setAttribute(kEntityNameAttribute, entityName);
    entity.setAttribute(kEntityInterfaceAttribute, interfaceClassName);

    // An empty list gives an Entity element with its two attributes and no Record. A null row
    // throws NullPointerException.
    for (final Object dtls : records) {
      final Element record = document.createElement(kRecordElement);

      // Fields come from each row's runtime class, so a subclass row also writes its own public
      // fields. getFields has no fixed order, so element order may vary between runs.
      for (final Field field : structFields(dtls.getClass())) {
        final Object value;

        try {
          value = field.get(dtls);
        } catch (final IllegalAccessException e) {
          throw new AppException(WORKFLOW.ID_CANNOT_MARSHAL_XML, e);
        }
        // A null field is left out, so the row read back keeps the struct's default.
        if (value != null) {
          // Element names are field names, which readRecord matches with getField. Renaming a
          // public field stops documents that use the old name from being read.
          record.appendChild(
            textElement(document, field.getName(), toText(value)));
        }
      }
      entity.appendChild(record);
    }
    return entity;
  }

  /**
   * Writes a business object document into the database through its module:
   * for every row of every entity in the body, in document order, the module
   * is given the row's primary key fields through
   * {@link ReadAndUpsertBOM#setPrimaryKey} and then the row through
   * {@link ReadAndUpsertBOM#upsertEntity}.
   *
   * @param boDocument The business object document.
   * @param bom The module of the business object's type.
   * @throws AppException If the document is not a business object document,
   *           or a row does not fit its entity's struct, or the module's
   *           upsert fails.
   * @throws InformationalException If the module's upsert fails.
   */
  public void upsertDocument(final Document boDocument,
    final ReadAndUpsertBOM bom) throws AppException, InformationalException {

    // Only the first body is used. getElementsByTagName searches the whole tree, so the body need
    // not be a direct child of BusinessObject.
    final NodeList bodies =
      boDocument.getElementsByTagName(kBusinessObjectBodyElement);

    if (bodies.getLength() == 0) {
      throw new AppException(WORKFLOW.ID_CANNOT_UNMARSHAL_XML);
    }

    // Only direct Entity children of the body are read, in document order.
    for (final Element entity : childElements((Element) bodies.item(0),
      kEntityElement)) {

      final String entityName = entity.getAttribute(kEntityNameAttribute);
      final Class<?> entityInterface;

      try {
        // A missing or unknown interface name is reported as the unmarshal error. The name comes
        // from the document itself.
        entityInterface =
          Class.forName(entity.getAttribute(kEntityInterfaceAttribute));
      } catch (final ClassNotFoundException e) {
        throw new AppException(WORKFLOW.ID_CANNOT_UNMARSHAL_XML, e);
      }
      // The interface must have a one-argument insert. Otherwise dtlsClass is null and readRecord
      // throws NullPointerException.
      final Class<?> dtlsClass = singleParameterType(entityInterface, "insert");
      // With no one-argument read, no primary key fields are passed, but each row is still
      // upserted.
      final Class<?> keyClass = singleParameterType(entityInterface, "read");

      for (final Element record : childElements(entity, kRecordElement)) {
        final Object dtls = readRecord(record, dtlsClass);

        if (keyClass != null) {
          // Key values are read from the row by name. A key field the details struct lacks is
          // passed as null.
          for (final Field keyField : structFields(keyClass)) {
            // All key fields are set for this row before its upsert, so the module holds this
            // row's key when upsertEntity runs.
            bom.setPrimaryKey(keyField.getName(),
              fieldValue(dtls, keyField.getName()), entityName);
          }
        }
        bom.upsertEntity(entityName, dtls);
      }
    }
  }

  /**
   * Builds a details struct from a Record element.
   *
   * @param record The Record element.
   * @param dtlsClass The struct class.
   * @return The struct.
   * @throws AppException If the struct cannot be made or a field does not fit.
   */
  private static Object readRecord(final Element record,
    final Class<?> dtlsClass) throws AppException {

    final Object dtls;

    try {
      // The struct needs a public no-argument constructor. Any failure, including one thrown
      // inside that constructor, is reported with the class name.
      dtls = dtlsClass.getConstructor().newInstance();
    } catch (final ReflectiveOperationException e) {
      final AppException ae =
        new AppException(WORKFLOW.ID_ERROR_CREATING_STRUCT_PARAMETER, e);
      ae.arg(dtlsClass.getName());
      throw ae;
    }

    // Every child element must name a public field, or the whole row fails. A repeated element
    // overwrites the earlier value. Fields with no element keep the value the constructor gave
    // them.
    for (final Element fieldElement : childElements(record, null)) {
      final String fieldName = fieldElement.getTagName();

      try {
        final Field field = dtlsClass.getField(fieldName);

        // Conversion failures are RuntimeExceptions (for example a non-number for a long, or an
        // unsupported type) and are caught below.
        field.set(dtls, fromText(field.getType(), fieldElement.getTextContent()));
      } catch (final ReflectiveOperationException | RuntimeException e) {
        final AppException ae =
          new AppException(WORKFLOW.ID_ERROR_ASSIGNING_VALUE_TO_FIELD, e);
        ae.arg(dtlsClass.getName() + "." + fieldName);
        throw ae;
      }
    }
    return dtls;
  }

  /**
   * Gets the type of the only parameter of the one-parameter method of that
   * name.
   *
   * @param type The class to search.
   * @param methodName The method's name.
   * @return The parameter type, or null if there is no such method.
   */
  private static Class<?> singleParameterType(final Class<?> type,
    final String methodName) {

    // getMethods returns methods in no fixed order, so with several one-parameter overloads of
    // that name, which one is picked is not defined.
    for (final Method method : type.getMethods()) {
      if (method.getName().equals(methodName)
        && method.getParameterCount() == 1) {
        return method.getParameterTypes()[0];
      }
    }
    return null;
  }

  /**
   * Reads a public field's value.
   *
   * @param object The object.
   * @param fieldName The field's name.
   * @return The value, or null if the object has no such field.
   */
  private static Object fieldValue(final Object object,
    final String fieldName) {

    try {
      // getField also finds inherited public fields. A missing field gives null rather than an
      // error.
      return object.getClass().getField(fieldName).get(object);
    } catch (final ReflectiveOperationException e) {
      return null;
    }
  }

  /**
   * Lists the public instance fields of a struct class.
   *
   * @param structClass The struct class.
   * @return The fields.
   */
  private static List<Field> structFields(final Class<?> structClass) {

    final List<Field> fields = new ArrayList<Field>();

    // getFields also returns inherited public fields. Static ones, such as constants, are dropped
    // because they are not row data.
    for (final Field field : structClass.getFields()) {
      if (!Modifier.isStatic(field.getModifiers())) {
        fields.add(field);
      }
    }
    return fields;
  }

  /**
   * Lists the child elements of an element.
   *
   * @param parent The element.
   * @param tagName The children's tag name, or null for all children.
   * @return The child elements in document order.
   */
  private static List<Element> childElements(final Element parent,
    final String tagName) {

    final List<Element> children = new ArrayList<Element>();

    // Only direct children are read. Text, comments and whitespace between elements are skipped.
    for (Node node = parent.getFirstChild(); node != null;
      node = node.getNextSibling()) {
      if (node.getNodeType() == Node.ELEMENT_NODE
        && (tagName == null || tagName.equals(node.getNodeName()))) {
        children.add((Element) node);
      }
    }
    return children;
  }

  /**
   * Creates an element holding a text.
   *
   * @param document The document.
   * @param name The element's name.
   * @param text The text.
   * @return The element.
   */
  private static Element textElement(final Document document,
    final String name, final String text) {

    final Element element = document.createElement(name);

    element.appendChild(document.createTextNode(text));
    return element;
  }

  /**
   * Gives the XML text of a field value.
   *
   * @param value The value: a String, long, int, boolean or DateTime.
   * @return The text.
   * @throws AppException If the value's type has no XML form.
   */
  private static String toText(final Object value) throws AppException {

    // DateTime is checked first and goes through the converter. The other types use toString, so a
    // long 1001 becomes "1001". Any other type fails the whole entity with the marshal error.
    if (value instanceof DateTime) {
      return WebServicesConverter.convertFromSvrDateTime((DateTime) value);
    }
    if (value instanceof String || value instanceof Long
      || value instanceof Integer || value instanceof Boolean) {
      return value.toString();
    }
    throw new AppException(WORKFLOW.ID_CANNOT_MARSHAL_XML);
  }

  /**
   * Converts XML text to a field value.
   *
   * @param type The field's type: String, long, int, boolean or DateTime.
   * @param text The text.
   * @return The value.
   * @throws IllegalArgumentException If the type has no XML form.
   */
  private static Object fromText(final Class<?> type, final String text) {

    // Must accept exactly the types toText writes, so that each value reads back as written.
    // String text is kept untrimmed, while numbers and booleans are trimmed.
    if (type == String.class) {
      return text;
    } else if (type == DateTime.class) {
      return WebServicesConverter.convertToSvrDateTime(text);
    } else if (type == long.class || type == Long.class) {
      return Long.valueOf(text.trim());
    } else if (type == int.class || type == Integer.class) {
      // Out-of-range text such as 3000000000 throws NumberFormatException for an int field.
      return Integer.valueOf(text.trim());
    } else if (type == boolean.class || type == Boolean.class) {
      // Boolean.valueOf gives false for any text other than true (case ignored), so a misspelt
      // value is not rejected.
      return Boolean.valueOf(text.trim());
    }
    // readRecord catches this and reports it with the struct and field name.
    throw new IllegalArgumentException(type.getName());
  }
}
