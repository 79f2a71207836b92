/*
 * Holds a single allocation strategy code-table constant, grouped in a nested interface.
 */
package norvora.util.internal.workflow.impl;

public interface InfCodeTableConstants {

  public interface ALLOCATIONSTRATEGY {

    public static final String kCER = "AS4";

  }

}
