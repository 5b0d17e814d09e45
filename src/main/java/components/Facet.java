/*
 * Declares an empty abstract class extending Element, contributing no state or behavior.
 */
package components;

import core.Element;

public abstract class Facet extends Element {
}
