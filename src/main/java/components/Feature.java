/*
 * Abstract subtype of core Element whose body declares no fields or methods.
 */
package components;

import core.Element;

public abstract class Feature extends Element {
}
