/*
 * Declares an abstract class extending Element with no members of its own.
 */
package elements;

import core.Element;

public abstract class Anchor extends Element {
}
