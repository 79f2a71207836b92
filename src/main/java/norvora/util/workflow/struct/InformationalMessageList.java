/*
 * Holds a list of InformationalMessage structs, which the activity and loop-condition result
 * structs embed to return messages alongside their data.
 */
package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * A list of informational messages
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class InformationalMessageList extends Struct<InformationalMessageList> {
  
  /**
   * Final, so the field always refers to the one list created here with its element class.
   */
  public final ValueList<InformationalMessage> dtls = new ValueList<InformationalMessage>(InformationalMessage.class);

  private static final long serialVersionUID = -1158339708L;

}
