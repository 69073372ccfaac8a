package app.resources.ids;

import ma.dista.R;

/**
 * The app's raw resource ids under the names the code uses; each one is the R entry of the same name.
 */
public final class RawResources
{
    private RawResources() {}

    public static final int auth_config_single_account = R.raw.auth_config_single_account;
}
