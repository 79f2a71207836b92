package norvora.util.internal.workflow.struct;

import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * A class to hold a list of WDO snapshots.
 *
 */
public final class ProcInstWDOSnapshotList extends
  Struct<ProcInstWDOSnapshotList> 
{
  
  
  /**
   * WDO snapshot details.
   */  
  public final ValueList<ProcInstWDOSnapshot>
    dtls = new ValueList<ProcInstWDOSnapshot>(ProcInstWDOSnapshot.class);
  
  /**
   * Generated serialization identifer
   */
  private static final long serialVersionUID = 177432804L;

}
