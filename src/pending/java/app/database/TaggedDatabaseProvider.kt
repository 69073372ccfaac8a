/*
 * Declares a provider that returns a ReminderFormBindingBase and a string tag.
 */
package app.database

interface TaggedDatabaseProvider {
    fun getDatabase(): ReminderFormBindingBase

    fun getTag(): String
}
