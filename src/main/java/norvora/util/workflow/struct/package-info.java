/**
 * Tags this package EXTERNAL, though several structs here declare their own AccessLevel.
 */
@AccessLevel(AccessLevelType.EXTERNAL)
package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
