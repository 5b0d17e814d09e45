/*
 * Abstract subclass of Element that declares no fields or methods of its own.
 */
package elements;

import core.Element;

public abstract class Marker extends Element {
}
