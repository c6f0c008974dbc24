package cn.talvafen.android.lib.analyticsV2.business.base;

import java.util.List;

/**
 * The store a strategy buffers its records in: each table type's Room dao implements it.
 */
public interface IDao<T> {
    void inserts(T... tables);

    void delete(T... tables);

    long count();

    List<T> load(int size);

    List<T> loadAll();
}
