/*
 * Abstract class extending BaseSegment, and through it Element, with no members added.
 */
package elements;

public abstract class Segment extends BaseSegment {
}
