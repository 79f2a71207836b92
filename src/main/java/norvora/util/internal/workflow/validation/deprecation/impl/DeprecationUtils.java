package norvora.util.internal.workflow.validation.deprecation.impl;

import norvora.util.common.util.deprecation.DeprecationDetails;
import norvora.util.common.util.deprecation.DeprecationException;
import norvora.util.exception.AppException;
import norvora.util.internal.workflow.impl.LocalizedTextUtil;
import norvora.util.internal.workflow.impl.WorkflowBPOMethod;
import norvora.util.internal.workflow.impl.WorkflowConstantsPDT;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.Field;
import norvora.util.internal.workflow.metadata.impl.FormalParameter;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.StructParameter;
import norvora.util.message.CatEntry;
import norvora.util.message.INFRASTRUCTURE;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.resources.Configuration;
import norvora.util.transaction.TransactionInfo;
import norvora.util.workflow.admin.impl.ValidationAdminUtil;
import norvora.util.workflow.struct.ProcessValidationDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers that turn deprecation lookups into workflow validation warnings. Every lookup
 * falls back to a non-deprecated result when reporting is off or the lookup throws, so callers can
 * call isDeprecated() on the result without a null check.
 */
public final class DeprecationUtils {

  /**
   * A default constructor to prevent this class being instantiated
   */
  private DeprecationUtils() {
  }

  /**
   *
   * Utility method calls {@link norvora.util.common.util.deprecation.DeprecationUtils#getClassDeprecationDetails}.<br>
   * 
   * @param className 
   *          a fully qualified name of a class to retrieve deprecation details for<br>
   *          <br>
   *          must not be null
   * 
   * @return the deprecation details for the class if it is deprecated or a
   *         dummy object if the class is not deprecated<br>
   *         <br>
   */
  @SuppressWarnings("restriction")
  public static DeprecationDetails
    getDeprecationDetails(final String className) {

    DeprecationDetails answer = null;

    // While reporting is disabled the underlying lookup is never called, so no
    // DeprecationException can surface from it.
    if (!isDeprecationReportingEnabled()) {

      answer = getDummyDeprecationDetails();

    } else {

      try {

        answer =
          norvora.util.common.util.deprecation.DeprecationUtils.getClassDeprecationDetails(className);

      } catch (final DeprecationException e) {

        // A failed lookup counts as not deprecated rather than stopping validation.
        answer = getDummyDeprecationDetails();
      }
    }

    return answer;
  }

  /**
   * Utility method calls {@link norvora.util.common.util.deprecation.DeprecationUtils#getUIMDeprecationDetails}.<br>
   * 
   * @param pageID the unique ID of a UIM page<br>
   * <br>
   * 
   * @return the deprecation details for the page if it is deprecated or a
   *         dummy object if the page is not deprecated.<br>
   *         <br>
   */
  @SuppressWarnings("restriction")
  public static DeprecationDetails
    getUIMDeprecationDetails(final String pageID) {

    DeprecationDetails answer = null;

    if (!isDeprecationReportingEnabled()) {

      answer = getDummyDeprecationDetails();

    } else {

      try {

        answer =
          norvora.util.common.util.deprecation.DeprecationUtils.getUIMDeprecationDetails(pageID);

      } catch (final DeprecationException e) {

        answer = getDummyDeprecationDetails();
      }
    }

    return answer;
  }

  /**
   * Utility method that will return true if a client has been built. It also
   * returns true if deprecation reporting is disabled.
   * 
   * @return true is a client has been built or reporting is disabled. false
   * otherwise.
   */
  @SuppressWarnings("restriction")
  public static boolean isClientBuilt() {

    // Starts true so that, with reporting disabled, a missing client produces no warning.
    boolean answer = true;

    if (isDeprecationReportingEnabled()) {

      try {
        // Only whether this lookup throws matters here; the returned details are discarded. A
        // DeprecationException is taken to mean the client has not been built.
        norvora.util.common.util.deprecation.DeprecationUtils.getUIMDeprecationDetails("");
      } catch (final DeprecationException e) {
        answer = false;
      }
    }

    return answer;
  }

  /**
   * Utility method calls
   * {@link norvora.util.common.util.deprecation.DeprecationUtils#getAttributeDeprecationDetails} <br>
   *
   * @param className
   *          the fully qualified name of the class to get deprecation details
   *          for
   * @param attributeName
   *          the name of the attribute within the class <br>
   *          <br>
   *          must not be null
   *
   * @return the deprecation details for the attribute if it is deprecated or a
   *         dummy object if the attribute is not deprecated
   */
  @SuppressWarnings("restriction")
  public static DeprecationDetails
    getDeprecationDetails(final String className, final String attributeName) {

    DeprecationDetails answer = null;

    if (!isDeprecationReportingEnabled()) {

      answer = getDummyDeprecationDetails();

    } else {

      try {

        answer =
          norvora.util.common.util.deprecation.DeprecationUtils.getAttributeDeprecationDetails(
            className, attributeName);

      } catch (final DeprecationException e) {

        answer = getDummyDeprecationDetails();
      }
    }

    return answer;
  }

  /**
   * Utility method calls {@link norvora.util.common.util.deprecation.DeprecationUtils#getMethodDeprecationDetails}<br>
   * <br>
   *
   * @param className
   *          the fully qualified name of the class containing method method to
   *          return deprecation details for <br>
   *          <br>
   *          must not be null
   * @param methodName
   *          name of method to return deprecation details for <br>
   *          <br>
   *          must not be null
   * @param parameterTypeNames
   *          a String containing a comma separated list of <i>qualified</i>
   *          parameter types. For example, java.lang.String,java.lang.Long <br>
   *          <br>
   *          empty string if there are no parameters
   *
   * @return the deprecation details for the specified method if it is
   *         deprecated or a dummy object if the method is not deprecated
   */
  @SuppressWarnings("restriction")
  public static DeprecationDetails getDeprecationDetails(
    final String className, final String methodName,
    final String parameterTypeNames) {

    DeprecationDetails answer = null;

    if (!isDeprecationReportingEnabled()) {

      answer = getDummyDeprecationDetails();

    } else {

      try {

        // The comma separated names are resolved to classes and then turned back into canonical
        // names before the lookup, so an empty string becomes an empty array.
        answer =
          norvora.util.common.util.deprecation.DeprecationUtils.getMethodDeprecationDetails(
            className, methodName, getParameterTypes(parameterTypeNames));

      } catch (final DeprecationException e) {

        answer = getDummyDeprecationDetails();
      }
    }

    return answer;
  }

  /**
   * Utility method which attempts to obtain deprecation details for the
   * specified list of formal parameters and create {@link ProcessValidationDetails}
   * for each deprecated object.<br>
   *
   * @param formalParameters
   *          The list of formal parameters for which static deprecation details
   *          will be obtained. May be null.
   * @param componentType
   *          The type of the component which is referencing deprecated objects <br>
   *          <br>
   *          must not be empty
   * @param activity
   *          The activity which contains the formal parameters
   *
   * @return a list of {@link ProcessValidationDetails} for each deprecated object
   */
  public static List<ProcessValidationDetails> getWarnings(
    final List<FormalParameter> formalParameters, final String componentType,
    final Activity activity) {

    final List<ProcessValidationDetails> answer = new ArrayList<>();

    // A null list yields an empty result instead of a NullPointerException.
    if (formalParameters != null) {

      for (final FormalParameter nextParameter : formalParameters) {

        final StructParameter structParameter =
          nextParameter.getStructParameter();

        // Each parameter's struct, including its nested fields, contributes its own warnings to a
        // single flat list.
        answer.addAll(getWarnings(structParameter, componentType, activity));
      }
    }

    return answer;
  }

  /**
   * Utility method which attempts to obtain deprecation details for the
   * contents of the specified StructParameter object and create {@link ProcessValidationDetails}
   * for each deprecated object.<br>
   *
   * @param structParameter
   *          The struct parameter to obtain static deprecation details for.
   *          May be null.
   * @param componentType
   *          The type of the component which is referencing deprecated objects <br>
   *          <br>
   *          must not be empty
   * @param activity
   *          The activity which contains the struct parameter
   *
   * @return a list of {@link ProcessValidationDetails} for each deprecated object
   */
  public static List<ProcessValidationDetails> getWarnings(
    final StructParameter structParameter, final String componentType,
    final Activity activity) {

    final List<ProcessValidationDetails> answer = new ArrayList<>();

    if (structParameter != null) {

      // A struct with no type gets no type-level warning, but its fields are still checked below
      // with a null struct name.
      if (structParameter.getType() != null) {

        final DeprecationDetails deprecationDetails =
          getDeprecationDetails(structParameter.getType());

        if (deprecationDetails.isDeprecated()) {

          answer.add(createWarning(deprecationDetails, componentType,
            structParameter.getType(), activity));
        }
      }

      // Field warnings are gathered even when the struct type itself is deprecated, so one struct
      // can yield several warnings.
      answer.addAll(getWarnings(componentType, structParameter.getType(),
        structParameter.getFields(), activity));
    }

    return answer;
  }

  /**
   * Utility method which obtains deprecation details for the fields in the
   * specified list and creates {@link ProcessValidationDetails} for each
   * deprecated field
   *
   * @param componentType
   *          The type of the component which is referencing deprecated objects
   * @param structName
   *          The fully qualified object name which defines the fields
   * @param fields
   *          The list of fields for which static deprecation details will be
   *          obtained.
   * @param activity
   *          The activity which contains the fields
   *
   * @return a list of {@link ProcessValidationDetails} for each deprecated field
   */
  public static List<ProcessValidationDetails> getWarnings(
    final String componentType, final String structName,
    final List<Field> fields, final Activity activity) {

    final List<ProcessValidationDetails> answer = new ArrayList<>();

    // fields must not be null; unlike the other overloads there is no null guard here.
    for (final Field nextField : fields) {

      final DeprecationDetails deprecationDetails =
        getDeprecationDetails(structName, nextField.getName());

      if (deprecationDetails.isDeprecated()) {

        // The reported object is the struct name and field joined by a dot, for example a struct
        // "a.B" with field "c" gives "a.B.c".
        answer.add(createWarning(deprecationDetails, componentType, structName
          + "." + nextField.getName(), activity));
      }
      // Recurses into nested struct fields. The result has no depth limit, so a struct that
      // contains itself would not terminate.
      answer.addAll(getWarnings(nextField.getStructParameter(), componentType,
        activity));
    }

    return answer;
  }

  /**
   * Creates a {@link ProcessValidationDetails} object based on the value within the
   * {@link DeprecationDetails} object<br>
   * <br>
   *
   * @param deprecationDetails
   *          The information on the deprecated object
   * @param componentType
   *          The type of the component which is referencing deprecated objects
   * @param deprecatedObject
   *          The description of the deprecated object
   * @param containingObject
   *          The object which contains the deprecated object eg an activity
   *
   * @return the created {@link ProcessValidationDetails} object or null if the
   *         deprecation details represent a non deprecated object
   */
  public static ProcessValidationDetails createWarning(
    final DeprecationDetails deprecationDetails, final String componentType,
    final String deprecatedObject, final Object containingObject) {

    return createWarning(deprecationDetails, componentType, deprecatedObject,
      containingObject, null);
  }

  /**
   * Creates a {@link ProcessValidationDetails} object based on the value within the
   * {@link DeprecationDetails} object<br>
   * <br>
   *
   * @param deprecationDetails
   *          The information on the deprecated object
   * @param componentType
   *          The type of the component which is referencing deprecated objects
   * @param deprecatedObject
   *          The description of the deprecated object
   * @param containingObject
   *          The object which contains the deprecated object eg an activity
   * @param actionID
   *          The actionID of the activity which contains a reference to the
   *          object. Null if the component is not an activity
   *
   * @return the created {@link ProcessValidationDetails} object or null if the
   *         deprecation details are null or represent a non deprecated object
   */
  public static ProcessValidationDetails createWarning(
    final DeprecationDetails deprecationDetails, final String componentType,
    final String deprecatedObject, final Object containingObject,
    final String actionID) {

    ProcessValidationDetails answer = null;

    // Null or non-deprecated details produce null rather than a warning, so callers that add the
    // result to a list must check it first.
    if (deprecationDetails != null && deprecationDetails.isDeprecated()) {

      // Argument order feeds the message placeholders: deprecated object, component type name,
      // component name, then the deprecation comment.
      final List<String> argList = new ArrayList<>();

      argList.add(deprecatedObject);
      argList.add(getComponentTypeName(containingObject));
      argList.add(getComponentName(containingObject));

      // Only UIM deprecations carry their own message. Other kinds pass an empty fourth argument
      // so the message always receives four arguments.
      if (deprecationDetails.getType().equals(
        DeprecationDetails.Type.kUIM)) {

        String deprecationMessage =
          deprecationDetails.getDeprecationMessage();

        // The label and leading newline are added only in offline mode. The comment is plain text
        // otherwise.
        if (runningInOfflineMode()) {
          deprecationMessage =
            "\n[deprecation comment] " + deprecationMessage;
        }

        argList.add(deprecationMessage);

      } else {

        argList.add("");
      }

      answer =
        ValidationAdminUtil.workflowValidationDetails(containingObject,
          componentType, actionID,
          INFRASTRUCTURE.ID_REFERENCE_DEPRECATED_OBJECT, argList,
          WorkflowConstantsPDT.kValidationDeprecation);
    }

    return answer;
  }

  /**
   * Creates a warning that the client has not been built.
   *
   * @param componentType
   *          The type of the component which is referencing deprecated objects
   * @param containingObject
   *          The object which contains the deprecated object eg an activity
   *
   * @return the created {@link ProcessValidationDetails} object.
   */
  public static ProcessValidationDetails createClientNotBuiltWarning(
    final String componentType, final Object containingObject) {

    // There are no message arguments, and there is no actionID because the warning is not tied to
    // a single activity reference.
    return ValidationAdminUtil.workflowValidationDetails(containingObject,
      componentType, null, INFRASTRUCTURE.ID_DEPRECATION_CLIENT_NOT_BUILT,
      null, WorkflowConstantsPDT.kValidationDeprecation);
  }

  /**
   * Creates an object with the same form as the object returned by {@link
   * norvora.util.common.util.deprecation.DeprecationUtils}
   * but housing a non-deprecated status.
   *
   * @return non-deprecated representation
   */
  private static DeprecationDetails getDummyDeprecationDetails() {

    // Only the deprecated flag is set to false; every other field is null, so callers must not
    // read them from a dummy result.
    return new DeprecationDetails(false, null, null, null, null, null, null,
      null);
  }

  /**
   * Obtains the list of parameter types for the method. Each of the parameter
   * types is the fully qualified type name.
   *
   * @param parameterTypeNames
   *          a String representation of the parameter types eg "java.lang.String,java.lang.Long"
   *
   * @return a String [] containing the fully qualified parameter type names eg
   *         java.lang.String
   */
  private static String[] getParameterTypes(final String parameterTypeNames) {

    final List<String> answer = new ArrayList<>();

    final Class<?>[] parameterTypeClasses =
      WorkflowBPOMethod.getParameterTypeClassesForMethod(parameterTypeNames);

    for (final Class<?> clazz : parameterTypeClasses) {

      // A canonical name is used, so array types come out as e.g. "java.lang.String[]" rather than
      // the binary name.
      answer.add(clazz.getCanonicalName());
    }

    return answer.toArray(new String[answer.size()]);
  }

  /**
   * Utility method for determining whether or not the system is configured to
   * report on the use of deprecated objects. Reporting only happens in offline
   * mode and is enabled by default there.
   *
   * @return true if reporting is enabled, false otherwise.
   */
  private static boolean isDeprecationReportingEnabled() {

    boolean answer = false;

    // Offline mode is checked first, so the configuration property is consulted only in offline
    // mode. An absent property counts as enabled.
    if (runningInOfflineMode()
      && Configuration.getBooleanProperty(
        "norvora.deprecation.reporting", true)) {

      answer = true;
    }

    return answer;
  }

  /**
   * Determines whether activity is currently running in offline mode, i.e.
   * the transaction type is {@code kOther}.
   *
   * @return true if running in offline mode otherwise returns false
   */
  private static boolean runningInOfflineMode() {

    // Offline means the current transaction type is kOther; any other transaction type disables
    // reporting.
    return TransactionInfo.getTransactionType().equals(
      TransactionInfo.TransactionType.kOther);
  }

  /**
   * Gets the name of the component if it was defined<br>
   * <br>
   *
   * @param component
   *          The component for which a name will be obtained
   *
   * @return the name of the component or an empty String if the component
   *         is neither a process definition nor an activity
   */
  private static String getComponentName(final Object component) {

    String answer = "";

    if (component instanceof ProcessDefinition) {

      answer = ((ProcessDefinition) component).getName();

    } else if (component instanceof Activity) {

      try {

        // If the localized name cannot be read, the generic unnamed-activity text in the user's
        // locale is used so the warning still gets a name.
        answer = ((Activity) component).getNameForUserLocale();

      } catch (final AppException ae) {

        final CatEntry componentName =
          PROCESSDEFINITIONTOOL.INFO_ID_UNNAMED_WORKFLOW_ACTIVITY;

        answer = componentName.toString(LocalizedTextUtil.getUserLocale());
      }
    }

    return answer;
  }

  /**
   * Gets a human readable name of the type of the component
   *
   * @param component
   *          The component for which a component type name will be obtained
   *
   * @return the name of the component. If it cannot be determined from the
   *         component, an empty String will be returned.
   */
  private static String getComponentTypeName(final Object component) {

    // The returned strings are fixed English identifiers, not localized text.
    String answer = "";

    if (component instanceof ProcessDefinition) {

      answer = "ProcessDefinition";

    } else if (component instanceof Activity) {

      answer = "Activity";
    }

    return answer;
  }
}
