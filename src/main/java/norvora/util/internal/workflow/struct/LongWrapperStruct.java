/*
 * Wraps a single int value as a one-field struct. The constructor sets it to zero, and the field
 * is annotated with the LONG_TYPE domain.
 */
package norvora.util.internal.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class LongWrapperStruct extends Struct<LongWrapperStruct> {

  public LongWrapperStruct() {

    this.value = 0;
  }

  @DomainDefinitionAnnotation(main="LONG_TYPE", mandatory=false, base="LONG_TYPE")
  public int value;

  private static final long serialVersionUID = 340908721L;
}
