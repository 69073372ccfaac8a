package base;

/**
 * Marks a type as a screen contract (see app.nav.ScreenProvider).
 */
public interface Contract {
}
