package contact.fields

/**
 * Field keys for a contact record: the primary slot plus up to 2 additional slots.
 */
object ContactFieldKeys {

    /** Candidate detail slugs for a phone slot: primary, secondary, tertiary. */
    val phoneKeys = arrayOf("phone", "secondary_phone", "tertiary_phone")
    /** Matching type slugs for each phone slot. */
    private val phoneTypeKeys = arrayOf("phone_type", "secondary_phone_type", "tertiary_phone_type")

    /** Candidate detail slugs for an email slot: primary, secondary, tertiary. */
    val emailKeys = arrayOf("email", "secondary_email", "tertiary_email")
    /** Matching type slugs for each email slot. */
    private val emailTypeKeys = arrayOf("email_type", "secondary_email_type", "tertiary_email_type")
}
