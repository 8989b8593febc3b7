package text;

/**
 * a component that shows a text
 */
public interface Labeled {
}
