package data;

/** Immutable holder of a single item. */
public final class ItemHolder {

  public final Item item;

  /**
   * Keeps the reference as passed; null is accepted and the item is not copied.
   */
  public ItemHolder(Item item) {
    this.item = item;
  }
}
