/*
 * Abstract Element subclass with empty body, instantiable only through a concrete subclass.
 */
package elements;

import core.Element;

public abstract class Cell extends Element {
}
