// Stand-in for Couchbase Lite 3.x (com.couchbase.lite.Database): an in-memory store of scopes and collections, shared per path while the process lives.
package com.couchbase.lite;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class Database {
    /** Open stores by database path, so a second Database on the same name sees the same data. */
    private static final Map<String, Map<String, Map<String, Collection>>> STORES = new HashMap<>();

    private final String name;
    private final String path;
    private final Map<String, Map<String, Collection>> scopes;

    public Database(String name, DatabaseConfiguration config) throws CouchbaseLiteException {
        if (name == null || name.isEmpty()) throw new IllegalArgumentException("name cannot be empty");
        this.name = name;
        this.path = new File(config.getDirectory(), name + ".cblite2").getAbsolutePath() + File.separator;
        synchronized (STORES) {
            Map<String, Map<String, Collection>> existing = STORES.get(path);
            if (existing == null) {
                existing = new LinkedHashMap<>();
                STORES.put(path, existing);
            }
            this.scopes = existing;
        }
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    private static String scopeName(String scope) {
        return scope == null ? Scope.DEFAULT_NAME : scope;
    }

    public Collection getCollection(String collectionName, String scope) throws CouchbaseLiteException {
        synchronized (scopes) {
            Map<String, Collection> collections = scopes.get(scopeName(scope));
            return collections == null ? null : collections.get(collectionName);
        }
    }

    public Collection createCollection(String collectionName, String scope) throws CouchbaseLiteException {
        if (collectionName == null || collectionName.isEmpty()) {
            throw new CouchbaseLiteException("Invalid collection name");
        }
        String s = scopeName(scope);
        synchronized (scopes) {
            Map<String, Collection> collections = scopes.get(s);
            if (collections == null) {
                collections = new LinkedHashMap<>();
                scopes.put(s, collections);
            }
            Collection collection = collections.get(collectionName);
            if (collection == null) {
                collection = new Collection(collectionName, new Scope(s));
                collections.put(collectionName, collection);
            }
            return collection;
        }
    }

    public Set<Collection> getCollections(String scope) throws CouchbaseLiteException {
        synchronized (scopes) {
            Map<String, Collection> collections = scopes.get(scopeName(scope));
            return collections == null ? new HashSet<>() : new HashSet<>(collections.values());
        }
    }

    public void deleteCollection(String collectionName, String scope) throws CouchbaseLiteException {
        String s = scopeName(scope);
        synchronized (scopes) {
            Map<String, Collection> collections = scopes.get(s);
            if (collections == null) return;
            collections.remove(collectionName);
            if (collections.isEmpty() && !Scope.DEFAULT_NAME.equals(s)) scopes.remove(s);
        }
    }
}
