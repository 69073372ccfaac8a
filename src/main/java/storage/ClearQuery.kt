/*
 * Names a scope and collection only, with no id or query parameters.
 */
package storage

class ClearQuery(
        scopeName: String,
        collectionName: String
): ScopedRequest(scopeName, collectionName)
