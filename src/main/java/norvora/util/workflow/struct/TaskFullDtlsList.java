/*
 * Carries TaskFullDtls records in one list that the constructor creates and the final field never
 * replaces.
 */
package norvora.util.workflow.struct;

import norvora.util.type.ValueList;

public final class TaskFullDtlsList extends norvora.util.type.struct.Struct<TaskFullDtlsList> {

  public final ValueList<TaskFullDtls>            dtls;


  public TaskFullDtlsList(){
    dtls = new ValueList<TaskFullDtls>(TaskFullDtls.class);
  }

  private static final long serialVersionUID = -986454512L;
}
