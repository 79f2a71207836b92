package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.impl.LocalizedTextUtil;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.EndProcessActivity;
import norvora.util.internal.workflow.metadata.impl.LoopBeginActivity;
import norvora.util.internal.workflow.metadata.impl.LoopEndActivity;
import norvora.util.internal.workflow.metadata.impl.StartProcessActivity;
import norvora.util.message.MessageUtil;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.type.CodeTable;

import java.util.ArrayList;

/**
 * Code block class. Instances of this class represent beginnings and ends to logical blocks of activities
 * within a process definition.
 */
public abstract class BlockConstruct {
  // Activity for code block
  private final Activity activity;

  /**
   * Sole constructor.
   *
   * @param activity
   *          Activity for block
   */
  public BlockConstruct(Activity activity) {
    this.activity = activity;
  }

  /**
   * Accessor for block activity.
   *
   * @return Such
   */
  public Activity getActivity() {
    return activity;
  }

  @Override
  public boolean equals(Object object) {
    if (object == null || !(object instanceof BlockConstruct)) {
      return false;
    }
    BlockConstruct thatConstruct = (BlockConstruct) object;
    // Equal only when the other object's class is this object's class or one of its supertypes,
    // and both wrap equal activities.
    return object.getClass().isAssignableFrom(getClass())
      && thatConstruct.activity.equals(activity);
  }

  @Override
  public int hashCode() {
    // Hashes on the activity alone, so two constructs that are equal under equals always hash
    // alike.
    return activity.hashCode();
  }

  /**
   * Return the block description. The description is localized for
   * the "current" user locale.
   *
   * @return Block description.
   * @throws AppException
   * @throws InformationalException
   */
  public abstract String getDescription() throws AppException, InformationalException;

  /**
   * Code block begin class.
   */
  public abstract static class BlockStart extends BlockConstruct {
    /**
     * Sole constructor.
     *
     * @param activity
     *          Activity for block start
     */
    public BlockStart(Activity activity) {
      super(activity);
    }

    /**
     * Get a concrete instance of this abstract class for a specified split
     * activity.
     *
     * @param activity
     *          Activity for instantiation
     *
     * @return An instance of this abstract class for a specified split activity
     */
    public static BlockConstruct.BlockStart getInstanceForSplit(Activity activity) {
      // Any split type code other than ST1 or ST2, null included, yields null, so callers must
      // check the result.
      if ("ST1".equals(activity.getSplitTypeCode())) {
        return new ANDSplit(activity);
      } else if ("ST2".equals(activity.getSplitTypeCode())) {
        return new XORSplit(activity);
      } else {
        return null;
      }
    }

    /**
     * Get a concrete instance of this abstract class for a specified start
     * activity.
     *
     * @param activity
     *          Activity for instantiation
     *
     * @return An instance of this abstract class for a specified start process
     *         activity
     */
    public static BlockConstruct.BlockStart getInstanceForActivity(Activity activity) {
      // Returns null for any other activity type, and also for a null activity, since instanceof
      // is false for null.
      if (activity instanceof StartProcessActivity) {
        return new StartProcess(activity);
      } else if (activity instanceof LoopBeginActivity) {
        return new LoopBegin(activity);
      } else {
        return null;
      }
    }
  }

  /**
   * Code block end class.
   */
  public abstract static class BlockEnd extends BlockConstruct {
    /**
     * Sole constructor.
     *
     * @param activity
     *          Activity for block end
     */
    public BlockEnd(Activity activity) {
      super(activity);
    }

    /**
     * Test block end activity and block start activity for matching.
     *
     * @param blockStart
     *          Block start to test for matching with this block end
     */
    public abstract boolean matches(BlockConstruct blockStart);

    /**
     * Get a concrete instance of this abstract class for a specified join
     * activity.
     *
     * @param activity
     *          Activity for instantiation
     *
     * @return An instance of this abstract class for a specified join activity
     */
    public static BlockConstruct.BlockEnd getInstanceForJoin(Activity activity) {
      // Any join type code other than JT1 or JT2, null included, yields null.
      if ("JT1".equals(activity.getJoinTypeCode())) {
        return new ANDJoin(activity);
      } else if ("JT2".equals(activity.getJoinTypeCode())) {
        return new XORJoin(activity);
      } else {
        return null;
      }
    }

    /**
     * Get a concrete instance of this abstract class for a specified end
     * activity.
     *
     * @param activity
     *          Activity for instantiation
     * @return An instance of this abstract class for a specified end process
     *         activity
     */
    public static BlockConstruct.BlockEnd getInstanceForActivity(Activity activity) {
      // Returns null for any other activity type, and also for a null activity.
      if (activity instanceof EndProcessActivity) {
        return new EndProcess(activity);
      } else if (activity instanceof LoopEndActivity) {
        return new LoopEnd(activity);
      } else {
        return null;
      }
    }
  }

  /**
   * Only created through BlockStart.getInstanceForActivity; EndProcess.matches accepts only this
   * type.
   */
  private static class StartProcess extends BlockConstruct.BlockStart {
    public StartProcess(Activity activity) {
      super(activity);
    }

    @Override
    public String getDescription() throws AppException, InformationalException {

      ArrayList<String> argList = new ArrayList<String>();
      // The activity name is the only message argument.
      argList.add(this.getActivity().getNameForUserLocale());

      return MessageUtil.mergeTextAndArguments(
        PROCESSDEFINITIONTOOL.INFO_ID_START_PROCESS_PREFIX.getMessageText(
          LocalizedTextUtil.getUserLocale()), argList,
          LocalizedTextUtil.getUserLocale());

    }
  }

  public static class LoopBegin extends BlockConstruct.BlockStart {
    public LoopBegin(Activity activity) {
      super(activity);
    }

    @Override
    public String getDescription() throws AppException, InformationalException {

      ArrayList<String> argList = new ArrayList<String>();
      argList.add(this.getActivity().getNameForUserLocale());

      return MessageUtil.mergeTextAndArguments(
        PROCESSDEFINITIONTOOL.INFO_ID_LOOP_BEGIN_PREFIX
          .getMessageText(LocalizedTextUtil.getUserLocale()), argList,
          LocalizedTextUtil.getUserLocale());

    }
  }

  public static class ANDSplit extends BlockConstruct.BlockStart {
    public ANDSplit(Activity activity) {
      super(activity);
    }

    @Override
    public String getDescription() throws AppException, InformationalException {
      ArrayList<String> argList = new ArrayList<String>();
      // Both split kinds share one message, so this localized SplitType label is all that tells an
      // AND split from an XOR split.
      String splitType = CodeTable.getOneItem("SplitType",
              "ST1", LocalizedTextUtil.getUserLocaleAsString());
      // The split type label is added before the activity name.
      argList.add(splitType);
      argList.add(this.getActivity().getNameForUserLocale());

      return MessageUtil.mergeTextAndArguments(
              PROCESSDEFINITIONTOOL.INFO_ID_SPLIT_PREFIX.getMessageText(
                      LocalizedTextUtil.getUserLocale()), argList,
              LocalizedTextUtil.getUserLocale());
    }
  }

  public static class XORSplit extends BlockConstruct.BlockStart {
    public XORSplit(Activity activity) {
      super(activity);
    }

    @Override
    public String getDescription() throws AppException, InformationalException {
      ArrayList<String> argList = new ArrayList<String>();
      String splitType = CodeTable.getOneItem("SplitType",
              "ST2", LocalizedTextUtil.getUserLocaleAsString());
      argList.add(splitType);
      argList.add(this.getActivity().getNameForUserLocale());

      return MessageUtil.mergeTextAndArguments(
              PROCESSDEFINITIONTOOL.INFO_ID_SPLIT_PREFIX.getMessageText(
                      LocalizedTextUtil.getUserLocale()), argList,
              LocalizedTextUtil.getUserLocale());
    }
  }

  public static class EndProcess extends BlockConstruct.BlockEnd {
    public EndProcess(Activity activity) {
      super(activity);
    }

    @Override
    public boolean matches(BlockConstruct blockStart) {
      // An end process closes only a start process block; any other start, or null, does not
      // match.
      if (blockStart instanceof StartProcess) {
        return true;
      }
      return false;
    }

    @Override
    public String getDescription() throws AppException, InformationalException {
      ArrayList<String> argList = new ArrayList<String>();
      argList.add(this.getActivity().getNameForUserLocale());

      return MessageUtil.mergeTextAndArguments(
              PROCESSDEFINITIONTOOL.INFO_ID_END_PROCESS_PREFIX.getMessageText(
                      LocalizedTextUtil.getUserLocale()), argList,
              LocalizedTextUtil.getUserLocale());
    }
  }

  public static class LoopEnd extends BlockConstruct.BlockEnd {
    public LoopEnd(Activity activity) {
      super(activity);
    }

    @Override
    public boolean matches(BlockConstruct blockStart) {
      // A loop end closes only a loop begin block.
      if (blockStart instanceof LoopBegin) {
        return true;
      }
      return false;
    }

    @Override
    public String getDescription() throws AppException, InformationalException {
      ArrayList<String> argList = new ArrayList<String>();
      argList.add(this.getActivity().getNameForUserLocale());

      return MessageUtil.mergeTextAndArguments(
              PROCESSDEFINITIONTOOL.INFO_ID_LOOP_END_PREFIX.getMessageText(
                      LocalizedTextUtil.getUserLocale()), argList,
              LocalizedTextUtil.getUserLocale());
    }
  }

  public static class ANDJoin extends BlockConstruct.BlockEnd {
    public ANDJoin(Activity activity) {
      super(activity);
    }

    @Override
    public boolean matches(BlockConstruct blockStart) {
      // An AND join closes only an AND split, never an XOR split.
      if (blockStart instanceof ANDSplit) {
        return true;
      }
      return false;
    }

    @Override
    public String getDescription() throws AppException, InformationalException {
      ArrayList<String> argList = new ArrayList<String>();
      // The localized JoinType label is added before the activity name, so the shared join message
      // can tell the two join kinds apart.
      String splitType = CodeTable.getOneItem("JoinType",
              "JT1", LocalizedTextUtil.getUserLocaleAsString());
      argList.add(splitType);
      argList.add(this.getActivity().getNameForUserLocale());

      return MessageUtil.mergeTextAndArguments(
              PROCESSDEFINITIONTOOL.INFO_ID_JOIN_PREFIX.getMessageText(
                      LocalizedTextUtil.getUserLocale()), argList,
              LocalizedTextUtil.getUserLocale());
    }
  }

  public static class XORJoin extends BlockConstruct.BlockEnd {
    public XORJoin(Activity activity) {
      super(activity);
    }

    @Override
    public boolean matches(BlockConstruct blockStart) {
      // An XOR join closes only an XOR split.
      if (blockStart instanceof XORSplit) {
        return true;
      }
      return false;
    }

    @Override
    public String getDescription() throws AppException, InformationalException {
      ArrayList<String> argList = new ArrayList<String>();
      String splitType = CodeTable.getOneItem("JoinType",
              "JT2", LocalizedTextUtil.getUserLocaleAsString());
      argList.add(splitType);
      argList.add(this.getActivity().getNameForUserLocale());

      return MessageUtil.mergeTextAndArguments(
              PROCESSDEFINITIONTOOL.INFO_ID_JOIN_PREFIX.getMessageText(
                      LocalizedTextUtil.getUserLocale()), argList,
              LocalizedTextUtil.getUserLocale());
    }
  }

}
