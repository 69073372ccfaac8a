package translator;

/**
 * A source of text translations, collected by translation.TranslatorHolder. Its only user keeps
 * translators in a list and calls nothing on them, so the type declares no members.
 */
public interface Translator {
}
