package norvora.util.internal.workflow.graph.impl;

/**
 * Holds globals for algorithm and algorithm processing.
 *
 */
public class Globals {

  // ___________________________________________________________________________
  /**
   * Reference to the internal blackboard.
   */
  private final Blackboard blackboard;

  /**
   * The localization depth.
   */
  private int localizationDepth;

  /**
   * The cycle length.
   */
  private int cycleLength;

  /**
   * The minimum temperature.
   */
  private double minTemp;

  /**
   * The temperature at the moment at a given point.
   */
  private double temp;

  /**
   * The depth of the threeD graph.
   */
  private double depthThreeD;

  /**
   * The depth of the initialization, the length of drawing area.
   */
  private double depth;

  /**
   * The attraction constant.
   */
  private double attractionConstant;

  /**
   * The attraction exponent constant.
   */
  private double attractionExponent;

  /**
   * The repulsion constant.
   */
  private double repulsionConstant;

  /**
   * The repulsion exponent constant.
   */
  private double repulsionExponent;

  // ____________________________________________________________________________
  /**
   * Constructor.
   *
   * @param theBlackboard
   * Reference to the blackboard.
   */
  public Globals(final Blackboard theBlackboard) {

    // The blackboard is held so that length and k can follow the current node count.
    this.blackboard = theBlackboard;
  }

  // ____________________________________________________________________________
  /**
   * Gets the localization depth.
   *
   * @return The localization depth.
   */
  public int getLocalizationDepth() {

    return localizationDepth;
  }

  // ____________________________________________________________________________
  /**
   * Sets the localization depth.
   *
   * @param theLocalizationDepth
   * The localization depth.
   */
  public void setLocalizationDepth(final int theLocalizationDepth) {

    this.localizationDepth = theLocalizationDepth;
  }

  // ____________________________________________________________________________
  /**
   * Gets the cycle length.
   *
   * @return cycle length.
   */
  public int getCycleLength() {

    return cycleLength;
  }

  // ____________________________________________________________________________
  /**
   * Sets the cycle length.
   *
   * @param theCycleLength
   * The cycle length.
   */
  public final void setCycleLength(final int theCycleLength) {

    this.cycleLength = theCycleLength;
  }

  // ____________________________________________________________________________
  /**
   * Gets the depth of the threeD graph.
   *
   * @return The depth of the threeD graph.
   */
  public double getDepthThreeD() {

    return depthThreeD;
  }

  // ____________________________________________________________________________
  /**
   * Sets the depth of the threeD graph.
   *
   * @param theDepthThreeD
   * The depth of the threeD graph.
   */
  public void setDepthThreeD(final double theDepthThreeD) {

    this.depthThreeD = theDepthThreeD;
  }

  // ____________________________________________________________________________
  /**
   * Gets the depth.
   *
   * @return The depth size of the process.
   */
  public double getDepth() {

    return depth;
  }

  // ____________________________________________________________________________
  /**
   * Sets the depth of graph.
   *
   * @param theDepth
   * The depth of graph.
   */
  public final void setDepth(final double theDepth) {

    this.depth = theDepth;
  }

  // ____________________________________________________________________________
  /**
   * Gets the length of the graph.
   *
   * @return the length of the graph.
   */
  public final double getLength() {

    // The length grows linearly with the node count. For example, a depth of 2 and 5 nodes gives a
    // length of 10.
    return depth * blackboard.getNodes().size();
  }

  // ____________________________________________________________________________
  /**
   * Gets the area.
   *
   * @return The area.
   */
  public final double area() {

    // This is the area of a square whose side is getLength(). For example, a length of 10 gives an
    // area of 100.
    return getLength() * getLength();
  }

  // ____________________________________________________________________________
  /**
   * Gets the k value.
   *
   * @return The K value.
   */
  public double k() {

    // k is sqrt(area / n), which works out to depth * sqrt(n). For example, a depth of 2 and 4
    // nodes gives sqrt(64 / 4) = 4. With no nodes the result is 0/0, which is NaN.
    return Math.sqrt(area() / blackboard.getNodes().size());
  }

  // ____________________________________________________________________________
  /**
   * Gets the min temp.
   *
   * @return The minTemp.
   */
  public double getMinTemp() {

    return minTemp;
  }

  // ____________________________________________________________________________
  /**
   * Sets the min temp.
   *
   * @param theMinTemp
   * The minTemp.
   */
  public final void setMinTemp(final double theMinTemp) {

    this.minTemp = theMinTemp;
  }

  // ____________________________________________________________________________
  /**
   * Gets the temperature.
   *
   * @return The temperature.
   */
  public double getTemp() {

    return temp;
  }

  // ____________________________________________________________________________
  /**
   * Sets the temperature.
   *
   * @param theTemp
   * The temperature.
   */
  public final void setTemp(final double theTemp) {

    this.temp = theTemp;
  }

  // ____________________________________________________________________________
  /**
   * Gets the attraction constant.
   *
   * @return The attraction constant.
   */
  public double getAttractionConstant() {

    return attractionConstant;
  }

  // ____________________________________________________________________________
  /**
   * Sets the attraction constant.
   *
   * @param theAttractionConsant
   * The attraction constant.
   */
  public void setAttractionConstant(final double theAttractionConsant) {

    this.attractionConstant = theAttractionConsant;
  }

  // ____________________________________________________________________________
  /**
   * Gets the attraction exponent.
   *
   * @return The attraction exponent.
   */
  public double getAttractionExponent() {

    return attractionExponent;
  }

  // ____________________________________________________________________________
  /**
   * Sets the attraction exponent.
   *
   * @param theAttractionExponent
   * The attraction exponent.
   */
  public void setAttractionExponent(final double theAttractionExponent) {

    this.attractionExponent = theAttractionExponent;
  }

  // ____________________________________________________________________________
  /**
   * Gets the repulsion constant.
   *
   * @return The repulsion constant.
   */
  public double getRepulsionConstant() {

    return repulsionConstant;
  }

  // ____________________________________________________________________________
  /**
   * Sets the repulsion constant.
   *
   * @param theRepulsionConstant
   * The repulsion constant.
   */
  public void setRepulsionConstant(final double theRepulsionConstant) {

    this.repulsionConstant = theRepulsionConstant;
  }

  // ____________________________________________________________________________
  /**
   * Gets the repulsion exponent.
   *
   * @return The repulsion exponent.
   */
  public double getRepulsionExponent() {

    return repulsionExponent;
  }

  // ____________________________________________________________________________
  /**
   * Sets the repulsion exponent.
   *
   * @param theRepulsionExponent
   * The repulsion exponent.
   */
  public void setRepulsionExponent(final double theRepulsionExponent) {

    this.repulsionExponent = theRepulsionExponent;
  }

}
