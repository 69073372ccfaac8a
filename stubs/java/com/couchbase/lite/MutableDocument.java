// Stand-in for Couchbase Lite 3.x (com.couchbase.lite.MutableDocument): a document built from an id and JSON text.
package com.couchbase.lite;

public class MutableDocument extends Document {
    public MutableDocument(String id, String json) {
        super(id != null ? id : java.util.UUID.randomUUID().toString(), parse(json));
    }
}
