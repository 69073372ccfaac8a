package app.resources.ids;

import app.BR;

/**
 * Data-binding variable ids (BR) under the names the code uses; "all" is the whole-object id, BR._all.
 */
public final class BindingIds
{
    private BindingIds() {}

    public static final int _all = BR._all;
    public static final int all = BR._all;
    public static final int assetInfo = BR.assetInfo;
    public static final int label = BR.label;
    public static final int model = BR.model;
    public static final int navChild = BR.navChild;
    public static final int presenter = BR.presenter;
    public static final int taskData = BR.taskData;
    public static final int theme = BR.theme;
    /** The navigation base layout's view model: the theme it binds (BaseActivity hands it under this name). */
    public static final int viewModel = BR.theme;
}
