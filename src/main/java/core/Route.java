package core;

/**
 * A navigation destination a screen provider exposes (see app.nav.ScreenProvider.route()).
 */
public interface Route {
}
