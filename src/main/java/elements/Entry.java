/*
 * Declares an empty abstract class derived from core Element, adding no state.
 */
package elements;

import core.Element;

public abstract class Entry extends Element {
}
