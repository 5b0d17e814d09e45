/*
 * Abstract Element subclass with no members, so instances come only from subclasses.
 */
package components;

import core.Element;

public abstract class Aspect extends Element {
}
