package app.integrity;

/**
 * Turns a string into another (used on report digests before they are sent).
 */
public interface StringTransform {
   String transform(String input);
}
