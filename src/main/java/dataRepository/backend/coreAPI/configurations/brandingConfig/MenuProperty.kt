package dataRepository.backend.coreAPI.configurations.brandingConfig

/**
 * Constant names must match the uppercased config strings, since MenuItemParam compares against
 * toString().
 */
enum class MenuProperty {
    SHOW_AS_ACTION_NEVER,        // Never show this item as a button in an Action Bar.
    SHOW_AS_ACTION_IF_ROOM,      //Show this item as a button in an Action Bar if the system decides there is room for it.
    SHOW_AS_ACTION_ALWAYS,       // Always show this item as a button in an Action Bar.
    SHOW_AS_ACTION_WITH_TEXT,    // When this item is in the action bar, always show it with a text label even if it also has an icon specified.
    /**
     * Renaming a constant silently breaks configs that use its old spelling.
     */
    SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW // Included if there is an  actionViewClass associated with this menu item. If set, the action view will be shown in place of an automatically generated button.
}
