/*
 * Empty abstract Element subclass; Segment extends it, giving Segment its Element ancestry.
 */
package elements;

import core.Element;

public abstract class BaseSegment extends Element {
}
