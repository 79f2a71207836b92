package norvora.util.internal.workflow.impl;

import norvora.util.type.Date;
import norvora.util.type.DateTime;
import norvora.util.type.Money;

import java.util.HashMap;
import java.util.Map;

/**
 * Constants used for mapping primitive.
 */
public final class MappingConstants {

  /**
   * Private constructor.
   */
  private MappingConstants() {

    // prevent instantiation
  }

  /**
   * Mapping of primitive types to their corresponding domains.
   */
  private static final Map<Class<?>, String> kHiddenPrimitiveToDomain = new HashMap<>();
  static {

    // Keys must match the domain names used as attribute types, such as "STRING", "INT32" and
    // "DATETIME" in the WDO builders.
    kHiddenPrimitiveToDomain.put(boolean.class, "BOOLEAN");
    kHiddenPrimitiveToDomain.put(char.class, "CHAR");
    kHiddenPrimitiveToDomain.put(Date.class, "DATE");
    kHiddenPrimitiveToDomain.put(DateTime.class, "DATETIME");
    kHiddenPrimitiveToDomain.put(double.class, "DOUBLE");
    kHiddenPrimitiveToDomain.put(float.class, "FLOAT");
    kHiddenPrimitiveToDomain.put(short.class, "INT16");
    kHiddenPrimitiveToDomain.put(int.class, "INT32");
    kHiddenPrimitiveToDomain.put(long.class, "INT64");
    kHiddenPrimitiveToDomain.put(byte.class, "INT8");
    kHiddenPrimitiveToDomain.put(Money.class, "MONEY");
    kHiddenPrimitiveToDomain.put(String.class, "STRING");

  }

  /**
   * Mapping of domains to their corresponding primitive types.
   */
  private static final Map<String, Class<?>> kHiddenDomainToPrimitive = new HashMap<>();
  static {

    // Exact inverse of the primitive-to-domain map; when adding a type, update all four maps
    // together.
    kHiddenDomainToPrimitive.put("BOOLEAN", boolean.class);
    kHiddenDomainToPrimitive.put("CHAR", char.class);
    kHiddenDomainToPrimitive.put("DATE", Date.class);
    kHiddenDomainToPrimitive.put("DATETIME", DateTime.class);
    kHiddenDomainToPrimitive.put("DOUBLE", double.class);
    kHiddenDomainToPrimitive.put("FLOAT", float.class);
    kHiddenDomainToPrimitive.put("INT16", short.class);
    kHiddenDomainToPrimitive.put("INT32", int.class);
    kHiddenDomainToPrimitive.put("INT64", long.class);
    kHiddenDomainToPrimitive.put("INT8", byte.class);
    kHiddenDomainToPrimitive.put("MONEY", Money.class);
    kHiddenDomainToPrimitive.put("STRING", String.class);

  }

  /**
   * Mapping of primitive type names to their corresponding types.
   */
  private static final Map<String, Class<?>> kPrimitiveTypeNameToClass = new HashMap<>();
  static {

    // Keyed by Class.getName(), so primitives are named like "int" and the Date types by their
    // fully qualified names.
    kPrimitiveTypeNameToClass.put(boolean.class.getName(), boolean.class);
    kPrimitiveTypeNameToClass.put(char.class.getName(), char.class);
    kPrimitiveTypeNameToClass.put(Date.class.getName(), Date.class);
    kPrimitiveTypeNameToClass.put(DateTime.class.getName(), DateTime.class);
    kPrimitiveTypeNameToClass.put(double.class.getName(), double.class);
    kPrimitiveTypeNameToClass.put(float.class.getName(), float.class);
    kPrimitiveTypeNameToClass.put(short.class.getName(), short.class);
    kPrimitiveTypeNameToClass.put(int.class.getName(), int.class);
    kPrimitiveTypeNameToClass.put(long.class.getName(), long.class);
    kPrimitiveTypeNameToClass.put(byte.class.getName(), byte.class);
    kPrimitiveTypeNameToClass.put(Money.class.getName(), Money.class);
    kPrimitiveTypeNameToClass.put(String.class.getName(), String.class);

  }

  /**
   * Mapping of domains to their corresponding primitive type names.
   */
  private static final Map<String, String> kDomainToPrimitiveTypeName = new HashMap<>();
  static {

    // Gives the same names as the keys of the type-name map, so the two can be used one after the
    // other.
    kDomainToPrimitiveTypeName.put("BOOLEAN", boolean.class.getName());
    kDomainToPrimitiveTypeName.put("CHAR", char.class.getName());
    kDomainToPrimitiveTypeName.put("DATE", Date.class.getName());
    kDomainToPrimitiveTypeName.put("DATETIME", DateTime.class.getName());
    kDomainToPrimitiveTypeName.put("DOUBLE", double.class.getName());
    kDomainToPrimitiveTypeName.put("FLOAT", float.class.getName());
    kDomainToPrimitiveTypeName.put("INT16", short.class.getName());
    kDomainToPrimitiveTypeName.put("INT32", int.class.getName());
    kDomainToPrimitiveTypeName.put("INT64", long.class.getName());
    kDomainToPrimitiveTypeName.put("INT8", byte.class.getName());
    kDomainToPrimitiveTypeName.put("MONEY", Money.class.getName());
    kDomainToPrimitiveTypeName.put("STRING", String.class.getName());

  }

  /**
   * Method to get the domain associated with the supplied primitive type.
   * @param primitiveType primitive type
   * @return domain
   */
  public static String getPrimitiveToDomain(final Class<?> primitiveType) {

    // Returns null for any unmapped type, including boxed types such as Integer.
    return kHiddenPrimitiveToDomain.get(primitiveType);
  }

  /**
   * Method to get the primitive type associated with the supplied domain.
   * @param primitiveType domain
   * @return primitive type
   */
  public static Class<?> getDomainToPrimitive(final String primitiveType) {

    // Lookup is case-sensitive and returns null for unknown domains.
    return kHiddenDomainToPrimitive.get(primitiveType);
  }

  /**
   * Method to get the primitive type associated with the supplied type name.
   * @param primitiveTypeName primitive type name
   * @return primitive type
   */
  public static Class<?> getPrimitiveTypeNameToClass(
    final String primitiveTypeName) {

    return kPrimitiveTypeNameToClass.get(primitiveTypeName);
  }

  /**
   * Method to get the primitive type name associated with the supplied domain
   * type name.
   * @param domainDefinitionType domain type name
   * @return primitive type name
   */
  public static String getDomainDefinitionTypeToPrimitiveClassName(
    final String domainDefinitionType) {

    // Returns null for unknown domain names; the result can be passed to
    // getPrimitiveTypeNameToClass.
    return kDomainToPrimitiveTypeName.get(domainDefinitionType);
  }
}
