package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.internal.workflow.snapshot.impl.WDOSnapshot;
import norvora.util.internal.workflow.snapshot.impl.WDOSnapshotList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Helper class used to build a WDO snapshot of any workflow dataobjects
 * used in an audited event. Only the workflow dataobjects used in a mapping
 * are added to the snapshot.
 */
public final class AuditWDOSnapshotBuilder {

  private AuditWDOSnapshotBuilder() {

  }

  /**
   * Creates a WDO snapshot of any workflow dataobjects used in a mapping's
   * qualified workflow dataobject name list.
   *
   * @param processInstanceID
   * The process instance ID required to extract any workflow dataobjects
   * in process.
   * @param qualifiedWDOAttributeNameList
   * A list of qualified workflow dataobject name objects from which the
   * dataobjects used in the snapshot are extracted.
   * @param contextWDOSnapshot
   * A snapshot of the context workflow dataobject, if any. It is added to
   * the snapshot only when the context workflow dataobject is used.
   * @param activityInstanceID
   * The activity instance ID.
   * @param iterationID
   * The iteration ID.
   * @param activity
   * The activity.
   * @return A string representation of a workflow dataobject snapshot.
   * @throws AppException
   * If an application level error is encountered.
   * @throws InformationalException
   * If an informational level error is encountered.
   */
  public static String createWDOSnapshot(long processInstanceID,
    Set<QualifiedWDOAttributeName> qualifiedWDOAttributeNameList,
    WDOSnapshot contextWDOSnapshot, long activityInstanceID,
    long iterationID, Activity activity) throws AppException,
    InformationalException {

    // Group the attribute names used in the mappings by workflow
    // dataobject name.
    Map<String, List<String>> wdoAttributes = resolveWDOAttributesUsedInMappings(qualifiedWDOAttributeNameList);

    // The loop context is not part of the snapshot.
    wdoAttributes.remove("Context_Loop");

    // The context workflow dataobject snapshot is added as it is, and only
    // when the context workflow dataobject is used.
    boolean contextWDOUsed = false;

    // Without a context snapshot, any context workflow dataobject attributes are read from the
    // process instance like the others.
    if (contextWDOSnapshot != null) {
      // Checked before the removal below, because after it the key would always be absent.
      contextWDOUsed = wdoAttributes.containsKey(contextWDOSnapshot
        .getName());
      // remove context wdo from list so that it is not read again below
      wdoAttributes.remove(contextWDOSnapshot.getName());
    }

    // Obtain the values of the remaining workflow dataobject attributes.
    WDOSnapshotList wdoSnapshotList = WDOUtil.createWDOSnapshotList(
      processInstanceID, wdoAttributes, activityInstanceID, iterationID,
      activity, false);

    // Added after the list is built, so the passed-in snapshot is used as given rather than being
    // read again.
    if (contextWDOUsed) {
      wdoSnapshotList.getWDOs().add(contextWDOSnapshot);
    }

    return WorkflowXMLProcessor.marshalWDOSnapshotList(wdoSnapshotList);

  }

  /**
   * Groups attribute names by workflow dataobject name, for example A.x, A.y and B.z give {A=[x,
   * y], B=[z]}.
   */
  private static Map<String, List<String>> resolveWDOAttributesUsedInMappings(
    Set<QualifiedWDOAttributeName> qualifiedWDOAttributeNameSet) {

    // A TreeMap keeps the workflow dataobject names sorted, so the snapshot lists them in name
    // order.
    TreeMap<String, List<String>> wdosRequiredForSnapshot = new TreeMap<String, List<String>>();

    List<String> wdoAttributeInformation;

    Iterator<QualifiedWDOAttributeName> wdoIterator = qualifiedWDOAttributeNameSet
      .iterator();

    while (wdoIterator.hasNext()) {

      QualifiedWDOAttributeName wdoAttribute = wdoIterator.next();
      String wdoName = wdoAttribute.getWDOName();

      // An attribute name appears once per qualified name in the set, so duplicates are limited to
      // what the set allows.
      if (wdosRequiredForSnapshot.containsKey(wdoName)) {
        wdoAttributeInformation = wdosRequiredForSnapshot.get(wdoName);
        wdoAttributeInformation.add(wdoAttribute.getName());
      } else {

        wdoAttributeInformation = new ArrayList<String>();
        wdoAttributeInformation.add(wdoAttribute.getName());
        wdosRequiredForSnapshot.put(wdoName, wdoAttributeInformation);

      }
    }
    return wdosRequiredForSnapshot;

  }

}
