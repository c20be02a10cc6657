// Stand-in for LitePal's chained query (not served here): collects where/order and runs the query
// on the model class's table, with the values as SQL parameters.
package org.litepal;

import org.litepal.crud.LitePalStore;

import java.util.List;

public class FluentQuery {
    String[] conditions;
    String order;

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        this.order = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePalStore.get().find(modelClass, conditions, order, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = LitePalStore.get().find(modelClass, conditions, order, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> T sum(Class<?> modelClass, String columnName, Class<T> columnType) {
        return LitePalStore.get().sum(modelClass, columnName, columnType, conditions);
    }
}
