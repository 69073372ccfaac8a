/*
 * Describes one text element on top of ViewProperties. It holds the text or lookup key, default,
 * prefix and suffix text, a format, size, maximum length, a style name and capitalize/single-line
 * switches. The getters smooth over unset values: blank prefix and suffix become empty strings,
 * unset switches read false, and the style name is turned into an android.graphics.Typeface
 * constant.
 */
package dataRepository.backend.coreAPI.configurations.viewConfig;

import android.graphics.Typeface;

import app.helpers.AndroidHelpers;

public class ItemTextView extends ViewProperties {
    private Boolean capitalize;
    private String defaultText;
    private String format;
    private Integer maxLength;
    private String prefixText;
    private Integer size;
    private String suffixText;
    private String text;
    private String style;
    private Boolean singleLine;

    public ItemTextView() {

    }

    /**
     * Sets text and style after running the empty constructor; because it is private, only code
     * inside this class can call it.
     */
    private ItemTextView(String text, String style) {
        this();
        this.text = text;
        this.style = style;
    }

    /**
     * Narrows the superclass clone. When cloning is refused, it prints the trace and returns this
     * instance instead of a copy.
     */
    @Override
    public ItemTextView clone() {
        try {
            return (ItemTextView) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return this;
        }
    }

    public String getDefaultText() {
        return defaultText;
    }

    public String getFormat() {
        return format;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    /**
     * Null or blank prefixes come back as "", so callers can concatenate without null checks.
     */
    public String getPrefixText() {
        return AndroidHelpers.isNullOrBlankString(prefixText) ? "" : prefixText;
    }

    public Integer getSize() {
        return size;
    }

    /**
     * Maps the style name to the Typeface style NORMAL, BOLD, ITALIC or BOLD_ITALIC,
     * case-insensitively. Unknown or null names fall to NORMAL.
     */
    public Integer getStyle() {
        String style;
        if (this.style == null) style = "NORMAL";
        else style = this.style.toUpperCase();

        switch (style) {
            default: case "NORMAL":
            return Typeface.NORMAL;
            case "BOLD":
                return Typeface.BOLD;
            case "ITALIC":
                return Typeface.ITALIC;
            case "BOLD_ITALIC":
                return Typeface.BOLD_ITALIC;
        }
    }

    public String getSuffixText() {
        return AndroidHelpers.isNullOrBlankString(suffixText) ? "" : suffixText;
    }

    public String getText() {
        return text;
    }

    /**
     * A null flag reads as false; only an explicit true returns true.
     */
    public Boolean isCapitalize() {
        return capitalize != null && capitalize;
    }

    public Boolean isSingleLine() {
        return singleLine != null && singleLine;
    }

    /**
     * The first params set stay in place; a later call only fills the gap when none are held.
     */
    @Override
    public void setActionParams(ActionParams actionParams) {
        super.setActionParams(!AndroidHelpers.isNull(getActionParams()) ? getActionParams() : actionParams);
    }

    public void setCapitalize(Boolean capitalize) {
        this.capitalize = capitalize;
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
    }

    public void setPrefixText(String prefixText) {
        this.prefixText = prefixText;
    }

    public void setSingleLine(Boolean singleLine) {
        this.singleLine = singleLine;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setSuffixText(String suffixText) {
        this.suffixText = suffixText;
    }

    /**
     * Returns this so calls can be chained.
     */
    public ItemTextView setText(String text) {
        this.text = text;
        return this;
    }
}
