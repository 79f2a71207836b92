// Stand-in for the CER rules engine's rule set tables: the rule sets are the built-in
// AbstractAllocationTargetsRuleSet plus the XML files in the folder "cer" under the directory
// named by the configuration property norvora.rules.dir (listed by the classic store,
// RuleSetStore). They are read together and kept until a file changes.
package norvora.creole.storage.database;

import norvora.creole.parser.MultipleRuleSetXmlReader;
import norvora.creole.ruleitem.RuleSet;
import norvora.util.exception.AppRuntimeException;
import norvora.util.rules.RuleSetStore;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.InputSource;

/**
 * The stored CER rule sets.
 */
final class RuleSetFiles {

  /** The sub-folder of the rules directory that holds the CER rule sets. */
  private static final String kCERFolder = "cer";

  /**
   * The system rule set that work allocation rule sets build on: AbstractAllocationTargets (a
   * primary class derives its targets), WorkAllocation (the base of the other mapped classes) and
   * AllocationTarget (a target's identifier and type).
   */
  static final String kAllocationRuleSet =
    "<RuleSet name=\"AbstractAllocationTargetsRuleSet\">"
      + "<Class name=\"AbstractAllocationTargets\" abstract=\"true\">"
      + "<Attribute name=\"targets\" type=\"List\" elementType=\"AllocationTarget\"/>"
      + "</Class>"
      + "<Class name=\"WorkAllocation\" abstract=\"true\"/>"
      + "<Class name=\"AllocationTarget\">"
      + "<Attribute name=\"identifier\" type=\"String\"><specified/></Attribute>"
      + "<Attribute name=\"type\" type=\"Code\" codeTable=\"AllocationTargetType\">"
      + "<specified/></Attribute>"
      + "</Class>"
      + "</RuleSet>";

  /**
   * One read of the stored rule sets.
   */
  static final class Snapshot {

    /** The files read, with their modification times and sizes. */
    private final String signature;

    /** The definitions, in order: the built-in set first, then the files by name. */
    private final List<byte[]> definitions;

    /** The rule sets, one per definition. */
    private final List<RuleSet> ruleSets;

    /**
     * @param signature The files read.
     * @param definitions The definitions.
     */
    private Snapshot(String signature, List<byte[]> definitions) {
      this.signature = signature;
      this.definitions = definitions;
      final InputSource[] sources = new InputSource[definitions.size()];

      for (int i = 0; i < sources.length; i++) {
        sources[i] = new InputSource(new ByteArrayInputStream(definitions
          .get(i)));
      }
      ruleSets = new MultipleRuleSetXmlReader(sources).getRuleSets();
    }

    /**
     * @return The definitions, in order.
     */
    List<byte[]> getDefinitions() {
      return definitions;
    }

    /**
     * @return The rule sets, one per definition.
     */
    List<RuleSet> getRuleSets() {
      return ruleSets;
    }
  }

  /** The last read. */
  private static Snapshot snapshot;

  /**
   * Not instantiable.
   */
  private RuleSetFiles() {
  }

  /**
   * Returns the stored rule sets, reading them again when the files have changed.
   *
   * @return The current read.
   */
  static synchronized Snapshot current() {
    final File[] files = RuleSetStore.listFiles(kCERFolder);
    final StringBuilder signature = new StringBuilder();

    for (File file : files) {
      signature.append(file.getPath()).append(':').append(file.lastModified())
        .append(':').append(file.length()).append(';');
    }
    if (snapshot == null || !snapshot.signature.equals(signature.toString())) {
      final List<byte[]> definitions = new ArrayList<byte[]>();

      definitions.add(kAllocationRuleSet.getBytes(StandardCharsets.UTF_8));
      for (File file : files) {
        try {
          definitions.add(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
          throw new AppRuntimeException(e);
        }
      }
      snapshot = new Snapshot(signature.toString(), definitions);
    }
    return snapshot;
  }
}
