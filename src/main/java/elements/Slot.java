/*
 * Declares an empty abstract subclass of Element that adds no fields or methods.
 */
package elements;

import core.Element;

public abstract class Slot extends Element {
}
