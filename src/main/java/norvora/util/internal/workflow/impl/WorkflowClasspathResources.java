package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppRuntimeException;
import norvora.util.resources.XMLParserCache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * The purpose of this class is to load the XMLReader which can be used to parse
 * the XML for WDO snapshot and also to build the workflow Model.
 *
 */
public final class WorkflowClasspathResources
{

  /**
   * The name of the W3C schema for workflow on the classpath.
   */
  private final static String kWorkflowSchemaFile =
    "/Workflow.xsd";

  /**
   * The name of the XSD schema for WDO Snapshot Data
   */
  private final static String kWDOSnapshotSchemaFile =
    "/WorkflowDataObjectSnapshot.xsd";

  /**
   * The size of the byte buffer to create.
   */
  private final static int kByteBufferSize = 1000;

  /**
   * The size of the byte output stream to create.
   */
  private final static int kByteOutputStreamSize = 10000;

  /**
   * ThreadLocal XMLReader for the WDO Snapshot XML parser
   */
  private static ThreadLocal<XMLReader> stWDOSnapshotReader =
    new ThreadLocal<XMLReader>() {

      // This is synchronized, so only one thread at a time builds a reader. The factory from
      // XMLParserCache is changed in getXMLReader before use, and that must not overlap between
      // threads.
      @Override
      synchronized protected XMLReader initialValue() {

        // This runs once per thread. If getXMLReader returns null, that null is cached, and this
        // thread keeps getting null from getWDOSnapshotReader.
        return getXMLReader(kWDOSnapshotSchemaFile);
      }

    };

  /**
   * ThreadLocal XMLReader for the W3C schema for workflow on the
   * classpath.
   */
  private static ThreadLocal<XMLReader> stWorklfowReader =
    new ThreadLocal<XMLReader>() {

      // This is synchronized for the same reason as the snapshot reader: the shared factory is
      // changed while the reader is built.
      @Override
      synchronized protected XMLReader initialValue() {

        // A null from a failed parser setup is cached for this thread, just like the snapshot
        // reader.
        return getXMLReader(kWorkflowSchemaFile);
      }



    };

  /**
   * Prohibit instantiation.
   */
  private WorkflowClasspathResources() {

    // Prohibit instantiation.
  }

  /**
   * Returns the xml reader configured to read workflow XML documents.
   *
   * @return The XML reader configured to read workflow
   */
  public static XMLReader getWorklfowReader() {

    // Each thread gets its own reader. An XMLReader is not shared between threads, so callers must
    // not hand it to another thread.
    return stWorklfowReader.get();
  }

  /**
   * Returns the XML reader configured to read workflow Data Object Snapshot
   * XML documents.
   *
   * @return The XML reader configured to read workflow data object snapshot
   */
  public static XMLReader getWDOSnapshotReader() {

    return stWDOSnapshotReader.get();
  }

  /**
   * Returns an XML SAX parser configured to parse the XML using the schema
   * available in the class path.
   *
   * @param file
   * The classpath name of the XSD schema to validate against.
   *
   * @return The XML reader, or <code>null</code> if it could not be created.
   */
  protected static XMLReader getXMLReader(final String file) {

    XMLReader reader = null;

    // The schema is read in full from the classpath when the reader is built. An IOException while
    // reading surfaces as AppRuntimeException before any parser is made.
    final InputSource workflowSchemaInputSource =
      new InputSource(getResource(file));

    // Factory to create SAX parsers.
    final SAXParserFactory factory = XMLParserCache.getSAXParserFactory();
    // Namespace awareness and validation must be set before newSAXParser. A parser created earlier
    // does not pick up these settings.
    factory.setNamespaceAware(true);
    factory.setValidating(true);

    // The schema language must be set before the schema source. JAXP rejects a schema source when
    // no schema language is set.
    try {
      // Create the SAX parser.
      final SAXParser saxParser = factory.newSAXParser();

      // Specify the schema language to use - W3C XML schema.
      saxParser.setProperty(WorkflowConstantsEngine.kJaxpSchemaLanguage,
        WorkflowConstantsEngine.kW3cXmlSchema);

      // Provide the schema to use when validating the data that we are
      // reading.
      saxParser.setProperty(WorkflowConstantsEngine.kJaxpSchemaSource,
        workflowSchemaInputSource);

      // Retrieve the XML reader.
      reader = saxParser.getXMLReader();
    } catch (final ParserConfigurationException exc) {
      // ignore
    } catch (final SAXException exc) {
      // ignore
    }

    // This is null when either exception occurred, because both are swallowed. Callers must allow
    // for a null reader.
    return reader;
  }

  /**
   * Generates a <code>Reader</code> that will read contents of a
   * resource. The resource must be accessible via the classpath.
   *
   * @param resourceName
   * The name of the resource to open in classpath format.
   *
   * @return The <code>Reader</code> that will read the file contents.
   */
  private static StringReader getResource(final String resourceName) {

    String resource = null;

    // The whole resource is buffered and decoded as UTF-8, so the returned reader does not depend
    // on the stream staying open.
    try {
      // Open a connection to the resource.
      final InputStream inputStream =
        WorkflowClasspathResources.class.getResourceAsStream(resourceName);

      // Output stream for resource.
      final ByteArrayOutputStream out =
        new ByteArrayOutputStream(kByteOutputStreamSize);

      // Buffer for reading to ensure efficiency.
      final byte buf[] = new byte[kByteBufferSize];

      // Read the data from the file.
      int bytesRead = 0;

      // Read until end of file.
      while ((bytesRead = inputStream.read(buf)) != -1) {

        // Amount of data retrieved may be less than the size of the buffer.
        out.write(buf, 0, bytesRead);
      }

      // Convert the byte array to a string and create and return a
      // string reader.
      resource = out.toString(WorkflowConstantsEngine.kUTF8);

      // Close the input stream.
      inputStream.close();
    } catch (final IOException ex) {
      // This turns a checked IOException into an unchecked one, so the ThreadLocal initialisers
      // need no throws clause.
      throw new AppRuntimeException(ex);
    }

    return new StringReader(resource);
  }

}
