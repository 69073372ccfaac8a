/*
 * Checks string input against the configured pattern and fails with a CustomError carrying the
 * configured message. Null and non-String input always pass.
 */
package validation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexRule implements ValidationRule {

    private String pattern;
    private String message;

    public RegexRule(String regex, String errorMessage) {
        this.pattern = regex;
        this.message = errorMessage;

    }

    @Override
    public ValidationError validate(Object inputData, String fieldKey, String fieldLabel) {
        try
        {
            if(inputData != null && inputData instanceof String){
                // enclosing slash delimiters are stripped from the pattern before compiling
                String regex = pattern;
                // For example, "/[0-9]+/" becomes "[0-9]+"; the length check leaves a lone "/" as
                // it is.
                if (regex.length() > 1 && regex.startsWith("/") && regex.endsWith("/")) {
                    regex = regex.substring(1, regex.length() - 1);
                }
                // The pattern is compiled again on every call.
                Pattern r = Pattern.compile(regex);
                Matcher m = r.matcher((String) inputData);
                // matches() needs the whole input to match, so "[0-9]+" rejects "12a".
                if (!m.matches()) {
                    return new CustomError(fieldKey, fieldLabel, message);
                }
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

}
