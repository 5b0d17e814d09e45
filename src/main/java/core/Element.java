package core;

/**
 * Root of the element hierarchy (attachments, components, elements, extensions).
 */
public abstract class Element {
}
