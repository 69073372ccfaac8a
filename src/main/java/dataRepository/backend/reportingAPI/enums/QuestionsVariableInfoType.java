/*
 * Pairs each variable info kind with its string form, such as FIELD FILTER.
 */
package dataRepository.backend.reportingAPI.enums;

public enum QuestionsVariableInfoType
{
    fieldFilter("FIELD FILTER"), text("TEXT");

    private final String value;

    QuestionsVariableInfoType(String s)
    {
        this.value = s;
    }

    public String getValue()
    {
        return value;
    }
}
