/*
 * Persists and queries JSON documents in one Couchbase Lite database, held by the companion object
 * and shared by every instance. initDatabase must run with a Context before the first
 * getOrCreateDatabase call, because Couchbase Lite needs init before a database opens. Each public
 * method casts its StorageDataHolder to the request type it needs and looks up the collection by
 * name and scope; if that collection is absent, it logs and returns. Lookups go through
 * queryDocuments, which selects only ids, and callers then fetch or delete each document by id.
 */
package app.storage2

import android.content.Context
import analytics.AnalyticsLogger
import app.helpers.AndroidHelpers
import com.couchbase.lite.Collection
import com.couchbase.lite.CouchbaseLite
import com.couchbase.lite.CouchbaseLiteException
import com.couchbase.lite.DataSource
import com.couchbase.lite.Database
import com.couchbase.lite.DatabaseConfigurationFactory
import com.couchbase.lite.Expression
import com.couchbase.lite.Meta
import com.couchbase.lite.MutableDocument
import com.couchbase.lite.QueryBuilder
import com.couchbase.lite.Result
import com.couchbase.lite.ResultSet
import com.couchbase.lite.SelectResult
import com.couchbase.lite.newConfig
import dataHolders.StorageDataHolder
import dataRepository.ResponseData
import dataRepository.backend.ResponseStatus
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject
import storage.ClearQuery
import storage.ExpiringEntry
import storage.FindQuery
import storage.PagedQuery
import storage.ScopedRequest

class CouchbaseStorageHandler {
    companion object {
        /**
         * Null until first opened; it is replaced whenever its path reads null, which Couchbase
         * Lite reports for a closed database.
         */
        private var database: Database? = null

        fun getOrCreateDatabase(): Database? {
            // Only NoClassDefFoundError, raised when the Couchbase Lite library is absent, is
            // caught and turned into null, so callers must accept a null database; a
            // CouchbaseLiteException from opening propagates.
            return try {
                if (database?.path == null) {
                    database = Database(
                        "dista-db", DatabaseConfigurationFactory.newConfig()
                    )
                }
                database
            } catch (error: NoClassDefFoundError) {
                AnalyticsLogger.logError("CouchbaseLite dependency not found")
                null
            }
        }

        fun initDatabase(withContext: Context) {
            try {
                CouchbaseLite.init(withContext)
            } catch (error: NoClassDefFoundError) {
                AnalyticsLogger.logError("CouchbaseLite dependency not found")
            }
        }
    }

    /**
     * The JSON text becomes the document's properties and uniqueId becomes its id, so saving twice
     * with one uniqueId addresses the same stored document.
     */
    private fun createDocument(data: String, uniqueId: String): MutableDocument {
        return MutableDocument(uniqueId, data)
    }

    /**
     * Queries select Meta.id, whose result column is named id.
     */
    private fun getDocumentId(result: Result?): String? {
        return result?.getString("id")
    }

    @Throws(CouchbaseLiteException::class)
    private fun queryDocuments(
        queryParameter: HashMap<String, Any?>?,
        collection: Collection,
        limit: Int? = null,
        offset: Int? = null,
    ): ResultSet {
        // Null or empty parameters select every id in the collection, and limit and offset are
        // then ignored.
        return if (queryParameter.isNullOrEmpty()) {
            QueryBuilder.select(SelectResult.expression(Meta.id))
                .from(DataSource.collection(collection)).execute()
        } else {
            // Stays null if every value is an empty list, and the where(clause!!) below then
            // throws NullPointerException.
            var clause: Expression? = null

            // Values of a list are joined with OR, all other values with AND
            queryParameter.forEach { (key, value) ->
                when (value) {
                    is ArrayList<*> -> {
                        // Operators join onto the running clause strictly left to right in the
                        // map's iteration order: type=a then tag=[x,y] gives ((type=a OR tag=x) OR
                        // tag=y), while tag first gives ((tag=x OR tag=y) AND type=a).
                        value.forEach { item ->
                            val next =
                                Expression.property(key).equalTo(Expression.value(item))
                            clause = clause?.or(next) ?: next
                        }
                    }

                    else -> {
                        val next =
                            Expression.property(key).equalTo(Expression.value(value))
                        clause = clause?.and(next) ?: next
                    }
                }
            }

            // When both limit and offset are positive, the result is paged: limit 10 with offset
            // 20 yields rows 21 to 30. A null or non-positive limit drops paging, offset included;
            // a positive limit with offset null or 0 takes the first limit rows.
            val query = if (limit != null && limit > 0 && offset != null && offset > 0) {
                QueryBuilder.select(SelectResult.expression(Meta.id))
                    .from(DataSource.collection(collection)).where(clause!!)
                    .limit(Expression.value(limit), Expression.value(offset))
            } else if (limit == null || limit <= 0) {
                QueryBuilder.select(SelectResult.expression(Meta.id))
                    .from(DataSource.collection(collection)).where(clause!!)
            } else {
                QueryBuilder.select(SelectResult.expression(Meta.id))
                    .from(DataSource.collection(collection)).where(clause!!)
                    .limit(Expression.value(limit))
            }

            query.execute()
        }
    }

    private fun toResponseData(documentArray: JSONArray): ResponseData<String> {
        // An empty array maps to null, so no documents yields failure with 204, and any result
        // yields success with 200 and the array's JSON text.
        val data = documentArray.takeUnless { it.length() == 0 }?.toString()
        return ResponseData<String>().also {
            if (AndroidHelpers.isNullOrBlankString(data)) {
                it.status = ResponseStatus.failure
                it.statusCode = 204
            } else {
                it.status = ResponseStatus.success
                it.statusCode = 200
                it.data = data
            }
        }
    }

    @Throws(CouchbaseLiteException::class)
    private fun insertDocument(collection: Collection, document: MutableDocument) {
        collection.save(document)
    }

    @Throws(CouchbaseLiteException::class)
    private fun setDocumentExpiration(
        collection: Collection, document: MutableDocument, date: Date?
    ) {
        // A null date is passed through as is, which Couchbase Lite treats as no expiration.
        collection.setDocumentExpiration(document.id, date)
    }

    fun ensureCollection(storageDataHolder: StorageDataHolder) {
        val request = storageDataHolder as ScopedRequest
        val database = getOrCreateDatabase()

        // If the database is null, both calls are skipped; a CouchbaseLiteException from
        // createCollection is not caught here.
        if (database?.getCollection(request.collectionName, request.scopeName) == null) {
            database?.createCollection(
                request.collectionName, request.scopeName
            )
        }
    }

    @Throws(CouchbaseLiteException::class)
    fun clearCollection(storageDataHolder: StorageDataHolder) {
        val request = storageDataHolder as FindQuery
        val database = getOrCreateDatabase()
        val collection =
            database?.getCollection(request.collectionName, request.scopeName)
        if (collection == null) {
            AnalyticsLogger.logErrorWithTag(
                "CouchbaseStorage", "Could not find collection ${request.collectionName} in database ${database?.name}"
            )
            return
        }
        // A null or empty queryParameter matches every document, which empties the collection
        // while leaving the collection itself in place.
        val query = queryDocuments(
            queryParameter = request.queryParameter, collection = collection
        )

        for (result in query.iterator()) {
            val documentId = getDocumentId(result)
            // A document already gone by the time its id is read is skipped.
            collection.getDocument("$documentId")?.let { document ->
                collection.delete(document)
            }
        }
    }

    fun saveDocument(storageDataHolder: StorageDataHolder) {
        val request = storageDataHolder as ExpiringEntry
        val database = getOrCreateDatabase()
        val collection =
            database?.getCollection(request.collectionName, request.scopeName)
        if (collection == null) {
            AnalyticsLogger.logErrorWithTag(
                "CouchbaseStorage", "Could not find collection ${request.collectionName} in database ${database?.name}"
            )
            return
        }
        // request.data must be a String; any other type throws ClassCastException here.
        val document = createDocument(
            data = request.data as String, uniqueId = request.uniqueId
        )
        // Expiration is applied by id after the save, so the id already exists in the collection
        // when it is set.
        insertDocument(collection = collection, document = document)
        setDocumentExpiration(collection = collection, document = document, date = request.expirationDate)
    }

    fun deleteCollections(storageDataHolder: StorageDataHolder) {
        val request = storageDataHolder as ClearQuery
        val database = getOrCreateDatabase()
        // Only this method catches CouchbaseLiteException; a failure partway through leaves the
        // collections deleted earlier in the loop removed.
        try {
            val collections = database?.getCollections(
                request.scopeName
            )

            if (collections.isNullOrEmpty()) {
                AnalyticsLogger.logErrorWithTag(
                    "CouchbaseStorage", "Could not find collections in database : ${database?.name} under scope : ${request.scopeName}"
                )
                return
            }
            // Every collection returned for the scope is deleted.
            for (collection: Collection in collections) {
                database?.deleteCollection(
                    collection.name, collection.scope.name
                )
            }
        } catch (e: CouchbaseLiteException) {
            AnalyticsLogger.logErrorWithTag(
                "CouchbaseStorage", "Failed to delete collections in scope ${request.scopeName}. Error: ${e.message}"
            )
        }

    }

    suspend fun retrieveDocuments(storageDataHolder: StorageDataHolder?): ResponseData<String>? {
        // The parameter is nullable, but a null holder fails this cast and throws.
        val request = storageDataHolder as PagedQuery
        val database = getOrCreateDatabase()
        val collection =
            database?.getCollection(request.collectionName, request.scopeName)
        if (collection == null) {
            AnalyticsLogger.logErrorWithTag(
                "CouchbaseStorage", "Could not find collection ${request.collectionName} in database ${database?.name}"
            )
            return null
        }
        // No suspension point occurs, so the query runs on the thread the caller's coroutine is
        // using.
        val query = queryDocuments(
            queryParameter = request.queryParameter, collection = collection,
            limit = request.limit, offset = request.offset
        )

        val documents = JSONArray()
        for (result in query.iterator()) {
            val documentId = getDocumentId(result)
            // Each id costs a separate getDocument read to obtain the full document body.
            val document = collection.getDocument("$documentId")
            documents.put(JSONObject(document?.toJSON().toString()))
        }
        return toResponseData(documentArray = documents)
    }
}
