package data;

/**
 * An item held by {@link ItemHolder} and {@link ItemPair}.
 */
public interface Item {
}
