package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.UnimplementedException;
import norvora.util.internal.workflow.metadata.impl.WDOAttributeDefinition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.message.WORKFLOW;
import norvora.util.rules.ItemBase;
import norvora.util.rules.ItemGroup;
import norvora.util.rules.ItemSVR_BOOLEAN;
import norvora.util.rules.ItemSVR_CHAR;
import norvora.util.rules.ItemSVR_DATE;
import norvora.util.rules.ItemSVR_DATETIME;
import norvora.util.rules.ItemSVR_DOUBLE;
import norvora.util.rules.ItemSVR_FLOAT;
import norvora.util.rules.ItemSVR_INT16;
import norvora.util.rules.ItemSVR_INT32;
import norvora.util.rules.ItemSVR_INT64;
import norvora.util.rules.ItemSVR_INT8;
import norvora.util.rules.ItemSVR_MONEY;
import norvora.util.rules.ItemSVR_STRING;
import norvora.util.rules.Loader;
import norvora.util.rules.RulesParameters;
import norvora.util.type.Date;
import norvora.util.type.DateTime;
import norvora.util.type.Money;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A *norvora.util.rules* implementation of a WORKFLOW RDO.
 * <p>
 * Norvora comes with a huge set of (WORKFLOW RDO) canned metadata. A DynamicItemGroup
 * object is used to hold the current metadata of a WORKFLOW RDO. It consists of an RDO name,
 * a map of attributes and a Loader to load the attributes.
 * </p>
 * 
 */
public class DynamicItemGroup extends ItemGroup
  implements WorkflowDataObjectInstance {

  // ___________________________________________________________________________
  // Constants

  /**
   * Object Serialization.
   */
  private static final long serialVersionUID = 1L;

  /**
   * The method used to change the value in a BaseItem object.
   */
  private static final String kItemBaseSetValueMethod = "setValue";

  /**
   * Mapping from boolean to ItemSVR_BOOLEAN and so forth...
   */
  private static final Map<Class<?>, Class<?>> kPrimitiveToItemBase = new HashMap<>();

  /**
   * Mapping from domain types to java primitive types.
   */
  private static final Map<String, Class<?>> kDomainToPrimitive = new HashMap<>();

  /**
   * Mapping from item base classes to domain types.
   */
  private static final Map<Class<?>, String> kItemBaseToDomain = new HashMap<>();

  /**
   * Mapping from item base classes to java primitive types.
   */
  private static final Map<Class<?>, Class<?>> kItemBaseToPrimitive = new HashMap<>();

  /**
   * Mapping from domain types to java wrapper types.
   */
  private static final Map<String, Class<?>> kDomainToWrapper = new HashMap<>();
  static {
    // The five lookup tables must stay in step: every domain name in kDomainToPrimitive must map
    // to a class keyed in kPrimitiveToItemBase, and every item class there must appear in
    // kItemBaseToDomain and kItemBaseToPrimitive, or attribute creation and setAttributeData fail
    // at run time.
    kPrimitiveToItemBase.put(boolean.class, ItemSVR_BOOLEAN.class);
    kPrimitiveToItemBase.put(char.class, ItemSVR_CHAR.class);
    // Date, DateTime, Money and String are not primitives but sit in the same table so every
    // domain type resolves through one lookup.
    kPrimitiveToItemBase.put(Date.class, ItemSVR_DATE.class);
    kPrimitiveToItemBase.put(DateTime.class, ItemSVR_DATETIME.class);
    kPrimitiveToItemBase.put(double.class, ItemSVR_DOUBLE.class);
    kPrimitiveToItemBase.put(float.class, ItemSVR_FLOAT.class);
    kPrimitiveToItemBase.put(short.class, ItemSVR_INT16.class);
    kPrimitiveToItemBase.put(int.class, ItemSVR_INT32.class);
    kPrimitiveToItemBase.put(long.class, ItemSVR_INT64.class);
    kPrimitiveToItemBase.put(byte.class, ItemSVR_INT8.class);
    kPrimitiveToItemBase.put(Money.class, ItemSVR_MONEY.class);
    kPrimitiveToItemBase.put(String.class, ItemSVR_STRING.class);
    kDomainToPrimitive.put("BOOLEAN", boolean.class);
    kDomainToPrimitive.put("CHAR", char.class);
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
    kItemBaseToDomain.put(ItemSVR_BOOLEAN.class, "BOOLEAN");
    kItemBaseToDomain.put(ItemSVR_CHAR.class, "CHAR");
    kItemBaseToDomain.put(ItemSVR_DATE.class, "DATE");
    kItemBaseToDomain.put(ItemSVR_DATETIME.class, "DATETIME");
    kItemBaseToDomain.put(ItemSVR_DOUBLE.class, "DOUBLE");
    kItemBaseToDomain.put(ItemSVR_FLOAT.class, "FLOAT");
    kItemBaseToDomain.put(ItemSVR_INT16.class, "INT16");
    kItemBaseToDomain.put(ItemSVR_INT32.class, "INT32");
    kItemBaseToDomain.put(ItemSVR_INT64.class, "INT64");
    kItemBaseToDomain.put(ItemSVR_INT8.class, "INT8");
    kItemBaseToDomain.put(ItemSVR_MONEY.class, "MONEY");
    kItemBaseToDomain.put(ItemSVR_STRING.class, "STRING");
    kItemBaseToPrimitive.put(ItemSVR_BOOLEAN.class, boolean.class);
    kItemBaseToPrimitive.put(ItemSVR_CHAR.class, char.class);
    kItemBaseToPrimitive.put(ItemSVR_DATE.class, Date.class);
    kItemBaseToPrimitive.put(ItemSVR_DATETIME.class, DateTime.class);
    kItemBaseToPrimitive.put(ItemSVR_DOUBLE.class, double.class);
    kItemBaseToPrimitive.put(ItemSVR_FLOAT.class, float.class);
    kItemBaseToPrimitive.put(ItemSVR_INT16.class, short.class);
    kItemBaseToPrimitive.put(ItemSVR_INT32.class, int.class);
    kItemBaseToPrimitive.put(ItemSVR_INT64.class, long.class);
    kItemBaseToPrimitive.put(ItemSVR_INT8.class, byte.class);
    kItemBaseToPrimitive.put(ItemSVR_MONEY.class, Money.class);
    kItemBaseToPrimitive.put(ItemSVR_STRING.class, String.class);
    // Wrapper types are used only to choose a default value; getDefaultValue tests with
    // isAssignableFrom, which cannot match a primitive class such as boolean.class against
    // Boolean.
    kDomainToWrapper.put("BOOLEAN", Boolean.class);
    kDomainToWrapper.put("CHAR", Character.class);
    kDomainToWrapper.put("DATE", Date.class);
    kDomainToWrapper.put("DATETIME", DateTime.class);
    kDomainToWrapper.put("DOUBLE", Double.class);
    kDomainToWrapper.put("FLOAT", Float.class);
    kDomainToWrapper.put("INT16", Short.class);
    kDomainToWrapper.put("INT32", Integer.class);
    kDomainToWrapper.put("INT64", Long.class);
    kDomainToWrapper.put("INT8", Byte.class);
    kDomainToWrapper.put("MONEY", Money.class);
    kDomainToWrapper.put("STRING", String.class);
  }

  // ___________________________________________________________________________
  // Object variables

  /**
   * The loader that will be used by all attributes of this structure.
   */
  class DynamicLoader extends Loader {

    /**
     * @see norvora.util.rules.Loader#load(norvora.util.rules.RulesParameters)
     */
    public void load(RulesParameters parameters)
      throws AppException, InformationalException {

      // Runs over every attribute of the enclosing group, so one loader serves all items built by
      // createItemBase.
      for (final Attribute currentAttribute : DynamicItemGroup.this.items
        .values()) {

        // Attributes with no data are skipped, leaving their item value untouched rather than
        // pushing a null string into it.
        if (currentAttribute.getData() == null) {
          continue;
        }

        // Data is held as text and converted by the item itself, so the stored string must be in a
        // form setStringValue accepts for that item type.
        currentAttribute.getItemBase().setStringValue(parameters,
          currentAttribute.getData());
      }
    }
  }

  /**
   * Represents a attribute of this item group.
   */
  final static class Attribute {

    // ___________________________________________________________________________
    // Variables

    /**
     * The ItemBase object associated with this attribute.
     */
    private ItemBase itemBase;

    /**
     * The value of this attribute.
     */
    private String data;

    /**
     * Is this attribute a constant value or an initial value.
     */
    private boolean isConstant;

    // ___________________________________________________________________________

    /**
     * Get the (data) value of this attribute.
     * 
     * @return The (data) value of this attribute.
     */
    public String getData() {

      return data;
    }

    /**
     * Set the (data) value of this attribute.
     * 
     * @param data The (data) value of this attribute
     */
    public void setData(String data) {

      this.data = data;
    }

    /**
     * Is this attribute a constant value or an initial value.
     * 
     * @return <code>true</code> if the attribute is constant.
     */
    public boolean isConstant() {

      return isConstant;
    }

    /**
     * Is this attribute a constant value or an initial value.
     * 
     * @param isConstant <code>true</code> if the attribute is constant.
     */
    public void setConstant(boolean isConstant) {

      this.isConstant = isConstant;
    }

    /**
     * Gets the ItemBase object associated with this attribute.
     * 
     * @return The ItemBase object associated with this attribute.
     */
    public ItemBase getItemBase() {

      return itemBase;
    }

    /**
     * Sets the ItemBase object associated with this attribute.
     * 
     * @param itemBase The ItemBase object associated with this attribute.
     */
    public void setItemBase(ItemBase itemBase) {

      this.itemBase = itemBase;
    }
  }

  /**
   * The key is the name of the attribute, the value is represents attribute.
   */
  private final Map<String, Attribute> items = new HashMap<>();

  /**
   * The name of this item group (equals the RDO name).
   */
  private final String name;

  /**
   * If true, this WDO instance requires writing back to the database, else false.
   */
  private boolean dirty;

  /**
   * If true, attributes in this WDO instance must be initialized to their default
   * values.
   */
  private final boolean initializeAttributes;

  /**
   * The version number of this item group.
   */
  private int versionNo;

  /**
   * Used to load attribute data.
   */
  private final DynamicLoader dynamicLoader;

  // ___________________________________________________________________________
  /**
   * Default constructor.
   * 
   * @param wdoMetadata The metadata for a WORKFLOW RDO.
   */
  public DynamicItemGroup(WDODefinition wdoMetadata) throws AppException {

    // Call the default (parent) constructor.
    super(wdoMetadata.getName(), wdoMetadata.getDisplayName()
      .getTextForCurrentUserLocale());

    // The name passed to the parent and the name kept here both come from the metadata, so getName
    // and getRDOGroupName always match the item group name.
    this.name = wdoMetadata.getName();
    this.initializeAttributes = wdoMetadata.getInitializeAttributes();
    // The loader must exist before any attribute is added, because createItemBase hands it to
    // every item constructor.
    dynamicLoader = new DynamicLoader();
    // Example: an RDO named "Case" gets a loader named "CaseLoader".
    dynamicLoader.setName(wdoMetadata.getName() + "Loader");
  }

  /**
   * Gets the domain type given an ItemBase class.
   * 
   * @param itemBase The instance of the ItemBase class whose domain type is
   *          returned.
   * @return The domain type like STRING or MONEY.
   */
  public static String getDomainTypeForItemBase(ItemBase itemBase) {

    // Returns null for an item class outside the twelve mapped types.
    return kItemBaseToDomain.get(itemBase.getClass());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getName() {

    return name;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getAttributeType(String attributeName) {

    final Attribute attribute = items.get(attributeName);
    // Throws an unchecked exception carrying the attribute and RDO names when the name is not in
    // this group.
    checkAttribute(attributeName, attribute);
    return kItemBaseToDomain.get(attribute.getItemBase().getClass());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getAttributeData(String attributeName) {

    final Attribute attribute = items.get(attributeName);
    checkAttribute(attributeName, attribute);
    // A known attribute with no data is also an error here, unlike hasAttributeData which reports
    // false.
    checkAttributeData(attributeName, attribute);
    return attribute.getData();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isAttributeConstant(String attributeName) {

    final Attribute attribute = items.get(attributeName);
    checkAttribute(attributeName, attribute);
    return attribute.isConstant();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object getAttributeValue(String attributeName) {

    final Attribute attribute = items.get(attributeName);
    checkAttribute(attributeName, attribute);
    checkAttributeData(attributeName, attribute);

    final String data = attribute.getData();

    // Domain name is mapped back to a Java type so the stored string can be converted, e.g.
    // "INT32" with data "42" gives an int value 42.
    final Class<?> type = kDomainToPrimitive
      .get(getAttributeType(attributeName));
    return WDOUtil.createBaseTypeValue(type, data);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object getAttributeValue(String attributeName, boolean checkIfNull) {

    final Attribute attribute = items.get(attributeName);
    checkAttribute(attributeName, attribute);
    // With checkIfNull false, a null data string is passed on to the converter instead of raising
    // an error.
    if (checkIfNull)
      checkAttributeData(attributeName, attribute);

    final String data = attribute.getData();

    final Class<?> type = kDomainToPrimitive
      .get(getAttributeType(attributeName));
    return WDOUtil.createBaseTypeValue(type, data);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setAttributeData(String attributeName, String data) {

    final Attribute attribute = items.get(attributeName);
    checkAttribute(attributeName, attribute);

    // Data is stored before conversion, so if the reflective push below throws, the attribute
    // still holds the new string.
    attribute.setData(data);

    // Set the dirty flag.
    setDirty(true);

    final ItemBase itemBase = attribute.getItemBase();
    @SuppressWarnings("rawtypes")
    final Class attributeType = kItemBaseToPrimitive.get(itemBase.getClass());
    @SuppressWarnings("unchecked")
    final Class<?>[] clazzes = { attributeType };

    try {
      // getDeclaredMethod finds only methods declared on the item class itself, not inherited
      // ones.
      @SuppressWarnings("unchecked")
      final Method method = itemBase.getClass().getDeclaredMethod(
        kItemBaseSetValueMethod, clazzes);

      // Push the converted value into the rules item.
      method.invoke(itemBase, WDOUtil.createBaseTypeValue(attributeType, data));

    } catch (SecurityException e) {
      throw new AppRuntimeException(e);
    } catch (IllegalArgumentException e) {
      throw new AppRuntimeException(e);
    } catch (AppRuntimeException e) {
      throw new AppRuntimeException(e);
    } catch (NoSuchMethodException e) {
      throw new AppRuntimeException(e);
    } catch (IllegalAccessException e) {
      throw new AppRuntimeException(e);
    } catch (InvocationTargetException e) {
      // The cause is unwrapped so the error raised inside setValue is reported rather than the
      // reflection wrapper.
      throw new AppRuntimeException(e.getCause());
    }
  }

  /**
   * Turns a failed map lookup into an application error naming the missing attribute and this RDO.
   */
  private void checkAttribute(String attributeName, Attribute attribute) {

    if (attribute == null) {
      final AppException ae = new AppException(
        WORKFLOW.RUN_ID_PROBLEM_LOADING_INSTANCE_DATA_ATTRIBUTE_MISSING);
      ae.arg(attributeName);
      ae.arg(this.name);
      throw new AppRuntimeException(ae);
    }
  }

  private void checkAttributeData(String attributeName, Attribute attribute) {

    if (attribute.getData() == null) {
      final AppException ae = new AppException(
        WORKFLOW.RUN_ID_MISSING_WDO_ATTRIBUTE_DATA);
      ae.arg(attributeName);
      ae.arg(this.name);
      throw new AppRuntimeException(ae);
    }
  }

  /**
   * Sets the attributes for this data object instance.
   * 
   * @param attributes Attribute meta-data.
   */
  protected void addAttributes(List<WDOAttributeDefinition> attributes) {

    // Attributes are added in list order; a repeated name replaces the earlier attribute in the
    // map.
    final Iterator<WDOAttributeDefinition> iterator = attributes.iterator();
    while (iterator.hasNext()) {
      final WDOAttributeDefinition attributeMetadata = iterator.next();
      addAttribute(attributeMetadata);
    }
  }

  /**
   * Sets the attribute for this data object instance.
   * 
   * @param attributeMetadata Attribute meta-data.
   */
  protected void addAttribute(WDOAttributeDefinition attributeMetadata) {

    // The attribute.
    final Attribute attribute = new Attribute();

    // Construct the ItemBase object for this attribute.
    attribute.setItemBase(createItemBase(attributeMetadata.getName(),
      kDomainToPrimitive.get(attributeMetadata.getType())));

    // Add the attribute to the map of items.
    items.put(attributeMetadata.getName(), attribute);

    // Set the default data value. Perform a lookup using the domain type
    // as the key.
    if (attributeMetadata.getConstantValue() != null) {
      // The constant flag is set before the value so the attribute is already marked when its data
      // is written.
      attribute.setConstant(true);
      // A constant value wins over an initial value; with neither, defaults apply only when
      // initializeAttributes is set, otherwise data stays null.
      setAttributeData(attributeMetadata.getName(), attributeMetadata
        .getConstantValue().getValue());
    } else if (attributeMetadata.getInitialValue() != null) {
      setAttributeData(attributeMetadata.getName(), attributeMetadata
        .getInitialValue().getValue());
    } else if (initializeAttributes) {
      // Example: an INT32 attribute gets "0", a MONEY attribute "0.0", a STRING attribute the
      // empty string.
      setAttributeData(attributeMetadata.getName(),
        getDefaultValue(kDomainToWrapper.get(attributeMetadata.getType())));
    }
  }

  /**
   * Not implemented; always throws an UnimplementedException.
   * 
   * @param dtls The parameters dtls provided by the behaviour rules mechanism.
   * 
   * @return Never returns normally.
   */
  public static DynamicItemGroup getCurrentInstance(RulesParameters dtls) {

    throw new UnimplementedException();
  }

  /**
   * Create a default value based on the class type.
   * 
   * @return The default value.
   */
  private String getDefaultValue(Class<?> type) {

    // Floating and money types are tested before the general Number check so they get a decimal
    // default rather than "0".
    if (Double.class.isAssignableFrom(type)
      || Float.class.isAssignableFrom(type)
      || Money.class.isAssignableFrom(type)) {

      return "0.0";
    } else if (Number.class.isAssignableFrom(type)) {
      return "0";
    } else if (String.class.isAssignableFrom(type)) {
      return "";
    } else if (Boolean.class.isAssignableFrom(type)) {
      return "false";
    } else if (Date.class.isAssignableFrom(type)) {
      return WDOUtil.getObjectValueAsString(Date.kZeroDate);
    } else if (DateTime.class.isAssignableFrom(type)) {
      return WDOUtil.getObjectValueAsString(DateTime.kZeroDateTime);
    } else if (Character.class.isAssignableFrom(type)) {
      return " ";
    } else {
      // Only reached for a domain type with no wrapper mapping.
      throw new AppRuntimeException(new IllegalArgumentException());
    }
  }

  /**
   * Create the appropriate ItemBase for the attribute.
   * 
   * Can't actually get java to create me an object via a generic type,
   * 
   * @param attribute The name of the attribute to create.
   * @param type The java primitive type the attribute represents.
   */
  private ItemBase createItemBase(String attribute, Class<?> type) {

    // An unknown domain type yields a null class here and is reported as an unknown attribute type
    // naming the attribute.
    final Class<?> clazz = kPrimitiveToItemBase.get(type);
    if (clazz == null) {
      final AppException ae = new AppException(
        WORKFLOW.RUN_ID_WDO_UNKNOWN_WDO_ATTRIBUTE_TYPE);
      ae.arg(type.getName());
      ae.arg(attribute);
      throw new AppRuntimeException(ae);
    }

    ItemBase item = null;
    try {

      // Every item class must declare this exact eight-argument constructor; the attribute name,
      // the shared loader and this group are the only non-fixed arguments.
      final Constructor<?> constructor = clazz.getDeclaredConstructor(
        String.class, String.class, String.class, Loader.class, String.class,
        boolean.class, boolean.class, ItemGroup.class);
      item = (ItemBase) constructor.newInstance(attribute, "", "",
        dynamicLoader, "", true, true, this);
      return item;

    } catch (SecurityException e) {
      throw new AppRuntimeException(e);
    } catch (IllegalArgumentException e) {
      throw new AppRuntimeException(e);
    } catch (NoSuchMethodException e) {
      throw new AppRuntimeException(e);
    } catch (InstantiationException e) {
      throw new AppRuntimeException(e);
    } catch (IllegalAccessException e) {
      throw new AppRuntimeException(e);
    } catch (InvocationTargetException e) {
      // The cause is unwrapped so the item constructor's own failure is reported.
      throw new AppRuntimeException(e.getCause());
    }
  }

  /**
   * @return The name of the /rdo/ associated with this workflow RDO.
   */
  public String getRDOGroupName() {

    return name;
  }

  /**
   * Has attribute data been set for attribute <code>name</code> ?
   * 
   * @param name The name of the attribute to check to see if has data set.
   * 
   * @return <code>true</code> if an attribute has data set.
   */
  @Override
  public boolean hasAttributeData(final String name) {

    final Attribute attribute = items.get(name);
    // An unknown attribute gives false here rather than an error.
    return attribute == null ? false : attribute.getData() != null;
  }

  /**
   * @return <code>true</code> if this workflow data object instance has
   * changed.
   */
  @Override
  public boolean isDirty() {

    return dirty;
  }

  /**
   * Use to tell this workflow data object instance that it has changed.
   * 
   * @param dirty Set to <code>true</code> when this instance has changed.
   */
  @Override
  public void setDirty(boolean dirty) {

    this.dirty = dirty;
  }

  /**
   * @return The version number of this instance.
   */
  @Override
  public int getVersionNo() {

    return versionNo;
  }

  /**
   * Use to set/update the version number of this instance.
   * 
   * @param versionNo The new version number.
   */
  @Override
  public void setVersionNo(int versionNo) {

    this.versionNo = versionNo;
  }
}
