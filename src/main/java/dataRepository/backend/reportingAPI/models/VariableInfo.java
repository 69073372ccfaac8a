package dataRepository.backend.reportingAPI.models;

import java.io.Serializable;

/**
 * One key/value variable sent with a report or filter request.
 */
public class VariableInfo implements Serializable
{
    private String key;
    private String value;

    public VariableInfo()
    {
    }

    public VariableInfo(String key, String value)
    {
        this.key = key;
        this.value = value;
    }

    public String getKey()
    {
        return key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    @Override
    public String toString()
    {
        return "VariableInfo{" +
            "key='" + key + '\'' +
            ", value='" + value + '\'' +
            '}';
    }
}
