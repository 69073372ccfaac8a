package ma.poi.models;

import java.util.List;

/**
 * Configuration of a document upload field: the document types it accepts.
 */
public class DocumentFieldConfiguration {

    private List<String> documentType;

    public List<String> getDocumentType() {
        return documentType;
    }
}
