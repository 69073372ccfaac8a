/*
 * Declares the write operations every entity DAO shares: single and batch insert, update and
 * delete.
 */
package dataRepository.database.dao;

import java.util.List;

public interface IBaseDao<E> {
    long[] insert(List<E> entities);

    long insert(E object);

    int update(E object);

    int delete(E object);
}
