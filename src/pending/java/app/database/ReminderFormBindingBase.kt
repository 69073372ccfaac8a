/*
 * Declares ReminderFormBindingBase as a subclass of b_2, adding no members.
 */
package app.database

import com.couchbase.lite.internal.b_2

class ReminderFormBindingBase : b_2()
