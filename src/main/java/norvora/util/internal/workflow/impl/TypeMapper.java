package norvora.util.internal.workflow.impl;

import norvora.util.type.Date;
import norvora.util.type.DateTime;
import norvora.util.type.Money;
import norvora.workflow.codetable.CERRULECLASSATTRIBUTETYPE;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility class for fast, central mapping of types.
 */
public final class TypeMapper {

  /**
   *  Default constructor for the class
   */
  private TypeMapper() {

  }

  /**
   * Map of Java primitive types to their wrapper types.
   */
  private static final Map<Class<?>, Class<?>> kPrimitiveToWrapper =
    new HashMap<Class<?>, Class<?>>();

  /**
   * Reverse of kPrimitiveToWrapper, plus String mapped to itself so a String value passes through
   * the wrapper-to-primitive lookup unchanged.
   */
  private static final Map<Class<?>, Class<?>> kWrapperToPrimitive =
    new HashMap<Class<?>, Class<?>>();

  /**
   * Reverse of kDomainToPrimitive; any domain added to one map needs the matching entry in the
   * other, or lookups in one direction will return null.
   */
  private static final Map<Class<?>, String> kPrimitiveToDomain =
    new HashMap<Class<?>, String>();

  /**
   * Map of primitive types to CER attribute types.
   */
  private static final Map<Class<?>, String> kPrimitiveToCERTypes =
      new HashMap<Class<?>, String>();

  /**
   * Map of domain names to Java primitive types.
   */
  private static final Map<String, Class<?>> kDomainToPrimitive =
      new HashMap<String, Class<?>>();

  /**
   * Map of primitive types.
   */
  private static final Map<String, Class<?>> kPrimitiveTypes =
    new HashMap<String, Class<?>>();

  static {
    // Keys are the names returned by Class.getName(), for example "int" for int.class, so a lookup
    // by a type name string finds the primitive class object.
    kPrimitiveTypes.put(boolean.class.getName(), boolean.class);
    kPrimitiveTypes.put(byte.class.getName(), byte.class);
    kPrimitiveTypes.put(char.class.getName(), char.class);
    kPrimitiveTypes.put(double.class.getName(), double.class);
    kPrimitiveTypes.put(float.class.getName(), float.class);
    kPrimitiveTypes.put(int.class.getName(), int.class);
    kPrimitiveTypes.put(long.class.getName(), long.class);
    kPrimitiveTypes.put(short.class.getName(), short.class);

    kDomainToPrimitive.put("BOOLEAN", boolean.class);
    kDomainToPrimitive.put("CHAR", char.class);

    // Date, DateTime, Money and String are not Java primitives, but they are stored here so every
    // domain name resolves to one class.
    kDomainToPrimitive.put("DATE", Date.class);
    kDomainToPrimitive.put("DATETIME", DateTime.class);
    kDomainToPrimitive.put("DOUBLE", double.class);
    kDomainToPrimitive.put("FLOAT", float.class);
    kDomainToPrimitive.put("INT16", short.class);
    kDomainToPrimitive.put("INT32", int.class);
    kDomainToPrimitive.put("INT64", long.class);
    kDomainToPrimitive.put("INT8", byte.class);
    kDomainToPrimitive.put("MONEY", Money.class);
    kDomainToPrimitive.put("STRING", String.class);

    kPrimitiveToWrapper.put(boolean.class, Boolean.class);
    kPrimitiveToWrapper.put(byte.class, Byte.class);
    kPrimitiveToWrapper.put(char.class, Character.class);
    kPrimitiveToWrapper.put(double.class, Double.class);
    kPrimitiveToWrapper.put(float.class, Float.class);
    kPrimitiveToWrapper.put(int.class, Integer.class);
    kPrimitiveToWrapper.put(long.class, Long.class);
    kPrimitiveToWrapper.put(short.class, Short.class);

    kWrapperToPrimitive.put(Boolean.class, boolean.class);
    kWrapperToPrimitive.put(Byte.class, byte.class);
    kWrapperToPrimitive.put(Character.class, char.class);
    kWrapperToPrimitive.put(Double.class, double.class);
    kWrapperToPrimitive.put(Float.class, float.class);
    kWrapperToPrimitive.put(Integer.class, int.class);
    kWrapperToPrimitive.put(Long.class, long.class);
    kWrapperToPrimitive.put(Short.class, short.class);
    kWrapperToPrimitive.put(String.class, String.class);

    kPrimitiveToDomain.put(boolean.class, "BOOLEAN");
    kPrimitiveToDomain.put(char.class, "CHAR");

    kPrimitiveToDomain.put(Date.class, "DATE");
    kPrimitiveToDomain.put(DateTime.class, "DATETIME");
    kPrimitiveToDomain.put(double.class, "DOUBLE");
    kPrimitiveToDomain.put(float.class, "FLOAT");
    kPrimitiveToDomain.put(short.class, "INT16");
    kPrimitiveToDomain.put(int.class, "INT32");
    kPrimitiveToDomain.put(long.class, "INT64");
    kPrimitiveToDomain.put(byte.class, "INT8");
    kPrimitiveToDomain.put(Money.class, "MONEY");

    kPrimitiveToDomain.put(String.class, "STRING");

    // Only exact class keys match: Integer.class or int.class will not find the Number entry, and
    // an ArrayList will not find the List entry.
    kPrimitiveToCERTypes.put(String.class,
        CERRULECLASSATTRIBUTETYPE.STRING);
    kPrimitiveToCERTypes.put(Number.class,
        CERRULECLASSATTRIBUTETYPE.NUMBER);
    kPrimitiveToCERTypes.put(boolean.class,
        CERRULECLASSATTRIBUTETYPE.BOOLEAN);
    kPrimitiveToCERTypes.put(Date.class,
        CERRULECLASSATTRIBUTETYPE.DATE);
    kPrimitiveToCERTypes.put(DateTime.class,
        CERRULECLASSATTRIBUTETYPE.DATETIME);
    kPrimitiveToCERTypes.put(List.class,
        CERRULECLASSATTRIBUTETYPE.LIST);
  }

  /**
   * Returns the associated primitive type for a given domain name.
   *
   * @param domainType variant attribute domain type (e.g. "DATETIME")
   *
   * @return Java primitive type
   */
  public static Class<?> getPrimitiveTypeForDomainType(
    String domainType
    ) {

    // Returns null for an unknown or null domain name; the match is case-sensitive, so "datetime"
    // is not found.
    return kDomainToPrimitive.get(domainType);
  }

  /**
   * Returns <code>true</code> if the map contains a mapping to the
   * domain type.
   *
   * @param domainType
   *          variant attribute domain type (e.g. "DATETIME")
   *
   * @return returns <code>true</code> if the map contains a mapping from the
   * primitive to the domain type.
   */
  public static boolean primitiveToDomainMapContains(String domainType) {

    // Scans the map values, so the cost grows with the map size; it answers whether the domain
    // name is known, not whether a given class maps to it.
    return kPrimitiveToDomain.containsValue(domainType);
  }

  /**
   * Returns a domain name for the corresponding Java primitive object.
   * eg. java.lang.String --> "STRING"
   *
   * @param primitiveType Java primitive type
   *
   * @return name of domain corresponding to this primitive object
   */
  public static String getDomainTypeForPrimitiveType(
    Class<?> primitiveType
    ) {

    // Returns null for types with no domain, such as the wrapper classes, because only primitives
    // and the four value classes are keys.
    return kPrimitiveToDomain.get(primitiveType);
  }

  /**
   * Returns a CER attribute type for a corresponding Java primitive object.
   *
   * @param primitiveType Java primitive type
   *
   * @return CER attribute type for the primitive object
   */
  public static String getCERAttributeTypeForPrimitiveType(
    Class<?> primitiveType
  ) {

    // Returns null when the exact class has no entry.
    return kPrimitiveToCERTypes.get(primitiveType);
  }

  /**
   * Looks the given type up in the wrapper-to-primitive map, returning the
   * primitive type for a wrapper type (String maps to itself).
   *
   * @param primitiveType
   *
   * @return the mapped type, or <code>null</code> if none is mapped
   */
  public static Class<?> getWrapperTypeForPrimitiveType(
    Class<?> primitiveType) {

    // Despite its name, this returns the primitive for a wrapper, for example Integer.class gives
    // int.class; a primitive argument gives null.
    return kWrapperToPrimitive.get(primitiveType);
  }

}
