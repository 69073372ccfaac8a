package app.settings

val greyColor = -0xcccccd

// Weekend positions within two consecutive weeks, depending on the first day of the week
fun isWeekendDay(dayCode: Int, isSundayFirst: Boolean): Boolean {
    // dayCode indexes 14 days from the week start. If Sunday is first, Sundays fall on 0 and 7 and
    // Saturdays on 6 and 13. Otherwise Saturdays fall on 5 and 12 and Sundays on 6 and 13.
    if (isSundayFirst) {
        return dayCode == 0 || dayCode == 6 || dayCode == 7 || dayCode == 13
    }
    return dayCode == 5 || dayCode == 6 || dayCode == 12 || dayCode == 13
}
