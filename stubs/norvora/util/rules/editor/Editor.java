// Stand-in for the classic rules engine's rule editor API: listings of the stored rule sets (see
// RuleSetStore) and of the rules data objects they declare.
package norvora.util.rules.editor;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.message.WORKFLOW;
import norvora.util.rules.ItemBase;
import norvora.util.rules.ItemGroup;
import norvora.util.rules.RuleSetStore;
import norvora.util.rules.RuleSetStore.StoredRuleSet;
import norvora.util.rules.editor.data.DataItem;
import norvora.util.rules.editor.data.RDO;
import norvora.util.rules.editor.model.RuleSetIdAndName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Read-only access to the stored rule sets and their rules data objects.
 */
public final class Editor {

  /**
   * Not instantiable.
   */
  private Editor() {
  }

  /**
   * Finds a data item by qualified name.
   *
   * @param qualifiedName "Rdo.item".
   * @return The data item, or null when no stored rule set declares such an item.
   * @throws AppException When the rules data object cannot be instantiated.
   */
  public static DataItem getDataItem(String qualifiedName) throws AppException {
    final int dot = qualifiedName.lastIndexOf('.');

    if (dot == -1) {
      return null;
    }
    final RDO rdo = getRulesDataObject(qualifiedName.substring(0, dot));

    if (rdo == null) {
      return null;
    }
    final String itemName = qualifiedName.substring(dot + 1);

    for (DataItem item : rdo.getItems()) {
      if (item.getShortName().equals(itemName)) {
        return item;
      }
    }
    return null;
  }

  /**
   * Finds a rules data object by name.
   *
   * @param rdoName The rules data object name.
   * @return The rules data object, or null when no stored rule set declares it.
   * @throws AppException When its class cannot be instantiated.
   */
  public static RDO getRulesDataObject(String rdoName) throws AppException {
    final String className = RuleSetStore.findRDOClassName(rdoName);
    return className == null ? null : describe(rdoName, className);
  }

  /**
   * Lists the stored rule sets.
   *
   * @return Their IDs and names, in file name order.
   * @throws AppException Not thrown by the stand-in; kept for the callers' signatures.
   * @throws InformationalException Not thrown by the stand-in; kept for the callers' signatures.
   */
  public static RuleSetIdAndName[] listGenericRuleSets()
    throws AppException, InformationalException {
    final List<RuleSetIdAndName> result = new ArrayList<RuleSetIdAndName>();

    for (StoredRuleSet ruleSet : RuleSetStore.readAll()) {
      result.add(new RuleSetIdAndName(ruleSet.getId(), ruleSet.getName()));
    }
    return result.toArray(new RuleSetIdAndName[result.size()]);
  }

  /**
   * Lists the rules data objects a stored rule set reads.
   *
   * @param ruleSetID The rule set ID.
   * @return The rules data objects, in declaration order; none for an unknown rule set.
   * @throws AppException When a rules data object cannot be instantiated.
   * @throws InformationalException Not thrown by the stand-in; kept for the callers' signatures.
   */
  public static RDO[] listRulesDataObjectsForRuleSet(String ruleSetID)
    throws AppException, InformationalException {
    final StoredRuleSet ruleSet = RuleSetStore.find(ruleSetID);

    if (ruleSet == null) {
      return new RDO[0];
    }
    final List<RDO> result = new ArrayList<RDO>();

    for (Map.Entry<String, String> access : ruleSet.getDataAccess()
      .entrySet()) {
      result.add(describe(access.getKey(), access.getValue()));
    }
    return result.toArray(new RDO[result.size()]);
  }

  /**
   * Describes a rules data object from a fresh instance of its class.
   *
   * @param rdoName The rules data object name.
   * @param className The class name.
   * @return The description.
   * @throws AppException When the class cannot be instantiated.
   */
  private static RDO describe(String rdoName, String className)
    throws AppException {
    try {
      final ItemGroup group = RuleSetStore.newRDO(className);
      final List<DataItem> items = new ArrayList<DataItem>();

      for (ItemBase item : group.getItemsAvailable()) {
        items.add(new DataItem(rdoName, item));
      }
      return new RDO(rdoName, group.getDisplayName(),
        items.toArray(new DataItem[items.size()]));
    } catch (ReflectiveOperationException e) {
      final AppException ae = new AppException(WORKFLOW.ID_RDO_CLASS_NOT_FOUND,
        e);
      ae.arg(className);
      throw ae;
    }
  }
}
