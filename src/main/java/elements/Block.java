/*
 * Abstract subtype of Element declaring no fields, constructors or methods at all.
 */
package elements;

import core.Element;

public abstract class Block extends Element {
}
