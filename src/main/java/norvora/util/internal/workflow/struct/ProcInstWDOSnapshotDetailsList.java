package norvora.util.internal.workflow.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * A class to hold a list of WDO snapshot details.
 *
 */
public final class ProcInstWDOSnapshotDetailsList extends
  Struct<ProcInstWDOSnapshotDetailsList> 
{
  
  
  /**
   * WDO snapshot details.
   */  
  public final ValueList<ProcInstWDOSnapshotDetails>
    dtls = new ValueList<ProcInstWDOSnapshotDetails>(ProcInstWDOSnapshotDetails.class);
  
  /**
   * Generated serialization identifer
   */
  private static final long serialVersionUID = -1488252559L;

}
