/*
 * Empty abstract Element subclass; only concrete subclasses of it can be instantiated.
 */
package elements;

import core.Element;

public abstract class Piece extends Element {
}
