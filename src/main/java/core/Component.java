package core;

/**
 * A part of the app that can be wired into navigation (see app.nav.ScreenProvider).
 */
public interface Component {
}
