/*
 * Abstract Element subclass declaring no members; concrete extensions must subclass it.
 */
package extensions;

import core.Element;

public abstract class Extension extends Element {
}
