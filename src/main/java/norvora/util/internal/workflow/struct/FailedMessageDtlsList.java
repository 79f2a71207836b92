/*
 * Carries a list of failed message rows, each a FailedMessageDtls, as one struct.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.type.ValueList;

/**
 * List of failed message details.
 */
public final class FailedMessageDtlsList extends
  norvora.util.type.struct.Struct<FailedMessageDtlsList> {

  /**
   * The element class fixes the list type.
   */
  public final ValueList<FailedMessageDtls> dtls = new ValueList(
    FailedMessageDtls.class);

  private static final long serialVersionUID = 540216838L;
}
