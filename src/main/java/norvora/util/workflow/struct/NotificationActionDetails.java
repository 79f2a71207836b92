/*
 * Pairs a localized message string with an action URL; NotificationActionDetailsList gathers
 * these.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;

/**
 * Unlike the question structs, this one has no AccessLevel annotation.
 */
public final class NotificationActionDetails extends
  norvora.util.type.struct.Struct<NotificationActionDetails> {

  @DomainDefinitionAnnotation(
    main = "LOCALIZED_STRING", mandatory = false, base = "LOCALIZED_STRING")
  public String message = "";

  /**
   * Both fields default to empty strings, and neither domain is mandatory.
   */
  @DomainDefinitionAnnotation(
    main = "ACTION_URL", mandatory = false, base = "ACTION_URL")
  public String actionURL = "";

  /**
   * Required by the serialisation framework. Do not modify.
   */
  private static final long serialVersionUID = -552084634L;

}
