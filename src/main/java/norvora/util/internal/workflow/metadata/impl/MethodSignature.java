package norvora.util.internal.workflow.metadata.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.internal.workflow.impl.WorkflowModelLoader;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.XMLParserCache;

import java.io.StringReader;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * <p>
 * Base class representing a process definition method signature.
 *
 */
public abstract class MethodSignature {

  /**
   * Returns the name of the interface implementing this method signature.
   */
  abstract public String getInterfaceName();

  /**
   * Returns the name of this method signature.
   */
  abstract public String getMethodName();

  /**
   * Returns a list of formal parameters.
   */
  abstract public List<FormalParameter> getFormalParameters();

  /**
   * Returns an unsorted set of data object names.
   *
   * @return the names of the data objects referenced by this method signature
   */
  public Set<String> getWDONames(){

    // The signature is marshalled to XML and every wdo-attribute element is scanned, so names
    // nested at any depth are collected; duplicates collapse in the set.
    final Set<String> wdoNames = new HashSet<String>();
    String xmlString = "";
    Document document = null;

    try {
      xmlString = WorkflowModelLoader.getInstance().marshalProcessDefinitionObject(this);

      DocumentBuilder builder = XMLParserCache.getDocumentBuilder();
      StringReader sr = new StringReader(xmlString);
      InputSource is = new InputSource(sr);
      document = builder.parse(is);

      final NodeList wdoElements = document.getElementsByTagName("wdo-attribute");

      for(int i =0; i < wdoElements.getLength(); i++){
        Element wdo = (Element) wdoElements.item(i);
        wdoNames.add(wdo.getAttribute("wdo-name"));
      }
    }

    catch (Exception e) {
      // Any failure, whether marshalling, parsing or a cast, is wrapped and rethrown unchecked, so
      // callers never receive a partial set.
      AppException ae = new AppException(WORKFLOW.ID_UNABLE_TO_RETRIEVE_WORKFLOW_DATA_OBJECT_NAMES, e);
      throw new AppRuntimeException(ae);
    }
    return wdoNames;
  }
}
