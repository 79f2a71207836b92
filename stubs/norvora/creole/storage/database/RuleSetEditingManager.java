// Stand-in for the CER rules engine's rule set editing manager; only the listing of the stored
// rule sets (see RuleSetFiles) is provided.
package norvora.creole.storage.database;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import norvora.util.type.Blob;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.zip.CRC32;

/**
 * Lists the stored rule sets.
 */
@Singleton
public class RuleSetEditingManager {

  /**
   * Creates the manager; the injector makes the one instance.
   */
  @Inject
  public RuleSetEditingManager() {
  }

  /**
   * Lists every stored rule set with its definition. A rule set's ID is derived from its name,
   * so it stays the same across reads.
   *
   * @return The rule sets, sorted by name.
   */
  public SortedSet<RuleSetDisplayDetails> listAllRuleSets() {
    final RuleSetFiles.Snapshot snapshot = RuleSetFiles.current();
    final List<byte[]> definitions = snapshot.getDefinitions();
    final SortedSet<RuleSetDisplayDetails> result =
      new TreeSet<RuleSetDisplayDetails>();

    for (int i = 0; i < definitions.size(); i++) {
      final String name = snapshot.getRuleSets().get(i).name();
      final CRC32 id = new CRC32();

      id.update(name.getBytes(StandardCharsets.UTF_8));
      result.add(new RuleSetDisplayDetails(name, id.getValue(),
        new Blob(definitions.get(i))));
    }
    return result;
  }
}
