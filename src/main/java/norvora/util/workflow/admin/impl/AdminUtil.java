package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalElement;
import norvora.util.exception.InformationalException;
import norvora.util.exception.InformationalManager;
import norvora.util.exception.LocalisableString;
import norvora.util.internal.workflow.impl.ActivityUtil;
import norvora.util.internal.workflow.impl.BPOMethodMappingUtil;
import norvora.util.internal.workflow.impl.DynamicItemGroup;
import norvora.util.internal.workflow.impl.ErrorWDOBuilder;
import norvora.util.internal.workflow.impl.LocalizedTextUtil;
import norvora.util.internal.workflow.impl.TypeMapper;
import norvora.util.internal.workflow.impl.WDOUtil;
import norvora.util.internal.workflow.impl.WorkflowConstantsPDT;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.AllocationStrategy;
import norvora.util.internal.workflow.metadata.impl.Answer;
import norvora.util.internal.workflow.metadata.impl.AutomaticActivity;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.EndProcessActivity;
import norvora.util.internal.workflow.metadata.impl.Event;
import norvora.util.internal.workflow.metadata.impl.EventWaitActivity;
import norvora.util.internal.workflow.metadata.impl.EventWaitData;
import norvora.util.internal.workflow.metadata.impl.FreeTextAnswer;
import norvora.util.internal.workflow.metadata.impl.LocalizedText;
import norvora.util.internal.workflow.metadata.impl.LoopBeginActivity;
import norvora.util.internal.workflow.metadata.impl.LoopEndActivity;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.Message;
import norvora.util.internal.workflow.metadata.impl.MultipleChoiceAnswer;
import norvora.util.internal.workflow.metadata.impl.ParallelActivity;
import norvora.util.internal.workflow.metadata.impl.PlaceHolder;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.QualifiedWDOAttributeName;
import norvora.util.internal.workflow.metadata.impl.Question;
import norvora.util.internal.workflow.metadata.impl.RDOTargetAttribute;
import norvora.util.internal.workflow.metadata.impl.RouteActivity;
import norvora.util.internal.workflow.metadata.impl.RuleCondition;
import norvora.util.internal.workflow.metadata.impl.RuleExpression;
import norvora.util.internal.workflow.metadata.impl.StartProcessActivity;
import norvora.util.internal.workflow.metadata.impl.SubflowActivity;
import norvora.util.internal.workflow.metadata.impl.Transition;
import norvora.util.internal.workflow.metadata.impl.TransitionIdentifier;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.message.CatEntry;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.StringUtil;
import norvora.util.rules.ItemBase;
import norvora.util.rules.editor.Editor;
import norvora.util.rules.editor.data.DataItem;
import norvora.util.rules.editor.data.RDO;
import norvora.util.rules.editor.model.RuleSetIdAndName;
import norvora.util.type.Date;
import norvora.util.type.DateTime;
import norvora.util.type.Money;
import norvora.util.workflow.struct.ConditionExpression;
import norvora.util.workflow.struct.ExpressionList;
import norvora.util.workflow.struct.InformationalMessage;
import norvora.util.workflow.struct.ProcessValidationDetails;
import norvora.util.workflow.struct.RuleSetDetails;
import norvora.util.workflow.struct.RulesSetDetailsList;
import norvora.util.workflow.struct.WorkflowDataObjectListDetails;
import norvora.util.workflow.struct.WorkflowDataObjectNameDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Common methods to assist in the creation of MBeans for new admin pages
 *
 *
 */
public final class AdminUtil {

  /**
   * Private constructor
   */
  private AdminUtil() {
    // Only static methods included.
  }

  /**
   * Utility class to hold the durations broken down into days/hours/minutes
   * used in tool to add workflow deadlines to activities
   *
   *
   */
  public final static class DeadlineDurationDisplay {
    private int days;

    private int hours;

    private int minutes;

    /**
     * Sets the days duration
     *
     * @param aDays days
     */
    public void setDays(int aDays) {
      days = aDays;
    }

    /**
     * Sets the hours duration
     *
     * @param aHours hours
     */
    public void setHours(int aHours) {
      hours = aHours;
    }

    /**
     * Sets the minutes duration
     *
     * @param aMinutes minutes
     */
    public void setMinutes(int aMinutes) {
      minutes = aMinutes;
    }

    /**
     * Gets the days duration
     *
     * @return days
     */
    public int getDays() {
      return days;
    }

    /**
     * Gets the hours duration
     *
     * @return hours
     */
    public int getHours() {
      return hours;
    }

    /**
     * Gets the minutes duration
     *
     * @return minutes
     */
    public int getMinutes() {
      return minutes;
    }
  }
  private final static String kZero = "0";

  /**
   * Takes the transition condition and returns the full condition text
   * @param aExpressionList
   * @return String - the full condition text
   */
  static public String assembleTransitionConditionText(
    ExpressionList aExpressionList) {

    Iterator<ConditionExpression> it = aExpressionList.dtls.iterator();
    StringBuffer text = new StringBuffer();
    while (it.hasNext()) {
      ConditionExpression ce = it.next();
      text.append(ce.expressionText);
    }
    return text.toString();
  }

  /**
   *  Returns ExpressionList with text representation of transition condition
   *  expressions
   * @param aPd
   * @param aTransition
   * @return ExpressionList -list of ConditionExpressions
   */
  static public ExpressionList assembleTransitionConditionExpressions(
    ProcessDefinition aPd, Transition aTransition) {

    RuleCondition rc = aTransition.getTransitionCondition();

    return assembleConditionExpressions(aPd, rc, aTransition);
  }

  /**
   *  Returns ExpressionList with text representation of loop condition
   *  expressions
   * @param aPd
   * @param aRc
   * @param aLoop
   * @return ExpressionList -list of ConditionExpressions
   */
  static public ExpressionList assembleLoopConditionExpressions(
    ProcessDefinition aPd, RuleCondition aRc, LoopBeginActivity aLoop) {

    return assembleConditionExpressions(aPd, aRc, aLoop);
  }

  /**
   * Returns true if parameters specified are valid or not
   * The criteria for validity are that the placeholder numbers, once sorted,
   * follow on from each other without gaps, starting with 1
   * @param aMessage
   * @return boolean whether valid or not
   */
  static public boolean areParametersInOrder(String aMessage) {
    if (StringUtil.isNullOrEmpty(aMessage)) {

      return true;
    }

    List<Integer> parameterList = new ArrayList<>();

    int ix = aMessage.indexOf('%');

    if (ix == -1) {
      // no parameters
      return true;
    }

    String newString = aMessage;

    boolean isValid = true;

    while (newString.contains(Character.toString('%'))) {

      ix = newString.indexOf('%');

      int end = ix + 1;

      while (end < newString.length()
        && Character.isDigit(newString.charAt(end))) {
        end++;
      }
      // a '%' not followed by a number is not a placeholder
      if (end > ix + 1) {
        parameterList.add(Integer.valueOf(newString.substring(ix + 1, end)));
      }
      newString = newString.substring(end);
    }

    if (parameterList.isEmpty()) {
      // no parameters
      return true;
    }

    Integer parameterToCheckAgainst = 0;

    Collections.sort(parameterList);
    int paramSize = parameterList.size();

    for (int index = 0; index < paramSize; index++) {

      // Sorted values must step up by exactly one; a repeat of the previous value (e.g. 1,1,2) is
      // accepted as reuse of the same placeholder.
      if (!parameterToCheckAgainst
        .equals(parameterList.get(index).intValue() - 1)) {

        if (!parameterToCheckAgainst.equals(parameterList.get(index))) {

          isValid = false;
        }
      }
      parameterToCheckAgainst = parameterList.get(index);
    }
    // check that placeholder of 1 exists
    if (!parameterList.contains(Integer.valueOf(1))) {

      isValid = false;
    }

    return isValid;
  }

  /**
   * Assembles a list of expressions as plain text
   *
   * @param aPd
   * @param aRc
   * @param parentObject transition or activity owning the condition
   * @return ExpressionList - formatted list of expressions for a condition
   */
  static public ExpressionList assembleConditionExpressions(
    ProcessDefinition aPd, RuleCondition aRc, Object parentObject) {

    ExpressionList formattedExpressions = new ExpressionList();

    // Retrieve the set of expressions for this conditon
    List<RuleExpression> originalExpressions = aRc.getExpressions();
    Iterator<RuleExpression> originalExpIterator = originalExpressions
      .iterator();

    RuleExpression re = null;
    ConditionExpression expression = null;
    String dataItemRhs = null;
    String dataItemLhs = null;
    String operation = null;
    String function = null;
    String conjunction = null;
    String openingBrackets = null;
    String closingBrackets = null;
    boolean firstCondition = true;

    while (originalExpIterator.hasNext()) {
      re = originalExpIterator.next();

      StringBuffer expressionText = new StringBuffer(100);

      conjunction = re.getConjunction();
      function = re.getFunction();
      // The left-hand side is only read when there is no function, so a function expression keeps
      // the previous expression's lhs; getConditionPart does not use it then.
      if (function == null) {
        dataItemLhs = getDataItemDisplayNameForExpression(aPd,
          re.getDataItemLhs());
      }
      dataItemRhs = getDataItemDisplayNameForExpression(aPd,
        re.getDataItemRhs());
      operation = re.getOperation();
      openingBrackets = re.getOpeningBrackets();
      closingBrackets = re.getClosingBrackets();

      // The first expression has no leading conjunction; each later one is prefixed with " AND "
      // or " OR ".
      String adjunct = getAdjunct(firstCondition, conjunction);

      String part = getConditionPart(dataItemLhs, dataItemRhs, operation,
        function);

      String optFirstBracket = getBrackets(openingBrackets, "(");
      String optSecBracket = getBrackets(closingBrackets, ")");

      expressionText.append(adjunct).append(optFirstBracket).append(part)
        .append(optSecBracket);

      firstCondition = false;
      expression = new ConditionExpression();
      expression.expressionText = expressionText.toString();
      // The expression identifier must parse as a long or NumberFormatException is thrown.
      expression.expressionID = Long.parseLong(re.getIdentifier());
      expression.valid = isRuleExpressionValid(aPd, re, parentObject);
      formattedExpressions.dtls.addRef(expression);
    }
    return formattedExpressions;
  }

  /**
   * Return the Activity type as an admin engine code.
   *
   * Return value will be one of "AT1", "AT2" or "AT4" to "AT12", or null for
   * any other activity type
   *
   * @param aActivity find the type of this Activity
   * @return activity type in admin engine coding
   */
  static public String getActivityTypeCode(Activity aActivity) {
    String type = null;

    if (aActivity instanceof AutomaticActivity) {
      type = "AT2";
    } else if (aActivity instanceof EventWaitActivity) {
      type = "AT6";
    } else if (aActivity instanceof LoopBeginActivity) {
      type = "AT8";
    } else if (aActivity instanceof LoopEndActivity) {
      type = "AT9";
    } else if (aActivity instanceof ManualActivity) {
      type = "AT1";
    } else if (aActivity instanceof RouteActivity) {
      type = "AT5";
    } else if (aActivity instanceof SubflowActivity) {
      type = "AT4";
    } else if (aActivity instanceof EndProcessActivity) {
      type = "AT7";
    } else if (aActivity instanceof StartProcessActivity) {
      type = "AT11";
    } else if (aActivity instanceof DecisionActivity) {
      type = "AT10";
    } else if (aActivity instanceof ParallelActivity) {
      type = "AT12";
    }
    return type;
  }

  /**
   * Return the Parallel Activity type as an admin engine code.
   *
   * The return value will be one of the following types: "PAT1", "PAT2"
   *
   * @param aActivity find the activity type of this Parallel Activity
   * @return parallel activity type in admin engine coding as a string
   */
  static public String getParallelActivityTypeCode(Activity aActivity) {
    if (!(aActivity instanceof ParallelActivity)) {
      // not a parallel activity
      return null;
    }
    ParallelActivity pa = (ParallelActivity) aActivity;
    String type = null;

    if (pa.getWrappedActivity() instanceof ManualActivity) {
      type = "PAT1";
    } else if (pa.getWrappedActivity() instanceof DecisionActivity) {
      type = "PAT2";
    }
    return type;
  }

  /**
   * This method retrieves the WDOs that are appropriate for input or output
   * mapping or the transitionID/decisionID output for the specified activity,
   * or information mapping for the tasks function. Engine WDOs, process WDOs
   * and if required a list WDO. It will also retrieve a deadlineExpired WDO if
   * specified.
   *
   * @param aActivity the activity for which the mapping WDO filter is
   *          required.
   * @param aOutgoingTransition boolean flag to specify whether this is a filter
   *          for an outgoing transition.
   * @param aContextLoopWDORequiredForLoopMappings boolean flag to specify if
   *          the context loop WDO is required (input mapping)
   * @param aListWDOsRequiredForLoopMappings boolean flag to specify if any list
   *          WDOs are required (input mapping)
   * @param aExcludeContextTask boolean flag to specify if the context task WOs
   *          are required
   * @return mapping WDO filter STrings
   */
  static public String getFilterType(Activity aActivity,
    boolean aOutgoingTransition, boolean aContextLoopWDORequiredForLoopMappings,
    boolean aListWDOsRequiredForLoopMappings, boolean aExcludeContextTask) {
    StringBuffer filterType = new StringBuffer();

    if (aActivity instanceof ManualActivity) {
      // add in context WDOs and a task WDO depending on activity type
      filterType.append("PROCESS,ENGINE");
      // Parallel context WDOs are offered only for input mapping, never for an outgoing
      // transition.
      if (((ManualActivity) aActivity).getIsParallelActivity()
        && !aOutgoingTransition) {
        filterType.append(",PARALLEL");
        filterType.append(",PARALLELLISTWDO");
      }
      if (aOutgoingTransition) {
        ManualActivity manualActivity = (ManualActivity) aActivity;

        filterType.append(",EVENT");
        EventWaitData event = manualActivity.getEventWaitData();

        // DEADLINE is offered only when the activity defines an event wait deadline.
        if (event != null && event.getEventWaitDeadlineData() != null) {
          filterType.append(",DEADLINE");
        }
      } else if (!aExcludeContextTask) {
        filterType.append(",TASK");
      }
    } else if (aActivity instanceof DecisionActivity) {
      // add in context WDOs and a task WDO depending on activity type
      filterType.append("PROCESS,ENGINE");
      if (((DecisionActivity) aActivity).getIsParallelActivity()
        && !aOutgoingTransition) {
        filterType.append(",PARALLEL");
        filterType.append(",PARALLELLISTWDO");
      }
      if (aOutgoingTransition) {
        DecisionActivity decisionActivity = (DecisionActivity) aActivity;

        EventWaitData event = decisionActivity.getEventWaitData();

        if (event != null && event.getEventWaitDeadlineData() != null) {
          filterType.append(",DEADLINE");
        }
        filterType.append(",DECISION");
      } else if (!aExcludeContextTask) {
        filterType.append(",TASK");
      }
    } else if (aActivity instanceof AutomaticActivity && aOutgoingTransition) {
      // add in context WDOs and engine WDOs depending on activity type
      // result and error WDOs not allowed for input mapping
      filterType.append("PROCESS,ENGINE,RESULT,ERROR");
    } else if (aActivity instanceof EventWaitActivity && aOutgoingTransition) {
      filterType.append("PROCESS,ENGINE,EVENT");
      EventWaitActivity eventWaitActivity = (EventWaitActivity) aActivity;
      EventWaitData ewd = eventWaitActivity.getEventWaitData();

      if (ewd != null && ewd.getEventWaitDeadlineData() != null) {
        filterType.append(",DEADLINE");
      }
    } else if (aActivity instanceof ParallelActivity) {
      // add in context WDOs depending on activity type
      filterType.append("PROCESS,ENGINE");
      if (!aOutgoingTransition) {
        filterType.append(",PARALLEL");
        filterType.append(",PARALLELLISTWDO");
      }
      Activity wrappedActivity = ((ParallelActivity) aActivity)
        .getWrappedActivity();

      if (wrappedActivity instanceof ManualActivity) {
        if (aOutgoingTransition) {
          filterType.append(",EVENT");
        } else if (!aExcludeContextTask) {
          filterType.append(",TASK");
        }
      } else if (wrappedActivity instanceof DecisionActivity) {
        if (aOutgoingTransition) {
          filterType.append(",DECISION");
        } else if (!aExcludeContextTask) {
          filterType.append(",TASK");
        }
      }
    } else {
      // all other cases require process and engine context WDOs only
      filterType.append("PROCESS,ENGINE");
    }

    // add in context loop and list WDOs if required
    boolean isActivityInLoop = false;

    // A null activity gets PROCESS,ENGINE and is treated as not in a loop.
    if (aActivity != null) {
      isActivityInLoop = LoopActivityValidation.isActivityInLoop(aActivity);
    }

    if (isActivityInLoop && aContextLoopWDORequiredForLoopMappings) {
      filterType.append(",LOOP");
    }
    if (isActivityInLoop && aListWDOsRequiredForLoopMappings) {
      filterType.append(",LIST");
      if (aOutgoingTransition && aListWDOsRequiredForLoopMappings) {
        filterType.append(",TRANSITIONCONDITION");
      }
    } else if (aOutgoingTransition && aListWDOsRequiredForLoopMappings) {
      filterType.append(",LIST");
      filterType.append(",TRANSITIONCONDITION");
    }
    return filterType.toString();
  }

  /**
   * Returns ' AND' or ' OR', depending on whether the condition expression is
   * the first one
   * @param aFirstCondition True if this is the first condition expression
   * @param aConjunction The string to use for the adjunct unless it is the
   * first condition expression
   * @return String - expression adjunct
   */
  public static String getAdjunct(boolean aFirstCondition,
    String aConjunction) {

    String adjunct;

    if (aFirstCondition) {
      // Ie. no adjunct at beginning of expression
      adjunct = "";
    } else {
      // Include adjunct at beginning of expression
      adjunct = " " + aConjunction + " ";
    }
    return adjunct;
  }

  /**
   * Returns true if the question has message text and either a free text
   * answer with a type or a multiple choice answer with at least one answer
   * @param aDecisionActivity
   * @return boolean Return if the given message is valid
   */

  public static boolean hasMinimumQuestionData(
    DecisionActivity aDecisionActivity) {

    Question question = aDecisionActivity.getQuestion();

    if (question != null) {

      // check message
      Message message = question.getMessage();

      if (message == null) {

        return false;
      }

      // message
      try {

        // Only whether text exists for the user locale is checked; the value itself is not used.
        message.getTextForUserLocale();
      } catch (AppException ae) {

        return false;
      }

      // free or multiple choice questions
      if (question.getFreeTextAnswer() != null) {

        FreeTextAnswer freeTextAnswer = question.getFreeTextAnswer();

        if (freeTextAnswer.getType() != null) {

          return true;
        }
      } else if (question.getMultipleChoiceAnswer() != null) {

        MultipleChoiceAnswer multipleChoiceAnswer = question
          .getMultipleChoiceAnswer();

        List<Answer> answers = multipleChoiceAnswer.getAnswers();

        if (answers != null && answers.size() > 0) {

          return true;
        }
      }
    }

    return false;
  }

  /**
   * Returns the text of one condition part, i.e. either the function applied
   * to the rhs or the lhs, operation and rhs
   * @param aDataItemLhs Left hand side data item
   * @param aDataItemRhs Right hand side data item
   * @param aOperation Condition operation ie. '='
   * @param aFunction Any functin if there
   * @return String - expression parts grouped together
   */
  public static String getConditionPart(String aDataItemLhs,
    String aDataItemRhs, String aOperation, String aFunction) {

    String part;

    // check function
    if (aFunction != null) {
      // A function applies only to the right-hand side, e.g. "isEmpty(X.y)", and the lhs and
      // operation are ignored.
      part = aFunction + "(" + aDataItemRhs + ")";
    } else {
      part = aDataItemLhs + " " + aOperation + " " + aDataItemRhs;
    }
    return part;
  }

  /**
   * Generate string of brackets required to represent the number specified
   * @param aNumber Number of brackets required
   * @param aBracketSymbol which bracket needed, opening or closing
   * @return String - number of brackets required
   */
  public static String getBrackets(String aNumber, String aBracketSymbol) {
    if (aNumber == null || aNumber.length() == 0) {
      return "";
    }
    int n;

    try {
      // The count is text; null, empty, non-numeric or non-positive values all give no brackets,
      // e.g. "3" with "(" gives "(((".
      n = Integer.parseInt(aNumber);
    } catch (NumberFormatException e) {
      return "";
    }

    if (n > 0) {
      StringBuffer buf = new StringBuffer();

      for (int i = 0; i < n; i++) {
        buf.append(aBracketSymbol);
      }
      return buf.toString();
    } else {
      return "";
    }
  }

  /**
   * Returns a duration (deadline on EW, AW, DW) as a string
   * i.e. DurationFormat - DD: HH: MM
   *
   * @param duration duration in seconds
   * @return String - formattted string of duration
   */
  public static String getDurationAsString(int duration) {
    String durationAsString = "";
    int lduration = duration;

    // Integer division truncates: 90061 seconds gives 1 day, 1 hour, 1 minute, and leftover
    // seconds are dropped.
    int days = lduration / 24 / 60 / 60;

    // Values under 10 get one leading zero, e.g. "01: 01: 01"; a day count of 100 or more is
    // printed in full.
    if (days < 10) {
      // leading zero by default
      durationAsString = durationAsString + kZero;
    }
    // days
    durationAsString = durationAsString + days + ":" + " ";

    // Remaining seconds after whole days are split into hours, then what is left after whole hours
    // into minutes.
    lduration -= days * 24 * 60 * 60;
    int hours = lduration / 60 / 60;

    if (hours < 10) {
      // leading zero by default
      durationAsString = durationAsString + kZero;
    }
    // hours
    durationAsString = durationAsString + hours + ":" + " ";

    lduration -= hours * 60 * 60;
    int minutes = lduration / 60;

    if (minutes < 10) {
      // leading zero by default
      durationAsString = durationAsString + kZero;
    }
    // minutes
    durationAsString = durationAsString + minutes;

    return durationAsString;
  }

  /**
   * Resolves a duration (in secs) to days, hours, and minutes
   *
   * @param aDuration (deadline e.g. on EW, AW, DW)
   * @return DeadlineDurationDisplay
   */
  public static DeadlineDurationDisplay resolveDuration(int aDuration) {
    DeadlineDurationDisplay dd = new DeadlineDurationDisplay();
    int lduration = aDuration;

    // Same breakdown as getDurationAsString: 90061 seconds gives days 1, hours 1, minutes 1, with
    // the 1 leftover second dropped.
    dd.setDays(lduration / 24 / 60 / 60);

    lduration -= dd.getDays() * 24 * 60 * 60;
    dd.setHours(lduration / 60 / 60);

    lduration -= dd.getHours() * 60 * 60;
    dd.setMinutes(lduration / 60);

    return dd;
  }

  /**
   * Transition struct required for Check-point functionality
   * @param aTransition
   * @param aSourceActivity
   * @return Transition - transition struct to return to the client
   * @throws AppException
   */
  public static norvora.util.workflow.struct.Transition createTransitionStruct(
    Transition aTransition, Activity aSourceActivity) throws AppException {

    norvora.util.workflow.struct.Transition ti = new norvora.util.workflow.struct.Transition();

    ti.activityDescription = aSourceActivity.getDescriptionForUserLocale();
    ti.activityID = aSourceActivity.getIdentifier();
    ti.activityName = aSourceActivity.getNameForUserLocale();
    ti.activityType = AdminUtil.getActivityTypeCode(aSourceActivity);
    ti.transitionID = aTransition.getIdentifier();
    return ti;
  }

  /**
   * Validates the message and placeholders information
   * Throws AppException if any inconsistencies encountered
   * @param aMessage
   * @param aProcessDefinition
   * @param aPlaceHolderExceptionToThrow
   * @throws AppException
   */
  public static void validateMessage(Message aMessage,
    ProcessDefinition aProcessDefinition,
    AppException aPlaceHolderExceptionToThrow) throws AppException {
    if (aMessage != null) {
      int paramsSize = 0;
      // Unlike getMessageValidations, a missing locale text here propagates as AppException to the
      // caller.
      String message = aMessage.getTextForUserLocale();

      // checks that placeholders used more than once have the same type
      validateMessagePlaceholders(message);

      HashMap<Integer, PlaceHolder> placeHolderHash = getMessagePlaceholders(message);

      int numberOfPlaceHolders = placeHolderHash.size();
      List<QualifiedWDOAttributeName> parameters = aMessage.getParameters();

      if (parameters != null) {
        paramsSize = parameters.size();
      }
      // have less placeholders than parameters
      if (paramsSize > numberOfPlaceHolders) {
        throw aPlaceHolderExceptionToThrow;
      }

      QualifiedWDOAttributeName wdoAttribute;

      Iterator<PlaceHolder> iterator = placeHolderHash.values().iterator();

      while (iterator.hasNext()) {
        PlaceHolder ph = iterator.next();
        int placeHolderIndex = ph.getIndex();

        // Parameters are matched to placeholders by position: placeholder %1 uses
        // parameters.get(0).
        if (paramsSize > placeHolderIndex) {
          // only validate if there is a parameter to validate
          wdoAttribute = parameters.get(placeHolderIndex);
          // get class of the wdo attribute for comparison
          Class<?> wdoClass = WDOUtil.getWDOAttributeDataTypeClass(
            wdoAttribute.getWDOName(), wdoAttribute.getName(), aProcessDefinition);

          if (!isMessageParameterTypeCompatible(wdoClass, ph.getType())) {
            // throw exception that wdo not compatible with message placeholder
            // placeholder index incremented as collection indices start from 0,
            // placeholders start from 1
            AppException ae = new AppException(
              PROCESSDEFINITIONTOOL.ID_INVALID_MAPPING_OF_ATTRIBUTE_TO_PLACEHOLDER);

            // Index is shown one-based again, e.g. index 0 with type 'n' is reported as "%1n".
            ae.arg("%" + (ph.getIndex() + 1) + ph.getType());
            ae.arg("" + wdoAttribute.getWDOName() + "." + wdoAttribute.getName());
            throw ae;
          }
        }
      }
    }
  }

  /**
   * Return list of validation messages (validations) for the message and message
   * parameters information
   * @param anObject
   * @param aComponentType
   * @param anActionID
   * @param aMessage
   * @param aProcessDefinition
   * @return List<ProcessValidationDetails> - list of message validations
   */
  public static List<ProcessValidationDetails> getMessageValidations(
    Object anObject, String aComponentType, String anActionID,
    Message aMessage, ProcessDefinition aProcessDefinition) {

    List<ProcessValidationDetails> validations = new ArrayList<>();

    if (aMessage == null) {
      // nothing to validate
      return validations;
    }
    String message = null;

    try {
      message = aMessage.getTextForUserLocale();
    } catch (AppException ae) {
      // no message text for the user locale
      return validations;
    }

    boolean isValid;

    if (!StringUtil.isNullOrEmpty(message)) {
      // add validation message for incorrect parameter order
      isValid = areParametersInOrder(message);
      if (!isValid) {
        // Decision and reminder pages are reported without the action ID; every other page passes
        // anActionID through.
        if (aComponentType.equals("DecisionActivityTaskActionPage")) {
          ProcessValidationDetails pvd = ValidationAdminUtil
            .workflowValidationDetails(anObject,
              "DecisionActivityTaskActionPage", null,
              PROCESSDEFINITIONTOOL.ID_MESSAGE_TEXT_PARAMETERS_NOT_IN_ORDER,
              null, WorkflowConstantsPDT.kValidationError);

          validations.add(pvd);
        } else if (aComponentType.equals("ListRemindersRedirectPage")) {
          ProcessValidationDetails pvd = ValidationAdminUtil
            .workflowValidationDetails(anObject, aComponentType, null,
              PROCESSDEFINITIONTOOL.ID_MESSAGE_TEXT_PARAMETERS_NOT_IN_ORDER, null,
              WorkflowConstantsPDT.kValidationError);

          validations.add(pvd);
        } else {
          ProcessValidationDetails pvd = ValidationAdminUtil
            .workflowValidationDetails(anObject, aComponentType, anActionID,
              PROCESSDEFINITIONTOOL.ID_MESSAGE_TEXT_PARAMETERS_NOT_IN_ORDER, null,
              WorkflowConstantsPDT.kValidationError);

          validations.add(pvd);
        }
      }
    }
    // Placeholders are still checked when the text is null or empty; the map is then empty and
    // nothing is added.
    HashMap<Integer, PlaceHolder> placeHolderHash = getMessagePlaceholders(message);

    List<QualifiedWDOAttributeName> parameters = aMessage.getParameters();

    // no parameters to check against the placeholders
    if (parameters == null) {
      return validations;
    }

    QualifiedWDOAttributeName wdoAttribute;
    Iterator<PlaceHolder> iterator = placeHolderHash.values().iterator();

    while (iterator.hasNext()) {
      PlaceHolder ph = iterator.next();
      int placeHolderIndex = ph.getIndex();

      // Placeholders with no matching parameter are silently skipped.
      if (parameters.size() > placeHolderIndex) {
        wdoAttribute = parameters.get(placeHolderIndex);
        // get class of the wdo attribute for comparison
        Class<?> wdoClass = WDOUtil.getWDOAttributeDataTypeClass(wdoAttribute
          .getWDOName(), wdoAttribute.getName(), aProcessDefinition);

        if (!isMessageParameterTypeCompatible(wdoClass, ph.getType())) {

          List<String> validationAttribute = new ArrayList<>();

          validationAttribute.add("%" + (ph.getIndex() + 1) + ph.getType());
          validationAttribute.add("" + wdoAttribute.getWDOName() + "."
            + wdoAttribute.getName());

          if (aComponentType.equals("DecisionActivityTaskActionPage")) {
            ProcessValidationDetails pvd = ValidationAdminUtil
              .workflowValidationDetails(anObject,
                "DecisionActivityTaskActionPage", null,
                PROCESSDEFINITIONTOOL.ID_INVALID_MAPPING_OF_ATTRIBUTE_TO_PLACEHOLDER,
                validationAttribute, WorkflowConstantsPDT.kValidationError);

            validations.add(pvd);
          } else if (aComponentType.equals("ListRemindersRedirectPage")) {
            ProcessValidationDetails pvd = ValidationAdminUtil
              .workflowValidationDetails(anObject, aComponentType, null,
                PROCESSDEFINITIONTOOL.ID_INVALID_MAPPING_OF_ATTRIBUTE_TO_PLACEHOLDER,
                validationAttribute, WorkflowConstantsPDT.kValidationError);

            validations.add(pvd);
          } else {
            ProcessValidationDetails pvd = ValidationAdminUtil
              .workflowValidationDetails(anObject, aComponentType,
                anActionID,
                PROCESSDEFINITIONTOOL.ID_INVALID_MAPPING_OF_ATTRIBUTE_TO_PLACEHOLDER,
                validationAttribute, WorkflowConstantsPDT.kValidationError);

            validations.add(pvd);
          }
        }
      }
    }
    return validations;
  }

  /**
   * validates the placeholders for a message.
   * Throws AppException if a placeholder is used more than once with
   * different types
   * @param aAMessageString
   * @throws AppException
   *
   */
  public static void validateMessagePlaceholders(String aAMessageString)
    throws AppException {
    String compareString;

    HashMap<Integer, PlaceHolder> placeholderHash = new HashMap<>();

    Integer phIndex;
    compareString = aAMessageString;
    int index = compareString.indexOf('%');

    // Each pass drops everything up to and including the current '%', so the next indexOf looks
    // only at the remaining text.
    while ((index != -1) && (compareString.length() > 0)) {

      compareString = compareString.substring(index + 1,
        compareString.length());
      if (aAMessageString.length() > 0 && compareString.length() > 0) {
        try {
          // throws NumberFormatException if no placeholder number follows
          Integer.valueOf(compareString.substring(0, 1)).intValue();
          PlaceHolder ph = getMessagePlaceholder(compareString);

          phIndex = ph.getIndex();
          // The same index may appear more than once, but every occurrence must carry the same
          // type letter.
          if (placeholderHash.containsKey(phIndex)) {
            PlaceHolder existingPlaceholder = placeholderHash.get(phIndex);

            // Types are compared as chars, so an untyped '\0' occurrence and a typed one count as
            // different.
            if (ph.getType() != existingPlaceholder.getType()) {
              throw new AppException(
                PROCESSDEFINITIONTOOL.ID_DUPLICATE_PLACEHOLDER_HAS_DIFFERENT_TYPE);
            }
          }
          placeholderHash.put(ph.getIndex(), ph);
        } catch (NumberFormatException nfe) {
          // we're not a number;
        }
      }
      index = compareString.indexOf('%');
    }
  }

  /**
   * Returns message placeholders specified in aString
   * @param aString
   * @return HashMap message placeholders keyed by placeholder index
   */
  public static HashMap<Integer, PlaceHolder> getMessagePlaceholders(String aString) {
    String compareString;

    HashMap<Integer, PlaceHolder> placeholderHash = new HashMap<>();

    Integer phIndex;
    if (aString == null) {
      return placeholderHash;
    }
    compareString = aString;

    int index = compareString.indexOf('%');

    while ((index != -1) && (compareString.length() > 0)) {

      compareString = compareString.substring(index + 1,
        compareString.length());
      if (aString.length() > 0 && compareString.length() > 0) {
        try {
          // throws NumberFormatException if no placeholder number follows
          Integer.valueOf(compareString.substring(0, 1)).intValue();
          PlaceHolder ph = getMessagePlaceholder(compareString);

          phIndex = ph.getIndex();
          // A repeated index overwrites the earlier entry, so the map holds one placeholder per
          // index and its size is the count of distinct indices.
          placeholderHash.put(phIndex, ph);
        } catch (NumberFormatException nfe) {
          // we're not a number;
        }
      }
      index = compareString.indexOf('%');
    }

    return placeholderHash;
  }

  /**
   * Removes all transitions where the given activity is either the source or
   * the target of the transition
   *
   * @param aProcessDefinition
   * @param activityID
   */
  public static void removeAllTransitionsForActivity(
    ProcessDefinition aProcessDefinition, long activityID) {
    // get list of transitions
    Iterator<Transition> i = aProcessDefinition.getTransitions().iterator();

    Transition t;

    while (i.hasNext()) {
      t = i.next();
      // Removal goes through the iterator so the process transition list can be changed while it
      // is being walked.
      if (t.getToActivityId() == activityID
        || t.getFromActivityId() == activityID) {

        // need to remove the transition for from and to activities
        i.remove(); // removes transition from process

        // Only transitions into the activity are also taken out of the source activity's split;
        // the activity's own outgoing split is left as it is.
        if (t.getToActivityId() == activityID) {
          // remove transition from activity it transitions from
          TransitionIdentifier toBeRemoved = new TransitionIdentifier();

          toBeRemoved.setIdentifierRef(t.getIdentifier());

          // getActivity is assumed to find the source activity; a null result would throw here.
          Activity rendezvousActivity = aProcessDefinition
            .getActivity(t.getFromActivityId());

          // remove the transition from the source activity's split
          rendezvousActivity.getSplitType().getTransitionIds()
            .remove(toBeRemoved);
        }
      }
    }
  }

  // ___________________________________________________________________________

  /**
   * Returns the name of the allocation strategy (rule set name, rule function
   * name or norvora express rule name) for displaying
   * @param aAllocationStrategy
   * @return String - name of the allocation strategy
   */
  public static String getAllocationStrategyDisplayName(
    AllocationStrategy aAllocationStrategy) {

    String allocationName = "";

    // Target, function and express rule strategies show their identifier as-is; only "rule" is
    // resolved to a rule set name, and any other type shows an empty string.
    if (aAllocationStrategy.getAllocationTypeAsString().equals("target")) {
      allocationName = aAllocationStrategy.getIdentifier();
    } else if (aAllocationStrategy.getAllocationTypeAsString()
      .equals("function")) {
      allocationName = aAllocationStrategy.getIdentifier();
    } else if (aAllocationStrategy.getAllocationTypeAsString()
      .equals("norvora express rule")) {
      allocationName = aAllocationStrategy.getIdentifier();

    } else if (aAllocationStrategy.getAllocationTypeAsString().equals("rule")) {
      allocationName = getRuleSetName(aAllocationStrategy.getIdentifier());
      //rulesetname needs the ID to be passed in
    }
    return allocationName;
  }

  /**
   * Returns RulesSetDetailsList with details of the list of the allocation rule sets
   * in Rule Editor
   */
  static public RulesSetDetailsList listAllocationRuleSets()
    throws AppException, InformationalException {

    RuleSetDetails ruleSetDetail;
    RulesSetDetailsList rulesList = new RulesSetDetailsList();
    // Every generic rule set is returned, so callers get the full list from the rule editor.
    RuleSetIdAndName[] ruleSetIdNameArr = Editor.listGenericRuleSets();

    for (int i = 0; i < ruleSetIdNameArr.length; i++) {
      ruleSetDetail = new RuleSetDetails();
      ruleSetDetail.identifier = ruleSetIdNameArr[i].getRuleSetID();
      ruleSetDetail.setName = ruleSetIdNameArr[i].getName();
      rulesList.dtls.addRef(ruleSetDetail);
    }
    return rulesList;
  }

  /**
   * Returns the name of the allocation rule set with the given ID, or an
   * empty string if it cannot be found
   */
  static public String getRuleSetName(final String ruleSetId) {
    String result = "";

    try {
      RulesSetDetailsList rulesList;

      rulesList = listAllocationRuleSets();
      for (Iterator<RuleSetDetails> iterator = rulesList.dtls.iterator(); iterator
        .hasNext();) {
        RuleSetDetails element = iterator.next();

        if (element.identifier.equals(ruleSetId)) {
          result = element.setName;
          break;
        }
      }
    } catch (AppException e) {
      // rule set name not available
    } catch (InformationalException e) {
      // rule set name not available
    }
    return result;
  }

  /**
   * Returns the name of the activity with the specified ID provided it is valid
   * (using the default process and user locale) otherwise a message that the
   * text cannot be found
   *
   * @param activityId activity ID
   * @param processDefinition process definition
   * @return activity name or fallback message
   */
  public static String getActivityDisplayNameWithFallback(
    final long activityId, final ProcessDefinition processDefinition) {

    String activityName = null;

    try {
      final Activity activity = processDefinition.getActivity(activityId);

      if (activity != null) {
        final LocalizedText name = activity.getName();

        if (name != null) {
          // Returns null when the activity or its name is missing; only an AppException gives the
          // fallback message text.
          activityName = name.getTextForCurrentUserLocale();
        }
      }
    } catch (AppException ae) {
      activityName
        = PROCESSDEFINITIONTOOL.ID_CANNOT_FIND_TEXT_FOR_DEFAULT_LOCALE
          .getMessageText(LocalizedTextUtil.getUserLocale());
    }
    return activityName;
  }

  /**
   * InformationalMessage to be passed to the client
   * @param aInformationalMessage cat entry representing message
   * @param aFieldName field cause to be raised
   * @param aArgList arguments to the message if any
   * @throws InformationalException
   * @return InformationalMessage - struct passed to the client
   */
  static public InformationalMessage assembleInformational(
    CatEntry aInformationalMessage, String aFieldName, List<String> aArgList)
    throws InformationalException {
    // A new manager is used per call, so only this warning is in the returned text.
    InformationalManager im = new InformationalManager();
    LocalisableString info = new LocalisableString(aInformationalMessage);

    // An empty list is needed when there are no arguments; a null list throws
    // NullPointerException.
    for (int i = 0; i < aArgList.size(); i++) {
      info.arg(aArgList.get(i));
    }
    im.addInformationalMsg(info, aFieldName,
      InformationalElement.InformationalType.kWarning);
    String[] informationalMessageArray = im.obtainInformationalAsString();
    final InformationalMessage message = new InformationalMessage();
    StringBuffer aggregateInfoMessage = new StringBuffer();

    for (int i = 0; i < informationalMessageArray.length; i++) {
      aggregateInfoMessage
        .append(informationalMessageArray[i]);
    }
    message.message = aggregateInfoMessage.toString();

    return message;
  }

  /**
   * Adds an error to the given informational manager and returns the
   * resulting exception details as an InformationalMessage
   * @param aInformationalMessage cat entry representing message
   * @param aFieldName field cause to be raised
   * @param aArgList arguments to the message
   * @param aInformationalManager manager the error is added to
   * @throws InformationalException
   * @return InformationalMessage - struct passed to the client
   */
final public static InformationalMessage assembleException(
    CatEntry aInformationalMessage, String aFieldName, List<String> aArgList,
    InformationalManager aInformationalManager)
  throws InformationalException {

    LocalisableString info = new LocalisableString(
      aInformationalMessage);

    int argListSize = aArgList.size();

    for (int i = 0; i < argListSize; i++) {
      info.arg((aArgList.get(i)).toString());
    }
    // Messages already held by the caller's manager are included in the returned text along with
    // this error.
    aInformationalManager.addInformationalMsg(info, aFieldName,
      InformationalElement.InformationalType.kError);

    InformationalException ie = aInformationalManager
      .obtainInformationalAsException();

    String[] informationalMessageArray = ie.getExceptionDetails();

    final InformationalMessage im = new InformationalMessage();

    StringBuffer aggregateInfoMessage = new StringBuffer();

    for (int i = 0; i < informationalMessageArray.length; i++) {
      aggregateInfoMessage.append(informationalMessageArray[i]);
    }
    im.message = aggregateInfoMessage.toString();

    return im;
  }

  /**
   * InformationalMessage to be passed to the client
   * @param aInformationalMessage cat entry representing message
   * @param aFieldName field cause to be raised
   * @throws InformationalException
   * @return InformationalMessage - struct passed to the client
   */
  static public InformationalMessage assembleInformational(
    CatEntry aInformationalMessage, String aFieldName)
    throws InformationalException {

    List<String> argList = new ArrayList<>();
    return assembleInformational(aInformationalMessage,
      aFieldName, argList);
  }

  /**
   * Method returns the process engine WDOs if the parameter is correct and
   * adds in the context list wdo if available
   * @param aPd
   * @param anActivityID
   * @param aFilterString comma separated list of filters
   * @return WorkflowDataObjectListDetails - struct holding list details
   * @throws AppException
   */
  public static WorkflowDataObjectListDetails filterWDOList(
    ProcessDefinition aPd, long anActivityID, String aFilterString)
    throws AppException {

    List<WDODefinition> workflowDataObjects = aPd.getWDOs();

    WorkflowDataObjectListDetails wdoNameListDetails = new WorkflowDataObjectListDetails();

    WorkflowDataObjectNameDetails engineWDONameDetails = new WorkflowDataObjectNameDetails();

    engineWDONameDetails.name = "Context_RuntimeInformation";
    engineWDONameDetails.displayName = WORKFLOW.INFO_ID_WORKFLOW_ENGINE_WDO_DISPLAY_NAME
      .getMessageText(LocalizedTextUtil.getUserLocale());

    // Tokens are handled in the order given, so the returned lists follow the filter string order;
    // unknown tokens are ignored.
    StringTokenizer st = new StringTokenizer(aFilterString, ",");

    String filter;

    while (st.hasMoreTokens()) {
      filter = st.nextToken();

      if (filter.equals("PROCESS")) {

        Iterator<WDODefinition> i = workflowDataObjects.iterator();

        while (i.hasNext()) {
          WorkflowDataObjectNameDetails wdoNameDetails = new WorkflowDataObjectNameDetails();
          WDODefinition workflowDataObject = i.next();
          String currentWDOName = workflowDataObject.getName();

          // The engine WDO and list WDOs are excluded from PROCESS; they are only added through
          // ENGINE, ENGINE_SPLIT, LIST or PARALLELLISTWDO.
          if (currentWDOName.equals("Context_RuntimeInformation")
            || workflowDataObject.getIsListWDO()) {
            // go to next workflow data object - don't add it to the list of
            // process WDOs
            continue;
          }
          wdoNameDetails.name = currentWDOName;
          wdoNameDetails.displayName = workflowDataObject
            .getDisplayNameForUserLocale();
          wdoNameDetails.isListWDO = workflowDataObject.getIsListWDO();
          wdoNameDetails.initializeAttributes = workflowDataObject
            .getInitializeAttributes();
          wdoNameListDetails.workflow.dtls.addRef(wdoNameDetails);
        }
      } else if (filter.equals("ENGINE_SPLIT")) {

        // ENGINE_SPLIT puts the engine WDO in the separate engine list instead of the workflow
        // list.
        wdoNameListDetails.engine.dtls.addRef(engineWDONameDetails);
      } else if (filter.equals("ENGINE")) {

        wdoNameListDetails.workflow.dtls.addRef(engineWDONameDetails);
      } else if (filter.equals("RESULT")) {

        // add in the result WDO
        WorkflowDataObjectNameDetails resultWDONameDetails = new WorkflowDataObjectNameDetails();

        resultWDONameDetails.name = "Context_Result";

        resultWDONameDetails.displayName = WORKFLOW.INFO_ID_RESULT_WDO_DISPLAY_NAME
          .getMessageText(LocalizedTextUtil.getUserLocale());

        wdoNameListDetails.workflow.dtls.addRef(resultWDONameDetails);
      } else if (filter.equals("ERROR")) {

        // add in the error WDO
        WorkflowDataObjectNameDetails errorWDONameDetails = new WorkflowDataObjectNameDetails();

        errorWDONameDetails.name = "Context_Error";
        errorWDONameDetails.displayName = ErrorWDOBuilder.kWDODefaultDisplayName;
        wdoNameListDetails.workflow.dtls.addRef(errorWDONameDetails);
      } else if (filter.equals("TASK")) {

        // add in the task WDO
        WorkflowDataObjectNameDetails taskWDONameDetails = new WorkflowDataObjectNameDetails();

        taskWDONameDetails.name = "Context_Task";

        taskWDONameDetails.displayName = WORKFLOW.INFO_ID_TASK_WDO_DISPLAY_NAME
          .getMessageText(LocalizedTextUtil.getUserLocale());

        wdoNameListDetails.workflow.dtls.addRef(taskWDONameDetails);
      } else if (filter.equals("EVENT")) {

        // add in the event WDO
        WorkflowDataObjectNameDetails eventWDONameDetails = new WorkflowDataObjectNameDetails();

        eventWDONameDetails.name = "Context_Event";

       eventWDONameDetails.displayName =
         WORKFLOW.INFO_ID_EVENT_WDO_DISPLAY_NAME.getMessageText(
           LocalizedTextUtil.getUserLocale());
        wdoNameListDetails.workflow.dtls.addRef(eventWDONameDetails);
      } else if (filter.equals("DECISION")) {
        // add in the decision WDO
        WorkflowDataObjectNameDetails decisionWDONameDetails = new WorkflowDataObjectNameDetails();

        decisionWDONameDetails.name = "Context_Decision";

        decisionWDONameDetails.displayName = WORKFLOW.INFO_ID_DECISION_WDO_DISPLAY_NAME
          .getMessageText(LocalizedTextUtil.getUserLocale());
        wdoNameListDetails.workflow.dtls.addRef(decisionWDONameDetails);
      } else if (filter.equals("PARALLEL")) {
        // add in the parallel WDO
        WorkflowDataObjectNameDetails contextParallelWDO = new WorkflowDataObjectNameDetails();

        contextParallelWDO.name = "Context_Parallel";

        contextParallelWDO.displayName = WORKFLOW.INFO_ID_PARALLEL_WDO_DISPLAY_NAME
          .getMessageText(LocalizedTextUtil.getUserLocale());
        wdoNameListDetails.workflow.dtls.addRef(contextParallelWDO);
      } else if (filter.equals("LOOP")) {
        // add context loop WDO
        wdoNameListDetails.workflow.dtls.addRef(getContextLoopWDONameDetails());
      } else if (filter.equals("DEADLINE")) {
        // add deadline WDO i.e. DeadlineExpired and deadlineExpiryTime

        WorkflowDataObjectNameDetails deadlineWDONameDetails = new WorkflowDataObjectNameDetails();

        deadlineWDONameDetails.name = "Context_Deadline";

        deadlineWDONameDetails.displayName = WORKFLOW.INFO_ID_DEADLINE_WDO_DISPLAY_NAME
          .getMessageText(LocalizedTextUtil.getUserLocale());
        wdoNameListDetails.workflow.dtls.addRef(deadlineWDONameDetails);
      } else if (filter.equals("PARALLELLISTWDO")) {
        // Check that the activity is not in a loop - as we don't want to create
        // a nested list of a list wdo
        Activity currentActivity = aPd.getActivity(anActivityID);

        // Inside a loop the parallel list WDO is left out so that a list of a list WDO is not
        // offered.
        if (!LoopActivityValidation.isActivityInLoop(currentActivity)) {
          // retrieve the parallel activity list wdo that is generated from the
          // parallel activity
          WorkflowDataObjectNameDetails parallelListWDONameDetails = new WorkflowDataObjectNameDetails();

          String parallelActivityListWDOName = ActivityUtil
            .getParallelActivityListWDOName(aPd, anActivityID);

          // Nothing is added when the activity has no parallel list WDO name.
          if (!StringUtil.isNullOrEmpty(parallelActivityListWDOName)) {
            parallelListWDONameDetails.name =
              WDOUtil.addListWDOPrefixToWDOName(parallelActivityListWDOName);
            parallelListWDONameDetails.displayName =
              parallelActivityListWDOName;
            parallelListWDONameDetails.isListWDO = true;
            wdoNameListDetails.workflow.dtls.addRef(parallelListWDONameDetails);
          }
        }
      } else if (filter.equals("LIST")) {
        // List WDOs are added without the list prefix, unlike the parallel list WDO above.
        wdoNameListDetails.workflow.dtls
          .addAll(getListWDOs(workflowDataObjects, false));
      } else if (filter.equals("LOOPCONDITION")) {
        // only add in the context loop wdo
        wdoNameListDetails.workflow.dtls.addRef(getContextLoopWDONameDetails());
      }
    }
    return wdoNameListDetails;
  }

  /**
   * returns whether the identifier is a valid java identifier, i.e. it starts
   * with a java identifier start character and only contains java identifier
   * characters
   * @param aIdentifierName
   * @return boolean isValid
   */
  static public boolean isValidJavaIdentifier(String aIdentifierName) {

    if (StringUtil.isNullOrEmpty(aIdentifierName)) {
      return false;
    }
    // The first character is checked twice, once as a start character and once as a part
    // character.
    if (!Character.isJavaIdentifierStart(aIdentifierName.charAt(0))) {
      return false;
    }

    for (int i = 0; i < aIdentifierName.length(); i++) {
      if (!Character.isJavaIdentifierPart(aIdentifierName.charAt(i))) {
        return false;
      }
    }
    return true;
  }

  /**
   * Returns the class of the Rule data item
   * @param aQualifiedAttributeName
   * @return Class - data item class
   * @throws AppException
   */
  public static Class<?> getRDOAttributeDataType(String aQualifiedAttributeName)
    throws AppException {

    // Get the data item with this identifier.
    DataItem di = Editor.getDataItem(aQualifiedAttributeName);

    Class<?> result = null;

    if (di != null) {
      ItemBase ib = di.getItemBase();

      if (ib != null) {
        String domainType = DynamicItemGroup.getDomainTypeForItemBase(ib);

        result = TypeMapper.getPrimitiveTypeForDomainType(domainType);

      }
    }
    return result;
  }

  /**
   * returns the name of the data object - information from
   * Engine which gives details as: rdoObject.rdoAttribute
   * @param aQualifiedName
   * @return String rdo data object name
   */
  public static String getDataObjectNameFromQualifiedName(
    String aQualifiedName) {

    // Splits at the last '.', so "a.b.c" gives object "a.b" and attribute "c"; a name without '.'
    // throws in this method.
    return (aQualifiedName.substring(0, aQualifiedName.lastIndexOf(".")));
  }

  /**
   * returns the rdo attribute name - information from
   * Engine which gives details as: rdoObject.rdoAttribute
   * @param aQualifiedName
   * @return String rdo attribute name
   */
  public static String getDataObjectAttributeNameFromQualifiedName(
    String aQualifiedName) {

    // With no '.', lastIndexOf gives -1 and the whole string is returned.
    return (aQualifiedName.substring(aQualifiedName.lastIndexOf(".") + 1));
  }

  /**
   * Return whether the RDO target is valid
   * @param aRDOTargetAttribute
   * @param aRulesSetID
   * @return boolean is valid
   * @throws AppException
   * @throws InformationalException
   */
  public static boolean rdoAttributeInRuleSet(
    RDOTargetAttribute aRDOTargetAttribute, String aRulesSetID)
    throws AppException, InformationalException {

    boolean result = false;
    RDO[] ruleSet = Editor.listRulesDataObjectsForRuleSet(aRulesSetID);

    // Stops scanning rule data objects once a matching attribute is found.
    for (int i = 0; i < ruleSet.length && !result; i++) {
      if (aRDOTargetAttribute.getRDOName().equals(ruleSet[i].getName())) {
        DataItem[] attributes = ruleSet[i].getItems();

        for (int j = 0; j < attributes.length; j++) {
          if (aRDOTargetAttribute.getName().equals(
            attributes[j].getShortName())) {
            result = true;
            break;
          }
        }
      }
    }
    return result;
  }

  /**
   * Returns true if activity name exists false otherwise
   * @param aActivityName
   * @param anActivityID
   * @param aProcessDefinition
   * @param aSpecifiedLocale
   * @return boolean specifying if activity name exists
   */
  static public boolean doesActivityNameAlreadyExist(String aActivityName,
    long anActivityID, ProcessDefinition aProcessDefinition,
    Locale aSpecifiedLocale) {

    boolean activityNameExists = false;

    List<Activity> l = aProcessDefinition.getActivities();
    Iterator<Activity> i = l.iterator();
    Activity a;
    String activityName;

    while (i.hasNext()) {
      a = i.next();
      // Assumes every activity has a name; the comparison ignores case and skips the activity
      // being edited.
      activityName = a.getName()
        .getTextWithLanguageAndCountryCode(aSpecifiedLocale);
      if (activityName.equalsIgnoreCase(aActivityName)
        && a.getIdentifier() != anActivityID) {
        activityNameExists = true;
        break;
      }
    }
    return activityNameExists;

  }

  /**
   * get a new unique identifier based on some existing identifier.. this is
   * basically the unique identifier + 1
   * @param aList
   * @return long
   */
  public static long getNewUniqueIdentifier(List<? extends Object> aList) {
    long identifier;
    long maxIdentifierUsed = 0;
    int listSize = 0;

    if (aList != null) {
      listSize = aList.size();
    }
    for (int i = 0; i < listSize; i++) {
      Object o = aList.get(i);
      identifier = 0;
      if (o instanceof Activity) {
        identifier = ((Activity) o).getIdentifier();
      } else if (o instanceof Transition) {
        identifier = ((Transition) o).getIdentifier();
      } else if (o instanceof Event) {
        identifier = ((Event) o).getIdentifier();
      } else if (o instanceof RuleExpression) {
        // RuleExpression identifiers are strings and must parse as a long, otherwise
        // NumberFormatException is thrown.
        identifier = Long.parseLong(((RuleExpression) o).getIdentifier());
      }
      if (identifier > maxIdentifierUsed) {
        maxIdentifierUsed = identifier;
      }
    }
    // One more than the largest identifier found, so a null or empty list gives 1; objects of
    // other types count as identifier 0.
    return ++maxIdentifierUsed;
  }

  /**
   * Used to validate information for text parameters and the link attribute
   * text parameters
   * @param aActivity
   * @param aWDOAttribute
   * @param aPlaceHolders
   * @param aAttributeIndex
   * @return boolean isTextParameterValid
   */
  public static boolean isTextParameterValid(Activity aActivity,
    QualifiedWDOAttributeName aWDOAttribute,
    HashMap<Integer, PlaceHolder> aPlaceHolders, int aAttributeIndex) {

    boolean isActivityInALoop = LoopActivityValidation.isActivityInLoop(
      aActivity);

    if (!isTextOrLinkParameterWDOAttributeValid(aActivity, isActivityInALoop,
      aWDOAttribute)) {
      return false;
    }

    int numberOfPlaceHolders = aPlaceHolders.size();

    // Index is zero-based, so it needs at least index + 1 placeholders and a placeholder stored
    // under that index.
    if (numberOfPlaceHolders < aAttributeIndex + 1) {
      return false;
    }
    PlaceHolder ph = aPlaceHolders.get(aAttributeIndex);

    if (ph == null) {
      return false;
    }

    // retrieve attribute name from wdo attribute..
    // always use a single wdo instance of a listwdo - need to remove the '[0]'
    // index from the wdoName
    String wdoName = WDOUtil.getWDONameForSingleInstanceofListWDO(aWDOAttribute
      .getWDOName());
    Class<?> clazz = WDOUtil.getWDOAttributeDataTypeClass(wdoName, aWDOAttribute
      .getName(), aActivity.getProcess());

    if (!isMessageParameterTypeCompatible(clazz, ph.getType())) {
      return false;
    }
    return true;

  }

  /**
   * Returns true if the context task wdo is used and the activity is a manual,
   * decision or parallel activity
   * And if contex loop wdo is being used and the activity is within a loop
   * Checks that context task work order id's are not used on activities that aren't
   * tasks,
   * Checks that the activity is within a loop when list context loop attribute is
   * used
   * @param aActivity
   * @param isActivityInALoop
   * @param aWDOAttribute
   * @return boolean isTextOrLinkParameterWDOAttributeValid
   */
  static public boolean isTextOrLinkParameterWDOAttributeValid(Activity aActivity,
    boolean isActivityInALoop,
    QualifiedWDOAttributeName aWDOAttribute) {

    boolean isContextTaskWDOBeingUsed = aWDOAttribute.getWDOName().equals(
      "Context_Task") && aWDOAttribute.getName().equals("taskID");

    // Context_Task.taskID is only allowed on manual, decision and parallel activities, and there
    // it is accepted without further checks.
    if (aActivity instanceof ManualActivity) {
      // validated below
    } else if (aActivity instanceof DecisionActivity) {
      // validated below
    } else if (aActivity instanceof ParallelActivity) {
      // validated below
    } else if (isContextTaskWDOBeingUsed) {
      // context task cannot be used on any activity types except
      // manual, decision or parallel tasks
      return false;
    }

    if ((aActivity instanceof ManualActivity
      || aActivity instanceof DecisionActivity
      || aActivity instanceof ParallelActivity) && isContextTaskWDOBeingUsed) {
      return true;
    }
    boolean isContextLoopWDOBeingUsed = aWDOAttribute.getWDOName().equals(
      "Context_Loop") && aWDOAttribute.getName().equals("loopCount");

    // Context_Loop.loopCount is accepted only inside a loop and rejected elsewhere.
    if (isActivityInALoop && isContextLoopWDOBeingUsed) {
      // check that the attribute has to do with the context loop WDO
      // and that the activity is contained within a loop
      // and use...
      return true;
    } else if (!isActivityInALoop && isContextLoopWDOBeingUsed) {
      // check that the attribute has to do with the context loop WDO
      // and that the activity is not contained within a loop
      // context wdo cannot be used.
      return false;
    }
    // parallel wdo attribute used?
    boolean isParallelActivity = ActivityUtil.isParallelActivity(aActivity);
    boolean isContextParallelWDOBeingUsed = WDOUtil.isParallelWDOAttribute(
      aWDOAttribute.toString());

    // Parallel context attributes are accepted only on parallel activities.
    if (isParallelActivity && isContextParallelWDOBeingUsed) {
      // context parallel cannot be used on any activity types except for
      // parallel activities
      return true;
    } else if (!isParallelActivity && isContextParallelWDOBeingUsed) {
      return false;
    }

    // use a single instance of the listwdo [0] if we have a list wdo
    String wdoName = WDOUtil.getWDONameForSingleInstanceofListWDO(aWDOAttribute
      .getWDOName());

    boolean isParallelActivityListWDOIndex = WDOUtil.isParallelActivityListWDOIndex(aWDOAttribute
      .toString());

    if (!isParallelActivity && isParallelActivityListWDOIndex) {
      // parallel list wdo index used in a non-parallel activity
      return false;
    }
    // An indexed parallel list reference must name this activity's own parallel list WDO.
    if (isParallelActivityListWDOIndex) {

      String parallelActivityListWDOName = ActivityUtil
        .getParallelActivityListWDOName(aActivity.getProcess(),
          aActivity.getIdentifier());
      // check that wdo is the parallel activity list wdo
      if (!wdoName.equals(parallelActivityListWDOName)) {
        return false;
      }
    }
    // also check that list wdo index is being used on any activity types
    // contained with a loop
    boolean isListWDOIndex = WDOUtil.isListWDOIndex(aWDOAttribute.toString());

    // An indexed list WDO reference needs an enclosing loop, and the indexed WDO must really be a
    // list WDO.
    if (!isActivityInALoop && isListWDOIndex) {
      // list wdo index used but activity not contained within a loop
      return false;
    }
    // check that the wdo is a list wdo if the wdo is containing an index
    if ((isListWDOIndex || isParallelActivityListWDOIndex)
      && !WDOUtil.isListWDO(aActivity.getProcess(), wdoName)) {
      return false;
    }
    // also check that the wdo name/attribute name is valid
    if (!WDOUtil.isValidWDOAttribute(wdoName, aWDOAttribute.getName(),
      aActivity.getProcess())) {
      return false;
    }
    return true;
  }

  /**
   * Returns true if the WDO and wdo attribute is valid and can be assigned to
   * a String for the initial comment
   * @param aActivity
   * @param aWDOName
   * @param aWDOAttributeName
   * @return boolean isInitialCommentWDOAttributeValid
   */
  public static boolean isInitialCommentWDOAttributeValid(Activity aActivity,
    String aWDOName, String aWDOAttributeName) {

    if (!WDOUtil.isValidWDOAttribute(aWDOName, aWDOAttributeName,
      aActivity.getProcess())) {
      return false;
    }

    if (!isWDOAttributeAssignableToSpecifiedType(aActivity, aWDOName,
      aWDOAttributeName, String.class)) {
      return false;
    }
    return true;
  }

  /**
   * Returns true if the attribute specified by the WDO/attribute name is
   * compatible with priority
   * @param aActivity
   * @param aWDOName
   * @param aWDOAttributeName
   * @return boolean isMappedPriorityWDOAttributeValid
   */
  public static boolean isMappedPriorityWDOAttributeValid(Activity aActivity,
    String aWDOName, String aWDOAttributeName) {

    if (!WDOUtil.isValidWDOAttribute(aWDOName, aWDOAttributeName,
      aActivity.getProcess())) {
      return false;
    }

    // Priority is checked for assignability to String, the same test as the initial comment.
    if (!isWDOAttributeAssignableToSpecifiedType(aActivity, aWDOName,
      aWDOAttributeName, String.class)) {
      return false;
    }

    return true;
  }

  /**
   * Returns true if the WDO/attribute combination is valid and the wdo/attribute
   * specified can be assigned to an integer type
   * @param aActivity
   * @param aWDOName
   * @param aWDOAttributeName
   * @return boolean isValid
   */
  public static boolean isMappedDeadlineWDOAttributeValid(Activity aActivity,
    String aWDOName, String aWDOAttributeName) {
    if (!WDOUtil.isValidWDOAttribute(aWDOName, aWDOAttributeName,
      aActivity.getProcess())) {
      return false;
    }

    if (!isWDOAttributeAnIntegerType(aActivity, aWDOName, aWDOAttributeName)) {
      return false;
    }
    return true;
  }

  /**
   * Returns generated exception according to validations failled,
   * null otherwise
   * @param aActivity
   * @param aOutputMappingType
   * @param aQualifiedWDOAttributeName
   * @return ProcessValidationDetails - validation exception info
   */
  static public ProcessValidationDetails isEventWaitOutputMappingWDOValid(
    Activity aActivity, Class<?> aOutputMappingType,
    QualifiedWDOAttributeName aQualifiedWDOAttributeName) {

    String wdoName = aQualifiedWDOAttributeName.getWDOName();
    String wdoAttributeName = aQualifiedWDOAttributeName.getName();
    Class<?> wdoAttributeTypeClass = WDOUtil.getWDOAttributeDataTypeClass(wdoName,
      wdoAttributeName, aActivity.getProcess());

    // the wdo target attribute must exist
    if (wdoAttributeTypeClass == null) {
      List<String> argList = new ArrayList<>();

      argList.add(wdoName);
      argList.add(wdoAttributeName);
      // raise exception
      return ValidationAdminUtil.workflowValidationDetails(aActivity,
        "ActivityEventWaitPage", null,
        PROCESSDEFINITIONTOOL.ID_INVALID_EVENT_OUTPUT_WDO,
        argList, WorkflowConstantsPDT.kValidationError);
    }

    // check that the method mapping type can be assigned to the wdo target
    // attribute type, i.e. the wdo target can be set with the content of the
    // method mapping type.
    if (!BPOMethodMappingUtil.assignableDataTypes(wdoAttributeTypeClass,
      aOutputMappingType)) {
      // raise exception
      List<String> argList = new ArrayList<>();

      argList.add(wdoName);
      argList.add(wdoAttributeName);
      argList.add(aOutputMappingType.getName());

      return ValidationAdminUtil.workflowValidationDetails(aActivity,
        "ActivityEventWaitPage", null,
        PROCESSDEFINITIONTOOL.ID_EVENT_OUTPUT_WDO_ATTRIBUTE_INVALID_TYPE,
        argList, WorkflowConstantsPDT.kValidationError);
    }

    if (WDOUtil.isConstantWDOAttribute(aActivity.getProcess(),
      aQualifiedWDOAttributeName)) {
      // raise exception
      List<String> argList = new ArrayList<>();

      argList.add(aQualifiedWDOAttributeName.getName());

      return ValidationAdminUtil.workflowValidationDetails(aActivity,
        "ActivityEventWaitPage", null,
        PROCESSDEFINITIONTOOL.ID_CANNOT_MAP_WDO_ATTRIBUTE_TO_CONSTANT_VALUE,
        argList, WorkflowConstantsPDT.kValidationError);
    }

    if (WDOUtil.isListWDO(aActivity.getProcess(), wdoName)) {
      // list wdo selected - cannot output a method mapping payload to a list
      // wdo
      List<String> argList = new ArrayList<>();

      argList.add(wdoName);
      // raise exception
      return ValidationAdminUtil.workflowValidationDetails(aActivity,
        "ActivityEventWaitPage", null,
        PROCESSDEFINITIONTOOL.ID_LIST_WDO_CANNOT_BE_USED_FOR_MAPPING_TYPE,
        argList, WorkflowConstantsPDT.kValidationError);
    }
    return null;
  }

  /**
   * Ensures the rule expression is valid: all WDO attributes used in the
   * expression are valid and the expression passes process validation
   * @param aProcessDefinition
   * @param re rule expression
   * @param parentObject transition or activity
   * @return boolean is valid
   */
  static public boolean isRuleExpressionValid(ProcessDefinition aProcessDefinition,
    RuleExpression re, Object parentObject) {

    List<QualifiedWDOAttributeName> ruleExpressionWDOAttributes = WDOUtil.getWDOAttributesForOneExpression(
      re);

    int numberOfAttributes = ruleExpressionWDOAttributes.size();

    for (int i = 0; i < numberOfAttributes; i++) {
      QualifiedWDOAttributeName wdoAttribute = ruleExpressionWDOAttributes.get(
        i);

      // Any invalid WDO attribute fails the expression before the full process validation runs.
      if (!isRuleExpressionWDOAttributeValid(aProcessDefinition, wdoAttribute,
        parentObject)) {
        return false;
      }
    }
    List<ProcessValidationDetails> ruleExpressionValidationErrors = ProcessValidation.validateOneExpression(
      aProcessDefinition, re, parentObject);

    if (!ruleExpressionValidationErrors.isEmpty()) {
      return false;
    }
    return true;
  }

  /**
   * Checks that a WDO attribute used in a rule expression is valid where the
   * expression is used: a process WDO attribute (a list WDO only through a
   * loop index or a list operation), or a Context WDO that the transition's
   * source activity or the loop supplies. The rules are those the transition
   * and loop condition validators apply.
   * @param aProcessDefinition
   * @param wdoAttribute the qualified WDO attribute used in the expression
   * @param parentObject transition or activity
   * @return boolean is valid
   */
  static boolean isRuleExpressionWDOAttributeValid(
    ProcessDefinition aProcessDefinition,
    QualifiedWDOAttributeName wdoAttribute, Object parentObject) {

    return ProcessValidation.retrieveInvalidWDOAttributes(aProcessDefinition,
      Collections.singletonList(wdoAttribute),
      PROCESSDEFINITIONTOOL.ID_INVALID_WDO_ATTRIBUTE, parentObject).isEmpty();
  }

  /**
   * Returns whether the wdo/wdo attribute can be assigned to the given element
   * taken from the given activity wdo
   * @param aActivity
   * @param aWDOName
   * @param aWDOAttributeName
   * @param aComparisonClass
   * @return boolean isWDOAttributeAssignableToSpecifiedType
   */
  public static boolean isWDOAttributeAssignableToSpecifiedType(
    Activity aActivity, String aWDOName, String aWDOAttributeName,
    Class<?> aComparisonClass) {

    // get the comparison wdo attribute type passed into the first argument
    String fullyQualifiedWDOName = aWDOName + "." + aWDOAttributeName;

    Class<?> wdoAttributeTypeClass = BPOMethodMappingUtil.getWDONameDataType(
      fullyQualifiedWDOName, aActivity.getProcess());

    // The comparison type is the first argument, so the check is whether the WDO attribute's type
    // can be assigned to it.
    if (!BPOMethodMappingUtil.assignableDataTypes(aComparisonClass,
      wdoAttributeTypeClass)) {
      return false;
    }
    return true;
  }

  /**
   * Returns whether the specified wdo/wdo attribute combination is
   * an integer type
   * @param aActivity
   * @param aWDOName
   * @param aWDOAttributeName
   * @return boolean isWDOAttributeAnIntegerType
   */
  public static boolean isWDOAttributeAnIntegerType(Activity aActivity,
    String aWDOName, String aWDOAttributeName) {

    // get the comparison wdo attribute type passed into the first argument
    String fullyQualifiedWDOName = aWDOName + "." + aWDOAttributeName;

    Class<?> wdoAttributeTypeClass = BPOMethodMappingUtil.getWDONameDataType(
      fullyQualifiedWDOName, aActivity.getProcess());

    if (wdoAttributeTypeClass == null) {
      return false;
    }
    // Only a primitive int type passes; Integer or long attributes are rejected.
    if (!int.class.isAssignableFrom(wdoAttributeTypeClass)) {
      return false;
    }
    return true;
  }

  /**
   * Method returns list of list details for List WDOs
   * @param workflowDataObjects
   * @param withListPrefix
   * @return List<WorkflowDataObjectNameDetails> - list of list WDOs
   * @throws AppException
   */
  public static List<WorkflowDataObjectNameDetails> getListWDOs(
    List<WDODefinition> workflowDataObjects, boolean withListPrefix)
    throws AppException {

    List<WorkflowDataObjectNameDetails> listWDOs = new ArrayList<>();
    Iterator<WDODefinition> i = workflowDataObjects.iterator();

    while (i.hasNext()) {
      WorkflowDataObjectNameDetails wdoNameDetails = new WorkflowDataObjectNameDetails();
      WDODefinition workflowDataObject = i.next();

      String currentWDOName = workflowDataObject.getName();

      // Only get the list wdos
      if (workflowDataObject.getIsListWDO()) {
        // The prefix is used for display names in rule expressions; without it the plain WDO name
        // is returned.
        if (withListPrefix) {
          wdoNameDetails.name = WDOUtil.addListWDOPrefixToWDOName(currentWDOName);

        } else {
          wdoNameDetails.name = currentWDOName;
        }
        wdoNameDetails.displayName = workflowDataObject
          .getDisplayNameForUserLocale();
        wdoNameDetails.isListWDO = workflowDataObject.getIsListWDO();
        wdoNameDetails.initializeAttributes = workflowDataObject
          .getInitializeAttributes();
        listWDOs.add(wdoNameDetails);
      }

    }
    return listWDOs;
  }

  /**
   * Return struct details for the context loop details
   * @return WorkflowDataObjectNameDetails - wdo name details
   */
  public static WorkflowDataObjectNameDetails getContextLoopWDONameDetails() {
    WorkflowDataObjectNameDetails loopWDONameDetails = new WorkflowDataObjectNameDetails();

    loopWDONameDetails.name = "Context_Loop";
    loopWDONameDetails.displayName = WORKFLOW.INFO_ID_LOOP_WDO_DISPLAY_NAME
      .getMessageText(LocalizedTextUtil.getUserLocale());
    return loopWDONameDetails;
  }

  /**
   * Ensures that a reference to a single element from a list WDO is from
   * within a loop
   * @param activity
   * @param fullyQualifiedWDOName
   * @param wdoName
   * @return boolean - index of list wdo is valid
   */
  public static boolean isIndexedItemFromListWDOValid(Activity activity,
    String fullyQualifiedWDOName, String wdoName) {

    // References without a list index are always valid here.
    if (WDOUtil.isListWDOIndex(fullyQualifiedWDOName)) {
      // is the activity nested in loop?
      // is the wdo a list wdo?
      if (!LoopActivityValidation.isActivityInLoop(activity)) {
        // the activity must be nested in a loop in order to reference a single
        // item from a list wdo

        return false;
      } else if (!WDOUtil.isListWDO(activity.getProcess(), wdoName)) {
        // the activity must reference a referenced item of a list wdo
        return false;
      }
    }
    return true;
  }

  /**
   * Returns true if wdo attribute specifed places restrictions on any of the
   * placeholders specified and the message is compatible to place holders
   * @param aActivity
   * @param aWDOAttribute
   * @param aPlaceHolders
   * @param someAttributeIndexes
   * @return boolean areWDOAttributesAssignableToPlaceHolders
   */
  public static boolean isWDOAttributeCompatibleToPlaceholder(
    Activity aActivity, QualifiedWDOAttributeName aWDOAttribute,
    HashMap<Integer, PlaceHolder> aPlaceHolders, int someAttributeIndexes) {

    int numberOfPlaceHolders = aPlaceHolders.size();

    // Same checks as isTextParameterValid without the context and loop rules.
    if (numberOfPlaceHolders < someAttributeIndexes + 1) {
      return false;
    }
    PlaceHolder ph = aPlaceHolders.get(someAttributeIndexes);

    if (ph == null) {
      return false;
    }

    Class<?> clazz = WDOUtil.getWDOAttributeDataTypeClass(aWDOAttribute
      .getWDOName(), aWDOAttribute.getName(), aActivity.getProcess());

    if (!isMessageParameterTypeCompatible(clazz, ph.getType())) {
      return false;
    }
    return true;
  }

  /**
   * returns if the class is compatible with the placeholder; Makes the following
   * mappings:
   * String, Money, char, boolean to "s"
   * Date to "d"
   * DateTime to "z" and "t"
   * numeric types to "n";
   * @param aClazz
   * @param c
   * @return boolean isMessageParameterTypeCompatible
   */
  public static boolean isMessageParameterTypeCompatible(Class<?> aClazz, char c) {

    boolean result = false;

    // An unknown attribute class (null) is treated as compatible, so missing type information
    // never fails validation.
    if (aClazz == null) {
      result = true;
    } else if (c == '\0') {
      // type saved as undefined so no need for further validation
      result = true;
    } else if ("d".equals("" + c)) {
      // class should be a date
      if (aClazz.isAssignableFrom(Date.class)) {
        result = true;
      }
    } else if ("z".equals("" + c)) {
      // class should be a datetime
      if (aClazz.isAssignableFrom(DateTime.class)) {
        result = true;
      }
    } else if ("n".equals("" + c)) {
      // class should be a number
      if (aClazz.isAssignableFrom(int.class)
              || aClazz.isAssignableFrom(long.class)
              || aClazz.isAssignableFrom(double.class)
              || aClazz.isAssignableFrom(byte.class)
              || aClazz.isAssignableFrom(float.class)
              || aClazz.isAssignableFrom(short.class)) {
        result = true;
      }
    } else if ("s".equals("" + c)) {
      // can be a String, Money, char or boolean
      if (aClazz.isAssignableFrom(String.class)
          || aClazz.isAssignableFrom(Money.class)
          || aClazz.isAssignableFrom(char.class)
          || aClazz.isAssignableFrom(boolean.class)) {
        result = true;
      }
    } else if ("t".equals("" + c)) {
      // class should be a datetime
      if (aClazz.isAssignableFrom(DateTime.class)) {
        result = true;
      }
    }
    return result;
  }

  /**
   * Returns the PlaceHolderType specified by the aParamType string, which is
   * used to look up placeholders of type <index>(d,z,t,s,n)
   * @param aParamType
   * @return char - the type
   */
  private static char getMessageParameterType(String aParamType) {
    char result = '\0';

    // Only the five type letters are recognised; anything else, including null, maps to '\0',
    // meaning untyped.
    if ((aParamType != null)
      && ("d".equals(aParamType) || "z".equals(aParamType)
          || "n".equals(aParamType)
            || "s".equals(aParamType) || "t".equals(aParamType))) {
      result = aParamType.charAt(0);
    }
    return result;
  }

  /**
   * Retrieves the PlaceHolder at the start of aString, i.e. the position in string
   * where it expects to find a placeholder.
   *
   * @param aString
   * @return PlaceHolder details
   */
  private static PlaceHolder getMessagePlaceholder(String aString) {
    PlaceHolder placeHolder = new PlaceHolder();

    boolean endOfNumber = false;
    int placeholderStringLength = aString.length();
    StringBuffer buf = new StringBuffer();

    // After the number ends the loop keeps running to the end of the string without doing
    // anything.
    for (int i = 0; i < placeholderStringLength; i++) {

      // Digits are collected until the first non-digit, whose single character becomes the type; a
      // non-type character (e.g. a space) leaves the type as '\0'.
      if (!endOfNumber) {
        try {
          Integer.valueOf(aString.substring(i, i + 1)).intValue();
          buf.append(aString.substring(i, i + 1));
        } catch (NumberFormatException nfe) {
          endOfNumber = true;

          String paramType = aString.substring(i, i + 1);

          placeHolder.setType(getMessageParameterType(paramType));
        }
      }
    }
    // index of placeholder
    placeHolder.setIndex(Integer.parseInt(buf.toString()) - 1);

    return placeHolder;
  }

  /**
   * Returns the valid WDO reference for an expression where the WDO reference
   * may be a list wdo attrribute
   * @param aProcessDefinition
   * @param aDataItem
   * @return String - valid WDO reference
   */
  private static String getDataItemDisplayNameForExpression(
    ProcessDefinition aProcessDefinition, String aDataItem) {

    String wdoName = WDOUtil.getWDONameForRuleExpression(aDataItem);
    String wdoAttributeName = WDOUtil.getWDOAttributeForRuleExpression(
      aDataItem);

    // Only list WDO operations on a real list WDO get the list prefix; everything else, including
    // an unparseable item, is shown unchanged.
    if (wdoName != null && wdoAttributeName != null) {
      // check that the WDO/attribute name is a valid list WDO/list attribute
      // name
      if (WDOUtil.isListWDOOperation(aDataItem)) {
        WDODefinition wdoDefinition = WDOUtil.getWDO(aProcessDefinition,
          wdoName);

        // getWDO is assumed to find the WDO; a null result would throw here.
        if (wdoDefinition.getIsListWDO()) {
          // return list wdo prefix name on activity form
          return WDOUtil.addListWDOPrefixToWDOName(aDataItem);
        }
      }

    }
    return aDataItem;

  }

}
