package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.metadata.impl.Action;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.LinkParameter;
import norvora.util.internal.workflow.metadata.impl.Message;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * This class is used to build snapshot of attributes from simple WDO's. A Work
 * flow WDO snapshot is used by Norvora Message and Task Manager. A message or
 * task could be comprised of parameterized static text messages or a message
 * header and parameterized static text message. A message or task can also
 * include parameterized action messages. A parameter of a message is of the
 * following format
 * <br/>
 * <br/>{WDO Name}:{Attribute Name}
 * <br/><br/>
 * A WDO snapshot is built to be used by a message or task while presenting
 * messages to the user. This class provide a method to create a WDO Snapshot
 * for a given Activity. To build a WDO snapshot this class has to resolve
 * parameterized messages and actions for attributes used by these expressions.
 */
public abstract class WDOSnapshotBuilder {

  /**
   * Class constructor.
   */
  public WDOSnapshotBuilder() {}

  /**
   *
   * Create a snapshot of attributes required by parameterized messages and
   * actions for a given activity the activity must be a simple Activity (i.e
   * not a SynchronizeActivity or a SubProcess)
   *
   * @param processInstanceID
   *          The process instance Identifier of the process instance which
   *          contains the activity instance for which the snapshot is to be
   *          built.
   * @param activityInstanceID
   *          The activity instance ID of the activity instance for which the
   *          snapshot is to be built.
   * @param iterationID
   *          The iteration ID of the activity instance for which the snapshot
   *          is to be built.
   * @param activity
   *          The activity for which the snapshot is to be built.
   * @return The constructed XML document.
   */
  public final String createWDOSnapshot(
    long processInstanceID, long activityInstanceID,
    long iterationID, Activity activity
  )
    throws AppException, InformationalException {

    // Create the map of attributes required from each WDO. The map is keyed
    // by the wdo name (e.g. TestWDO). The wdo name is used as the key for
    // an entry in the map and the value is a list of String objects
    // containing the WDO attribute name e.g
    // TestWDO:testAttribute1
    // TestWDO:testAttribute2
    // the map will have one entry keyed by 'TestWDO'
    // the value of this entry will be an array list that contains
    // 'testAttribute1' and 'testAttribute2'.

    SortedMap<String, List<String>> wdoAttributes =
      resolveWDOAttributesUsedInMappings();

    // The attribute map is built from the header, body, question and action messages only; the
    // activity argument is passed on without being inspected here.
    return WDOUtil.createWDOSnapshot(
      processInstanceID, wdoAttributes, activityInstanceID, iterationID,
      activity, false
        );
  }

  /**
   * Must not return null, because the attribute scan dereferences it without a check.
   */
  protected abstract Message getHeaderMessage();

  /**
   * Subclasses override this when the activity has a body message; null means there are no body
   * parameters.
   */
  protected Message getBodyMessage() {

    return null;
  }

  /**
   * Null is treated as an empty list of actions.
   */
  protected abstract List<Action> getActions();

  /**
   * Null means there are no question parameters.
   */
  protected Message getQuestionMessage() {

    return null;
  }

  private SortedMap<String, List<String>> resolveWDOAttributesUsedInMappings() {

    // Create a Sorted Tree Map whose key is the WDO name (e.g. TestWDO)
    // The wdo name is used as the key for an entry in the map and the value
    // is a list of String objects containing the WDO attribute name e.g
    // TestWDO:testAttribute1
    // TestWDO:testAttribute2
    // the SortedMap will have one entry keyed by 'TestWDO'
    // the value of this entry will be an array list that contains
    // 'testAttribute1' and 'testAttribute2'.
    // use a tree map to sort entries by key.
    SortedMap<String, List<String>> wdosRequiredForSnapshot =
      new TreeMap<String, List<String>>();

    // obtain a list of attributes used in parameterized messages and actions
    List<QualifiedWDOAttributeName> wdosUsedInMappings =
      getWDOAttributesUsedInMappings();

    // loop through each wdo attribute and update the sorted map
    for (int i = 0, numberOfWDOs = wdosUsedInMappings.size(); i < numberOfWDOs; i++) {

      // obtain information about the attribute
      final QualifiedWDOAttributeName wdoAttribute =
        wdosUsedInMappings.get(i);

      // obtain wdo name
      String wdoName = wdoAttribute.getWDOName();

      // check if the map contains an entry keyed by wdoName if so add
      // information about the attribute to the existing entry.
      if (wdosRequiredForSnapshot.containsKey(wdoName)) {

        // Attributes keep the order of first use within each WDO, and duplicates were removed
        // earlier, so each name appears once per WDO.
        final List<String> wdoAttributeInformation =
          wdosRequiredForSnapshot.get(wdoName);

        wdoAttributeInformation.add(wdoAttribute.getName());

      } else {

        final List<String> wdoAttributeInformation =
          new ArrayList<String>();

        wdoAttributeInformation.add(wdoAttribute.getName());

        // add an entry to the map
        wdosRequiredForSnapshot.put(wdoName, wdoAttributeInformation);

      }
    }

    // Keys are sorted by WDO name because a TreeMap is used; an activity with no parameters gives
    // an empty map.
    return wdosRequiredForSnapshot;
  }

  /**
   * Collects attributes in this order: header, body, action messages, action link parameters, then
   * question, skipping any already present by equals. The contains check is linear, so the total
   * cost is quadratic in the number of parameters.
   */
  private List<QualifiedWDOAttributeName> getWDOAttributesUsedInMappings() {

    final List<QualifiedWDOAttributeName> wdoAttributesUsedInMappings =
      new ArrayList<QualifiedWDOAttributeName>();

    // obtain a list of attributes used in parameterized messages and actions
    // for the header message of the activity
    List<QualifiedWDOAttributeName> headerTextParameters =
      new ArrayList<QualifiedWDOAttributeName>();

    // getHeaderMessage is called twice, so it should return the same object on each call.
    if (getHeaderMessage().getParameters() != null) {

      headerTextParameters = getHeaderMessage().getParameters();
    }

    for (int i = 0, numberOfHeaderTextParameters =
      headerTextParameters.size(); i < numberOfHeaderTextParameters; i++) {

      QualifiedWDOAttributeName wdoAttribute =
        headerTextParameters.get(i);

      if (!wdoAttributesUsedInMappings.contains(wdoAttribute)) {

        wdoAttributesUsedInMappings.add(wdoAttribute);
      }

    }

    // obtain a list of attributes used in parameterized messages and actions
    // for the body message of the activity
    List<QualifiedWDOAttributeName> bodyTextParameters =
      new ArrayList<QualifiedWDOAttributeName>();

    if (getBodyMessage() != null && getBodyMessage().getParameters() != null) {

      bodyTextParameters = getBodyMessage().getParameters();
    }

    for (int j = 0, numberofBodyTextParameters =
      bodyTextParameters.size(); j < numberofBodyTextParameters; j++) {

      QualifiedWDOAttributeName wdoAttribute = bodyTextParameters.get(j);

      if (!wdoAttributesUsedInMappings.contains(wdoAttribute)) {

        wdoAttributesUsedInMappings.add(wdoAttribute);
      }

    }

    // Loop through each action of the activity and obtain a list of
    // attributes displayed in the actions and a list of attributes passed
    // through reserved parameters.
    List<Action> actions = new ArrayList<Action>();

    if (getActions() != null) {

      actions = getActions();
    }

    for (int k = 0, numberOfActions = actions.size(); k < numberOfActions; k++) {

      Action action = actions.get(k);

      // get a list of message parameters
      List<QualifiedWDOAttributeName> actionMessageTextParameters =
        new ArrayList<QualifiedWDOAttributeName>();

      Message actionMessage = action.getMessage();

      // An action may have no message; in that case only its link parameters contribute.
      if (actionMessage != null && actionMessage.getParameters() != null) {

        actionMessageTextParameters =
          actionMessage.getParameters();
      }

      for (
        int m = 0, numberOfActionMessageTextParameters =
          actionMessageTextParameters.size(); m < numberOfActionMessageTextParameters; m++
      ) {

        QualifiedWDOAttributeName wdoAttribute =
          actionMessageTextParameters.get(m);

        if (!wdoAttributesUsedInMappings.contains(wdoAttribute)) {

          wdoAttributesUsedInMappings.add(wdoAttribute);
        }

      }

      // get a list of reserved parameters
      List<LinkParameter> actionLinkParameters =
        new ArrayList<LinkParameter>();

      if (action.getLinkParameters() != null) {

        actionLinkParameters = action.getLinkParameters();

      }

      for (
        int n = 0, numberOfActionLinkParameters =
          actionLinkParameters.size(); n < numberOfActionLinkParameters; n++
      ) {

        LinkParameter linkParameter = actionLinkParameters.get(n);

        QualifiedWDOAttributeName wdoAttribute =
          linkParameter.getWDOAttribute();

        // exclude the Context_DecisionType and Context_Task attributes
        if (!wdoAttribute.getWDOName().equals("Context_DecisionType")
          && !wdoAttribute.getWDOName().equals("Context_Task")) {

          if (!wdoAttributesUsedInMappings.contains(wdoAttribute)) {

            wdoAttributesUsedInMappings.add(wdoAttribute);
          }
        }
      }

    }

    // Obtain a list of attributes used in parameterized questions
    List<QualifiedWDOAttributeName> questionTextParameters =
      new ArrayList<QualifiedWDOAttributeName>();

    if (getQuestionMessage() != null && getQuestionMessage().getParameters() != null) {

      questionTextParameters = getQuestionMessage().getParameters();
    }

    for (
      int m = 0, numberOfQuestionTextParameters =
        questionTextParameters.size(); m < numberOfQuestionTextParameters; m++
    ) {

      QualifiedWDOAttributeName wdoAttribute =
        questionTextParameters.get(m);

      if (!wdoAttributesUsedInMappings.contains(wdoAttribute)) {

        wdoAttributesUsedInMappings.add(wdoAttribute);
      }

    }

    return wdoAttributesUsedInMappings;
  }
}
