/*
 * Empty abstract class extending Element; it cannot be created with new directly.
 */
package elements;

import core.Element;

public abstract class Frame extends Element {
}
