// Stand-in for the classic rules engine's rule set repository: stored rule sets are XML files in
// the folder "classic" under the directory named by the configuration property norvora.rules.dir.
package norvora.util.rules;

import norvora.util.exception.AppRuntimeException;
import norvora.util.resources.Configuration;
import norvora.util.resources.XMLParserCache;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads the stored rule sets. A stored rule set has the shape of a generated one
 * (RuleSet/Product/ObjectiveGroup/Objective/...), with the rule set's id and name on the Product
 * element and one {@code <DataAccess name="Rdo" class="fully.qualified.RdoClass"/>} per rules data
 * object it reads.
 */
public final class RuleSetStore {

  /** The configuration property naming the rules directory. */
  private static final String kRulesDirProperty = "norvora.rules.dir";

  /** The sub-folder of the rules directory that holds the classic rule sets. */
  private static final String kClassicFolder = "classic";

  /**
   * Not instantiable.
   */
  private RuleSetStore() {
  }

  /**
   * A stored rule set.
   */
  public static final class StoredRuleSet {

    /** The rule set ID. */
    private final String id;

    /** The rule set name. */
    private final String name;

    /** The rule set document. */
    private final Document document;

    /** The rules data objects read: name to class name, in document order. */
    private final Map<String, String> dataAccess;

    /**
     * @param document The parsed rule set.
     */
    private StoredRuleSet(Document document) {
      this.document = document;
      final Element product = firstChild(document.getDocumentElement(),
        "Product");
      id = product == null ? "" : product.getAttribute("id");
      name = product == null ? "" : product.getAttribute("name");
      dataAccess = new LinkedHashMap<String, String>();
      for (Element access : children(product, "DataAccess")) {
        dataAccess.put(access.getAttribute("name"),
          access.getAttribute("class"));
      }
    }

    /**
     * @return The rule set ID.
     */
    public String getId() {
      return id;
    }

    /**
     * @return The rule set name.
     */
    public String getName() {
      return name;
    }

    /**
     * @return The rule set document.
     */
    public Document getDocument() {
      return document;
    }

    /**
     * @return The rules data objects read: name to class name, in document order.
     */
    public Map<String, String> getDataAccess() {
      return dataAccess;
    }
  }

  /**
   * Reads every stored rule set, in file name order. Without a rules directory there are none.
   *
   * @return The stored rule sets.
   */
  public static List<StoredRuleSet> readAll() {
    final List<StoredRuleSet> result = new ArrayList<StoredRuleSet>();

    for (File file : listFiles(kClassicFolder)) {
      result.add(new StoredRuleSet(parse(new InputSource(file.toURI()
        .toString()))));
    }
    return result;
  }

  /**
   * Lists the XML files in a folder under the rules directory; the CER rule set store shares the
   * directory.
   *
   * @param folder The folder name.
   * @return The files, by name; none without a rules directory or folder.
   */
  public static File[] listFiles(String folder) {
    final String dir = Configuration.getProperty(kRulesDirProperty);

    if (dir == null || dir.trim().length() == 0) {
      return new File[0];
    }
    final File[] files = new File(dir, folder).listFiles(
      (parent, fileName) -> fileName.endsWith(".xml"));

    if (files == null) {
      return new File[0];
    }
    Arrays.sort(files);
    return files;
  }

  /**
   * Finds a stored rule set by ID.
   *
   * @param ruleSetID The rule set ID.
   * @return The rule set, or null when none has that ID.
   */
  public static StoredRuleSet find(String ruleSetID) {
    for (StoredRuleSet ruleSet : readAll()) {
      if (ruleSet.getId().equals(ruleSetID)) {
        return ruleSet;
      }
    }
    return null;
  }

  /**
   * Finds the class of a rules data object declared by any stored rule set.
   *
   * @param rdoName The rules data object name.
   * @return The class name, or null when no rule set declares that name.
   */
  public static String findRDOClassName(String rdoName) {
    for (StoredRuleSet ruleSet : readAll()) {
      final String className = ruleSet.getDataAccess().get(rdoName);

      if (className != null) {
        return className;
      }
    }
    return null;
  }

  /**
   * Creates an empty rules data object of the given class.
   *
   * @param className The class name; the class has a no-argument constructor.
   * @return The new rules data object.
   * @throws ReflectiveOperationException When the class cannot be instantiated.
   */
  public static ItemGroup newRDO(String className)
    throws ReflectiveOperationException {
    return (ItemGroup) Class.forName(className).getDeclaredConstructor()
      .newInstance();
  }

  /**
   * Parses XML text.
   *
   * @param reader The text.
   * @return The document.
   */
  static Document parse(Reader reader) {
    return parse(new InputSource(reader));
  }

  /**
   * Parses an XML source.
   *
   * @param source The source.
   * @return The document.
   */
  private static Document parse(InputSource source) {
    try {
      return XMLParserCache.getDocumentBuilder().parse(source);
    } catch (SAXException e) {
      throw new AppRuntimeException(e);
    } catch (IOException e) {
      throw new AppRuntimeException(e);
    }
  }

  /**
   * Returns the child elements with the given name.
   *
   * @param parent The parent element; may be null.
   * @param name The element name.
   * @return The children, in document order.
   */
  static List<Element> children(Element parent, String name) {
    final List<Element> result = new ArrayList<Element>();

    if (parent == null) {
      return result;
    }
    for (Node node = parent.getFirstChild(); node != null; node = node
      .getNextSibling()) {
      if (node instanceof Element && name.equals(node.getNodeName())) {
        result.add((Element) node);
      }
    }
    return result;
  }

  /**
   * Returns the first child element with the given name.
   *
   * @param parent The parent element.
   * @param name The element name.
   * @return The child, or null.
   */
  static Element firstChild(Element parent, String name) {
    final List<Element> found = children(parent, name);
    return found.isEmpty() ? null : found.get(0);
  }
}
