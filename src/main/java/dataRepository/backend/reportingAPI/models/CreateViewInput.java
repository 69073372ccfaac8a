/*
 * Holds the settings for drawing a reporting view: title, type, colour, legend, chart library, map
 * icon and the x- and y-axis names and labels. It is a plain Serializable bean whose setters store
 * each value as given, with no checks or defaults. It reaches callers as the viewInfo of a
 * Questions object.
 */
package dataRepository.backend.reportingAPI.models;

import java.io.Serializable;
import java.util.List;

public class CreateViewInput implements Serializable
{
    private String color;
    /**
     * Kept as a free string, so nothing ties it to the values of the Legend enum.
     */
    private String legend;
    private String library;
    private String mapIconURL;
    private String title;
    /**
     * Also a free string, and nothing checks it against ViewInfoType.
     */
    private String type;
    private String xAxisDataPointName;
    private String xAxisFieldLabel;
    /**
     * The three y-axis lists are independent, and no code keeps their lengths equal or their
     * entries aligned.
     */
    private List<String> yAxisDataPointName;
    private List<YaxisDetails> yAxisDetails;
    private List<String> yAxisFieldLabel;

    public String getColor()
    {
        return this.color;
    }

    public String getLegend()
    {
        return this.legend;
    }

    public String getLibrary()
    {
        return this.library;
    }

    public String getMapIconURL()
    {
        return this.mapIconURL;
    }

    public String getTitle()
    {
        return this.title;
    }

    public String getType()
    {
        return this.type;
    }

    public String getxAxisDataPointName()
    {
        return this.xAxisDataPointName;
    }

    public String getxAxisFieldLabel()
    {
        return this.xAxisFieldLabel;
    }

    public List<String> getyAxisDataPointName()
    {
        return this.yAxisDataPointName;
    }

    public List<YaxisDetails> getyAxisDetails()
    {
        return this.yAxisDetails;
    }

    public List<String> getyAxisFieldLabel()
    {
        return this.yAxisFieldLabel;
    }

    public void setColor(String color)
    {
        this.color = color;
    }

    public void setLegend(String legend)
    {
        this.legend = legend;
    }

    public void setLibrary(String library)
    {
        this.library = library;
    }

    public void setMapIconURL(String mapIconURL)
    {
        this.mapIconURL = mapIconURL;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setxAxisDataPointName(String xAxisDataPointName)
    {
        this.xAxisDataPointName = xAxisDataPointName;
    }

    public void setxAxisFieldLabel(String xAxisFieldLabel)
    {
        this.xAxisFieldLabel = xAxisFieldLabel;
    }

    public void setyAxisDataPointName(List<String> yAxisDataPointName)
    {
        this.yAxisDataPointName = yAxisDataPointName;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show here.
     */
    public void setyAxisDetails(List<YaxisDetails> yAxisDetails)
    {
        this.yAxisDetails = yAxisDetails;
    }

    public void setyAxisFieldLabel(List<String> yAxisFieldLabel)
    {
        this.yAxisFieldLabel = yAxisFieldLabel;
    }
}
