// Stand-in for Couchbase Lite 3.x (com.couchbase.lite.Collection): in-memory documents by id, with expiration dates.
package com.couchbase.lite;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Collection {
    private final String name;
    private final Scope scope;
    private final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();
    private final Map<String, Date> expirations = new HashMap<>();

    Collection(String name, Scope scope) {
        this.name = name;
        this.scope = scope;
    }

    public String getName() {
        return name;
    }

    public Scope getScope() {
        return scope;
    }

    public synchronized void save(MutableDocument document) throws CouchbaseLiteException {
        documents.put(document.getId(), document.copyOfContent());
    }

    public synchronized Document getDocument(String id) throws CouchbaseLiteException {
        purgeExpired();
        Map<String, Object> content = documents.get(id);
        return content == null ? null : new Document(id, content);
    }

    public synchronized void delete(Document document) throws CouchbaseLiteException {
        documents.remove(document.getId());
        expirations.remove(document.getId());
    }

    /** A null date clears the expiration; once the date has passed the document is purged. */
    public synchronized void setDocumentExpiration(String id, Date expiration) throws CouchbaseLiteException {
        if (!documents.containsKey(id)) {
            throw new CouchbaseLiteException("Document not found: " + id);
        }
        if (expiration == null) expirations.remove(id);
        else expirations.put(id, new Date(expiration.getTime()));
    }

    /** Ids and contents of the live documents, in save order. */
    synchronized List<Map.Entry<String, Map<String, Object>>> snapshot() {
        purgeExpired();
        List<Map.Entry<String, Map<String, Object>>> rows = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : documents.entrySet()) {
            rows.add(new java.util.AbstractMap.SimpleImmutableEntry<>(e.getKey(), e.getValue()));
        }
        return rows;
    }

    private void purgeExpired() {
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<String, Date>> it = expirations.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Date> e = it.next();
            if (e.getValue().getTime() <= now) {
                documents.remove(e.getKey());
                it.remove();
            }
        }
    }
}
