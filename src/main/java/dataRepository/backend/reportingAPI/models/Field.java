package dataRepository.backend.reportingAPI.models;

/**
 * One column descriptor of a report table: its name and its data type name.
 */
public class Field
{
    private String name;
    private String type;

    public String getName()
    {
        return name;
    }

    public String getType()
    {
        return type;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setType(String type)
    {
        this.type = type;
    }
}
