/*
 * Abstract Element subtype with an empty body, adding nothing beyond Element itself.
 */
package components;

import core.Element;

public abstract class Trait extends Element {
}
