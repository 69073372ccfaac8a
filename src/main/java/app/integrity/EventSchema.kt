package app.integrity

class EventSchema(val name: String, val values: Array<String>?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventSchema) return false

        if (name != other.name) return false
        if (!values.contentEquals(other.values)) return false

        return true
    }

    /**
     * Combines the name hash with the array's content hash, using 0 for null values. So a
     * null-valued schema hashes to 31 * name.hashCode().
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (values?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // contentToString lists the array elements, or prints null when values is null.
        return StringDecoder.decode("0C469472F97573C1433C351ADBC6") + name + StringDecoder.xorDecode(StringDecoder.hexToBytes("70148D63F0726285")) + values.contentToString() + ")"
    }
}
